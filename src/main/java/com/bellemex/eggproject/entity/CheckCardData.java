/*
 * Card details as strings: name, bank_name, pay_number, m_id and balance.
 */
package com.bellemex.eggproject.entity;

public class CheckCardData {

    public String name;

    public String bank_name;

    public String pay_number;

    public String m_id;

    public String balance;

}

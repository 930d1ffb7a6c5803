/*
 * Pairs a bankName string with a bankCode string, and nothing else.
 */
package com.bellemex.eggproject.entity;

public class BankName {

    public String bankName;

    public String bankCode;

}

/*
 * Status and info, plus a BankResult whose bankList holds the BankName entries.
 */
package com.bellemex.eggproject.entity;

public class BankNameResult {

    public String status;
    public String info;
    public BankResult result;

}

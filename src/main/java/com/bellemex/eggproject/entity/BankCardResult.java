/*
 * Status and info around a BankCardRep result, which stays null until set.
 */
package com.bellemex.eggproject.entity;

public class BankCardResult {

    public String status;
    public String info;
    public BankCardRep result;

}

/*
 * Status and info around one BankOrder, null until a result is assigned.
 */
package com.bellemex.eggproject.entity;

public class BankOrderResult {

    public String status;
    public String info;
    public BankOrder result;

}

/*
 * Status and info, plus a PaymentRep result that stays null until assigned.
 */
package com.bellemex.eggproject.entity;

public class CommitOrderResult {

    public String status;

    public String info;
    
    public PaymentRep result;

}

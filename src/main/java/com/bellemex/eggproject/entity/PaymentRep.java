/*
 * Holds order ids and order numbers as two separate string arrays, both null until assigned.
 */
package com.bellemex.eggproject.entity;

public class PaymentRep {

    public String[] order_id;//订单号组
    public String[] order_no;
}

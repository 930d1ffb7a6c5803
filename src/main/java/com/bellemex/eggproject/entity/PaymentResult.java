/*
 * Wraps status and info around a PaymentSuccessRep that holds the order header and its lines.
 */
package com.bellemex.eggproject.entity;

/**
 * 付款成功结果
 */
public class PaymentResult {

    public String status;
    public String info;
    public PaymentSuccessRep result;
}

/*
 * Holds the info and status strings for an order cancellation, and neither has a default value.
 */
package com.bellemex.eggproject.entity;

/**
 * 功能：取消订单
 */
public class OrderCancelResult {

    public String info;
    public String status;
}

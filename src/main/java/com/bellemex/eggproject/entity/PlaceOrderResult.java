/*
 * Holds the status and info strings returned for placing an order.
 */
package com.bellemex.eggproject.entity;

/**
 * 预约下单结果
 */
public class PlaceOrderResult {

    public String status;
    public String info;
}

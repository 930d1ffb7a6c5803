/*
 * Wraps status and info around an OrderListRep, one page of orders.
 */
package com.bellemex.eggproject.entity;

/**
 * 订单列表
 */
public class OrderListResult {

    public OrderListRep result;
    public String status;
    public String info;
}

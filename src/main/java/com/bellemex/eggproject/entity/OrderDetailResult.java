/*
 * Wraps status and info around an OrderDetail result, which stays null unless it is assigned.
 */
package com.bellemex.eggproject.entity;

/**
 * 订单详情
 */
public class OrderDetailResult {

    public String status;
    public String info;
    public OrderDetail result;
}

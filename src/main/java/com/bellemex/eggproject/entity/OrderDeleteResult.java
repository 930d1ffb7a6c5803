/*
 * Holds the info and status strings for an order deletion request.
 */
package com.bellemex.eggproject.entity;

/**
 * 功能：删除订单
 */
public class OrderDeleteResult {

    public String info;
    public String status;
}

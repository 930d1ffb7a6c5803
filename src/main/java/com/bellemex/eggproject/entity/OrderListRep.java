/*
 * Holds one page of OrderItem entries with the page count as text.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

/**
 * 订单列表
 */
public class OrderListRep {

    public String page_count;
    public ArrayList<OrderItem> data = new ArrayList<>();
}

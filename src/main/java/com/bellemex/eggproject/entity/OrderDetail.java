/*
 * Joins one OrderData header with its OrderSku lines, and the list starts empty rather than null.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

public class OrderDetail {

    public OrderData order_data;
    public ArrayList<OrderSku> order_sku = new ArrayList<>();
}

/*
 * One entry in an order list: ids, shop, status fields, payment flag, price, region ids, address
 * and its OrderSkuItem lines.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

public class OrderItem {

    public String id;
    public String m_id;
    public String shop_name;
    public String order_no;
    public String logo;
    public String status;
    public String order_status;//订单状态
    public String is_pay;//是否支付
    public String order_price;//订单总价格
    public String prov;//省id
    public String city;//市id
    public String area;//区id
    public String address;
    /**
     * Starts as an empty list, so a loop over it needs no null check unless the field is
     * reassigned.
     */
    public ArrayList<OrderSkuItem> order_sku = new ArrayList<>();
}

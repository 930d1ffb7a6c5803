/*
 * Order header inside a payment result, with the same fields as OrderData in the same order.
 */
package com.bellemex.eggproject.entity;

public class PaymentOrderData {

    public String id;
    public String shop_name;
    public String order_no;
    public String full_name;
    public String tel;
    public String address;
    public String order_price;
    /**
     * As in OrderData, status, order_status and delivery_status are three separate strings.
     */
    public String status;
    public String order_status;
    public String delivery_status;
    public String delivery_time;
    public String addtime;
    public String sku_price_real;
    public String delivery_price_real;
    public String bonus;
}

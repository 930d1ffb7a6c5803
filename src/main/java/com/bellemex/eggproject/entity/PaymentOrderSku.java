/*
 * Order line inside a payment result, with the fields of OrderSku except is_value.
 */
package com.bellemex.eggproject.entity;

public class PaymentOrderSku {

    public String id;
    public String sku_no;
    public String goods_name;
    public String order_id;
    public String goods_id;
    public String sku_sell_price_real;
    public String sku_market_price;
    public String sku_image;
    public String sku_id;
    public String sku_value;
    public String sku_weight;
    public String coins;
    /**
     * The quantity is kept as text, so parse it before any arithmetic with the price fields.
     */
    public String sku_num;
    public String bonus;
    public String is_send;
    public String is_refund;
    public String shop_id;
}

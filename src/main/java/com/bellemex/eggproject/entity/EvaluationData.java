/*
 * One ordered SKU line with order, goods, shop and SKU ids, name, image, price, weight, value,
 * quantity, coins, bonus and comment_id, all as strings.
 */
package com.bellemex.eggproject.entity;

public class EvaluationData {
    public String order_id;

    public String id;

    public String goods_id;

    public String shop_id;

    public String sku_id;

    public String sku_no;

    public String goods_name;

    public String sku_image;

    public String sku_market_price;

    public String sku_weight;

    public String sku_value;

    public String sku_num;

    public String sku_sell_price_real;

    public String coins;

    /**
     * is_send, is_refund and is_comment are strings, not booleans, so compare them by value.
     */
    public String is_send;

    public String is_refund;

    public String is_comment;

    public String bonus;
    
    public String comment_id;

}

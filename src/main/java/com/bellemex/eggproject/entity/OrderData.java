/*
 * Flat record of one order header holding shop, buyer contact, prices, three separate status
 * fields and times, every field a string.
 */
package com.bellemex.eggproject.entity;

public class OrderData {

    public String id;
    public String shop_name;
    public String order_no;
    public String full_name;
    public String tel;
    public String address;//地址
    public String order_price;//订单总价格
    public String status;
    public String order_status;//订单状态
    public String delivery_status;
    public String delivery_time;
    public String addtime;
    /**
     * This price and the others are strings, so any sum or comparison must parse them first.
     */
    public String sku_price_real;//商品真实总价
    public String delivery_price_real;//配送费
    public String bonus;//奖励分
}

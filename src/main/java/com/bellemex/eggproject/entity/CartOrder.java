/*
 * Holds the buy details as product_list and payment_list, both starting empty, plus the buy_num,
 * sku_id, income, bonus and buy_type strings. Java serialization of this object also needs
 * ProductList and PaymentList to be serializable.
 */
package com.bellemex.eggproject.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @ClassName CartOrder
 */
public class CartOrder implements Serializable{

    /**
     * 购买商品信息
     */
    public ArrayList<ProductList> product_list = new ArrayList<>();

    /**
     * 订单支付信息
     */
    public ArrayList<PaymentList> payment_list = new ArrayList<>();

    public String buy_num;

    public String sku_id;

    public String income;

    public String bonus;
    
    public String buy_type;

}

/*
 * Groups one shop's cart data: shop info, delivery options, sku lines, and aggregate price,
 * weight, count, promotion and coin values as strings.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

//商品列表页购物车中的参数
public class ProductList {

    public ShopData shop_data;
    //配送方式
    public ArrayList<DeliveryList> delivery_list = new ArrayList<>();
    public ArrayList<SkuOrderList> sku_list = new ArrayList<>();

    /**
     * These totals are strings, so parse them before doing further arithmetic.
     */
    public String all_sell_price;
    public String all_market_price;
    public String all_sku_weight;
    public String all_count_sku;
    public String promotion_price;
    public String promotion_data;
    public String all_coins;
}

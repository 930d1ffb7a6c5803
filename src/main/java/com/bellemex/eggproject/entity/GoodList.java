/*
 * A product summary with the same fields as CoinsProductData plus tag, level_goods_rate and
 * one_buy_status; every field, numbers included, is a string.
 */
package com.bellemex.eggproject.entity;

public class GoodList {

    public String id;

    public String cat_id;

    public String sku_id;

    public String name;

    public String coins;

    public String store_nums;

    public String market_price;

    public String sell_price;

    public String image;

    public String sale;

    public String brand_id;

    public String shop_id;

    public String comments;

    public String favorite;

    public String unit;

    public String tag;

    public String minimum;

    public String level_goods_rate;

    public String one_buy_status;

}

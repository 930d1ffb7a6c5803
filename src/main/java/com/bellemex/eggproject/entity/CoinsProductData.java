/*
 * One product listing with coins, prices, stock, sale count and ids, all as strings; minimum is
 * text too, so parse it before any quantity check.
 */
package com.bellemex.eggproject.entity;

public class CoinsProductData {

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
    
    public String minimum;

}

/*
 * A compact product record with ids, name, image, coins, stock, prices, counters and unit as
 * strings; it has the core fields of GoodList but no tag, minimum or rating.
 */
package com.bellemex.eggproject.entity;

public class Goods {
    
    public String id;

    public String name;

    public String image;

    public String coins;

    public String store_nums;

    public String market_price;

    public String sell_price;

    public String comments;

    public String favorite;

    public String unit;

    public String sale;

    public String cat_id;

    public String brand_id;

    public String sku_id;

}

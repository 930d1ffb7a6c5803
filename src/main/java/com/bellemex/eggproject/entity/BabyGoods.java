/*
 * A flat record for one product: identifiers, prices, stock, counters, flags and times, all as
 * public strings.
 */
package com.bellemex.eggproject.entity;

public class BabyGoods {

    public String id;

    public String cat_id;

    public String name;

    public String model_id;

    public String tag;

    public String coins;

    public String store_nums;

    /**
     * Both prices are text, so parse them before comparing or summing; as text, "9.90" sorts after
     * "10.00".
     */
    public String market_price;

    public String sell_price;

    public String image;

    public String visit;

    public String sale;

    public String is_flag;

    public String shop_id;

    public String comments;

    public String status;

    public String favorite;

    public String is_shop_flag;

    public String brand_id;

    public String is_hot;

    public String is_new;

    public String edittime;

    public String life;

    public String unit;

    public String up_time;

    public String addtime;

    /**
     * Stored as text, not a number: compared as strings, "10" comes before "9", so parse before
     * sorting.
     */
    public String sortnum;

    public String down_time;

    public String shop_cat_id;
    
    public String initial_amount;
    
    public String annual_rate;

}

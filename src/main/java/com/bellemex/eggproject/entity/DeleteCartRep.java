/*
 * Cart totals sku_count, all_market_price and all_sell_price, all kept as strings.
 */
package com.bellemex.eggproject.entity;

public class DeleteCartRep {

    public String sku_count;

    public String all_market_price;

    public String all_sell_price;

}

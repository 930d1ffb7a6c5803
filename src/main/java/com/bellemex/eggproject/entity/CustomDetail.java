/*
 * Product detail: name, prices, stock and image as strings, plus nested desc, detail and
 * spec_select_list objects that are all null until set.
 */
package com.bellemex.eggproject.entity;

public class CustomDetail {

    public String name;

    public String sell_price;

    public String store_nums;

    public String market_price;

    public String image;

    public CustomDesc desc;

    public InvestmentDetail detail;

    public SpecSelectList spec_select_list;

}

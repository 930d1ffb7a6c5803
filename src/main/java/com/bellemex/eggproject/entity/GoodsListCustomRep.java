/*
 * Holds one page of GoodList entries with the page count kept as text; the list starts empty
 * rather than null.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

/**
 * 商品种类实体
 */
public class GoodsListCustomRep {

    public String page_count;
    public ArrayList<GoodList> goods_list = new ArrayList<>();
}

/*
 * Holds one category name and id with its ProData products, and the list starts empty.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

//分类名称、商品数组
public class TreasureRep {

    public String cat_name;
    public String cat_id;
    public ArrayList<ProData> pro = new ArrayList<>();
}

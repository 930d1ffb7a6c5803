/*
 * Holds the SkuListData options in a list that starts empty rather than null.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

/**
 * 规格列表页
 */
public class SpecSelectList {

    public ArrayList<SkuListData> sku_list = new ArrayList<>();
}

/*
 * Info and status around a GoodsListCustomRep result, null until set.
 */
package com.bellemex.eggproject.entity;

public class GoodListResult {

    public String info;

    public GoodsListCustomRep result;

    public String status;

}

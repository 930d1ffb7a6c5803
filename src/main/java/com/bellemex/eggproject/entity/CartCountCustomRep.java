/*
 * Status, info and a sku_count value that is kept as a string, not a number.
 */
package com.bellemex.eggproject.entity;

/**
 * @ClassName CartCountCustomRep
 * @Description 购物车SKU数量
 */
public class CartCountCustomRep {

    public String status;

    public String info;

    public String sku_count;

}

/*
 * An outer status and info wrapping a CartCountCustomRep, which has its own status and info.
 */
package com.bellemex.eggproject.entity;

/**
 * @ClassName CartCountResult
 * @Description 购物车——购物车SKU数量
 */
public class CartCountResult {

    public String status;

    public String info;

    public CartCountCustomRep result;

}

/*
 * Holds the info and status strings for a cart quantity update.
 */
package com.bellemex.eggproject.entity;

/**
 * 更新购物车数量
 */
public class UpdateCartListResult {

    public String info;
    public String status;
}

/*
 * Holds the cart totals as text plus its CartItem list, which starts empty rather than null.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

/**
 * 购物车列表
 */

public class ShoppingCartRep {

    public String all_market_price;//购物车中商品总价格
    public String all_sell_price;//购物车中商品总折扣价格
    public String sku_count;//购物车中商品总数量
    public ArrayList<CartItem> list = new ArrayList<>();
}

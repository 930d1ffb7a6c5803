package com.bellemex.eggproject.entity;

import java.util.ArrayList;

/**
 * @ClassName CartItem
 * @Description 购物车 item
 */
public class CartItem {

    /**
     * sku 相关数据列表
     */
    public ArrayList<Cart> sku_list = new ArrayList<>();

}

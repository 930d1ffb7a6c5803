/*
 * Records one exchange as price, goods text and time strings, with an ItemGoods list that starts
 * empty rather than null.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

/**
 * 兑换明细
 */
public class ItemCoins {

    public String coins;//兑换价格
    public String goods;//兑换的商品
    public ArrayList<ItemGoods> goods_list = new ArrayList<>();
    public String ctime;
}

/*
 * One bonus entry with ctime, goods and bonus text, plus an ItemGoods list that starts empty.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

public class BonusData {

    public String ctime;

    public String goods;

    public String bonus;

    public ArrayList<ItemGoods> goods_list = new ArrayList<ItemGoods>();

}

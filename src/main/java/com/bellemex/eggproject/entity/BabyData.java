/*
 * Groups BabyGoods under one entry that has its own id, reid, image, name and sortnum; the goods
 * list starts empty, not null.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

public class BabyData {

    public String id;
    
    public String reid;

    public String flag;
    
    public String image;
    
    public String shop_id;

    public String name;
    
    public String sortnum;
    
    public ArrayList<BabyGoods> goods = new ArrayList<BabyGoods>();

}

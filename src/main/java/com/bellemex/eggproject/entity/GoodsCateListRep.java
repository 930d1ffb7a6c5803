/*
 * A category entry whose Goods are kept in a list that starts empty.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

public class GoodsCateListRep {

    public String id;

    public String name;

    public String reid;

    public String image;

    public String flag;

    public String sortnum;

    public GoodsCateListRep() {
        // Set in the constructor, so reid reads "0" unless changed, while the other strings stay
        // null.
        this.reid = "0";
    }

    public ArrayList<Goods> goods = new ArrayList<Goods>();

}

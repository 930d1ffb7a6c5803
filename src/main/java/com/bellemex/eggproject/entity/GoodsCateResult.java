/*
 * Status, info and GoodsCateListRep entries in a list that starts empty.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

public class GoodsCateResult {
    
    public String status;
    
    public String info;

    public ArrayList<GoodsCateListRep> result = new ArrayList<GoodsCateListRep>();

}

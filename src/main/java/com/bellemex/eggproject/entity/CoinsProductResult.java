/*
 * Status with a CoinsProductData list that starts empty; there is no info field.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

public class CoinsProductResult {

    public String status;

    public ArrayList<CoinsProductData> result = new ArrayList<CoinsProductData>();

}

/*
 * Status and a BonusData list that starts empty; there is no info field.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

public class BonusResult {

    public String status;

    public ArrayList<BonusData> result = new ArrayList<BonusData>();

}

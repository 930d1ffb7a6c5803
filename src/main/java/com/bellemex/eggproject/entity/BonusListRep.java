/*
 * Totals total_income, total_coins and avg_rate as strings, followed by ItemBonus rows in a list
 * that starts empty.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

public class BonusListRep {

    public String total_income;

    public String total_coins;

    public String avg_rate;

    public ArrayList<ItemBonus> list = new ArrayList<ItemBonus>();

}

/*
 * Holds status, info and BalanceData rows in a list that starts empty.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

public class BalanceListResult {

    public String status;

    public String info;

    public ArrayList<BalanceData> result = new ArrayList<BalanceData>();

}

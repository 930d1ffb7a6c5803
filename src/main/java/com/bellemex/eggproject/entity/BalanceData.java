/*
 * One balance entry: amount, goods text and ctime, all kept as strings.
 */
package com.bellemex.eggproject.entity;

public class BalanceData {

    public String amount;

    public String goods;

    public String ctime;

}

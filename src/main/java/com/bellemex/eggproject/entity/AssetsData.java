/*
 * Three totals, balance, total_bonus and total_coins, all kept as strings.
 */
package com.bellemex.eggproject.entity;

public class AssetsData {
    
    public String balance;
    
    public String total_bonus;
    
    public String total_coins;

}

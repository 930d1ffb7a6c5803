/*
 * Summary figures as strings: today_bonus, total_bonus, cash_back, balance, coins, avg_rate,
 * expected_profit and total_income, alongside status and info.
 */
package com.bellemex.eggproject.entity;

public class BonusHomeRep {

    public String status;

    public String info;

    public String today_bonus;

    public String total_bonus;

    public String cash_back;

    public String balance;

    public String total_coins;

    public String avg_rate;

    public String expected_profit;

    public String total_income;

}

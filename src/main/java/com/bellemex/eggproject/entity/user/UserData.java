/*
 * Holds the user's profile and account figures as sent by the server; balances, coins, income and
 * profit values all stay strings, so callers must parse them before doing arithmetic.
 */
package com.bellemex.eggproject.entity.user;

/**
 * 用户数据
 */

public class UserData {

    public String id;
    public String username;
    public String nike_name;
    public String balance;
    public String coins;
    public String pass_status;
    public String full_name;
    public String per_investment;
    public String money_total;
    public String investment;
    public String today_bonus;
    public String bonus;
    public String total_income;
    public String expected_profit;
    public String total_balance;
    public String total_coins;
    public String cash_back;
    public String headimgurl;
    public String earn_yesterday;
}

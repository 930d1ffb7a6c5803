/*
 * Holds the add time, amount, balance and note text for one withdrawal.
 */
package com.bellemex.eggproject.entity;

public class WithdrawDetailData {

    public String addtime;
    public String amount;
    public String balance;
    public String note;
}

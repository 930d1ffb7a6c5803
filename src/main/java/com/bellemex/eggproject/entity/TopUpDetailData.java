/*
 * Holds the payment number, amount, add time and balance, each kept as text.
 */
package com.bellemex.eggproject.entity;

/**
 * 充值记录详情
 */
public class TopUpDetailData {

    public String payment_no;
    public String amount;
    public String addtime;
    public String balance;
}

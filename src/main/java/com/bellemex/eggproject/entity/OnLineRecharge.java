/*
 * Pairs status and info strings with an OnLineRechargeData result that holds the recharge number.
 */
package com.bellemex.eggproject.entity;

/**
 * 线上充值实体
 */
public class OnLineRecharge {

    public String info;
    public String status;
    public OnLineRechargeData result;//单号

}

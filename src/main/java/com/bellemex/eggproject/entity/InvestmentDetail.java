package com.bellemex.eggproject.entity;

/**
 * 投资明细
 */
public class InvestmentDetail {

    //投资90
    public String[] investment_90;
    //投资180
    public String[] investment_180;
    //投资360
    public String[] investment_360;
}

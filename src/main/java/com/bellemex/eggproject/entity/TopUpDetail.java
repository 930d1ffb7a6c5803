/*
 * Holds a status plus a TopUpDetailData result, with no info field.
 */
package com.bellemex.eggproject.entity;

/**
 * 充值记录详情
 */
public class TopUpDetail {

    public String status;
    public TopUpDetailData result;
}

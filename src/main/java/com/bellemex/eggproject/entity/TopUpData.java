/*
 * One top-up entry holding ids, time, amount and state, all as strings.
 */
package com.bellemex.eggproject.entity;

/**
 * 充值记录列表
 */
public class TopUpData {

    public String id;
    public String m_id;
    public String time;
    public String amount;
    public String state;
}

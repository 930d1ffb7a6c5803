package com.bellemex.eggproject.entity;

/**
 * 收益明细实体
 */
public class ItemBonus {

    /**
     * All the amounts and rates are strings, so parse them before doing any arithmetic.
     */
    public String order_id;//订购单编号
    public String order_time;//订购时间
    public String order_coins;//认购金额
    public String annual_rate;//年化利率
    public String income;//收益
    public String member_coins;//昨日账户金币【数量】
}

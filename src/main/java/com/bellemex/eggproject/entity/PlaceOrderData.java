/*
 * Flat string record for one placed order: member and goods ids, yield figures, content, contact
 * and totals.
 */
package com.bellemex.eggproject.entity;

public class PlaceOrderData {

    public String m_id;
    public String goods_id;
    public String obtain_number;//所需年化收益
    /**
     * The rate is text, so parse it before any yield calculation.
     */
    public String annual_rate;
    public String give_number;//赠送年化收益
    public String content;//内容
    public String client;//代销公司
    public String mobile;
    public String is_used;
    public String bonus;
    public String total;
}

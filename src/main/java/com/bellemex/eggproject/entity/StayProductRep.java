package com.bellemex.eggproject.entity;

/**
 * 待评价参数
 */
public class StayProductRep {

    public String id;
    public String order_id;//订单ID
    public String goods_id;//商品id
    public String sku_id;//商品id对应的规格id
    public String sku_no;//商品编号
    public String sku_num;//商品数量
    /**
     * is_comment is text, not a boolean, and comment_id is also a string.
     */
    public String is_comment;//评价状态
    public String comment_id;//评价ID
    public String sku_image;
    public String goods_name;
}

/*
 * Has the same fields as CommentInfo except image_url, which this class does not carry; every
 * value is a string.
 */
package com.bellemex.eggproject.entity;

public class CommentList {

    public String id;

    public String goods_id;

    public String addtime;

    public String order_id;

    public String desc;

    public String order_sku_id;

    public String username;

    public String m_id;

    public String headimgurl;

    public String is_image;

    public String level;

    public String reply_m_id;

}

/*
 * A single comment with author fields, level, reply_m_id and an image_url array that is null until
 * set, unlike the lists that start empty.
 */
package com.bellemex.eggproject.entity;

public class CommentInfo {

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

    public String[] image_url;

    public String reply_m_id;

}

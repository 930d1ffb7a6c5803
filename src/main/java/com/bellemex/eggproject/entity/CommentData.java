/*
 * One comment record. Its image_url array is null until assigned, not empty, so check for null
 * before indexing.
 */
package com.bellemex.eggproject.entity;

public class CommentData {

    public String id;

    public String order_id;

    public String addtime;

    public String order_sku_id;

    public String goods_id;

    public String level;

    public String desc;

    public String[] image_url;

    public String sku_value;

    public String username;

    public String m_id;

    public String headimgurl;

}

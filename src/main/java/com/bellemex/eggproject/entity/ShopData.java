/*
 * Holds the shop name, logo and m_id as strings that stay null until assigned.
 */
package com.bellemex.eggproject.entity;

public class ShopData {

    //商城数据
    public String shop_name;
    public String logo;
    public String m_id;
}

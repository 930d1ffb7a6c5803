/*
 * One address: region ids with matching display strings, street, recipient name, phone, owner m_id
 * and a default flag, all strings.
 */
package com.bellemex.eggproject.entity;

/**
 * 配送地址信息
 */
public class ShippingAddressRep {

    public String id;
    public String m_id;
    public String prov;
    public String city;
    public String area;
    public String is_default;//是否默认
    public String address;
    public String full_name;
    public String tel;
    /**
     * These are the text counterparts of the prov, city and area ids above.
     */
    public String prov_str;
    public String city_str;
    public String area_str;
}

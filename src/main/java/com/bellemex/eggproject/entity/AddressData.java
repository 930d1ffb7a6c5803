/*
 * One address record: owner m_id, fields prov, city and area each paired with a *_str field, plus
 * tel and is_default.
 */
package com.bellemex.eggproject.entity;

public class AddressData {

    public String id;

    public String m_id;

    public String full_name;

    public String prov;

    public String city;

    public String area;

    public String address;

    public String tel;

    public String is_default;

    public String prov_str;

    public String city_str;

    public String area_str;

}

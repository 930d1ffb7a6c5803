/*
 * Has the same address fields as AddressData but no id field; all values, including is_default,
 * are strings.
 */
package com.bellemex.eggproject.entity;

public class AddressEditRep {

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

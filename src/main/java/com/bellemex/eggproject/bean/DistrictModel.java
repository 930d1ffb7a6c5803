/*
 * The leaf of the province, city and district tree. Both values are set once by the constructor
 * and never change.
 */
package com.bellemex.eggproject.bean;

/**
 * 区/县: name and id, as read from province_data2.xml.
 */
public class DistrictModel {
    private String name;
    private String id;

    public DistrictModel(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}

/*
 * Holds one province's name and id together with a city list that starts empty. XmlParserHandler
 * fills that list through getCityList.
 */
package com.bellemex.eggproject.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省: name, id and its cities, as read from province_data2.xml.
 */
public class ProvinceModel {
    private String name;
    private String id;
    private List<CityModel> cityList = new ArrayList<CityModel>();

    public ProvinceModel(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public List<CityModel> getCityList() {
        // Returns the list itself, not a copy, so anything a caller adds becomes part of this
        // province.
        return cityList;
    }
}

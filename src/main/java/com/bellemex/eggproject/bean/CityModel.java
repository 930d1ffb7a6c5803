/*
 * Holds one city's name and id together with a district list that starts empty. XmlParserHandler
 * fills that list through getDistrictList.
 */
package com.bellemex.eggproject.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 市: name, id and its districts, as read from province_data2.xml.
 */
public class CityModel {
    private String name;
    private String id;
    private List<DistrictModel> districtList = new ArrayList<DistrictModel>();

    public CityModel(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public List<DistrictModel> getDistrictList() {
        // Returns the list itself, not a copy, so anything a caller adds becomes part of this
        // city.
        return districtList;
    }
}

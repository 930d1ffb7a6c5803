/*
 * Builds the province tree as the SAX parser streams start tags. Each province or city tag becomes
 * the current parent, and later city or district tags attach to the most recent one, so the order
 * of the document decides the nesting. All other tags are ignored, and the list is complete only
 * once parsing ends.
 */
package com.bellemex.eggproject.bean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * SAX handler for province_data2.xml: {@code <province name id>} holds {@code <city name id>},
 * which holds {@code <district name id>}.
 */
public class XmlParserHandler extends DefaultHandler {

    private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();
    private ProvinceModel province;
    private CityModel city;

    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        // SAX gives null for an attribute that is missing, so a tag without name or id yields a
        // model with null values.
        String name = attributes.getValue("name");
        String id = attributes.getValue("id");
        // The match is on qName, so the tag names must appear exactly as written here.
        if (qName.equals("province")) {
            province = new ProvinceModel(name, id);
            provinceList.add(province);
        } else if (qName.equals("city")) {
            city = new CityModel(name, id);
            // This needs a province tag to come before any city tag. Likewise, a district tag
            // needs a city tag before it.
            province.getCityList().add(city);
        } else if (qName.equals("district")) {
            city.getDistrictList().add(new DistrictModel(name, id));
        }
    }
}

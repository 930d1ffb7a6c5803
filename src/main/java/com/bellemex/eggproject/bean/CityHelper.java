/*
 * Loads the province, city and district hierarchy from the province_data2.xml asset with a SAX
 * parser. It flattens the hierarchy into parallel name and ID arrays and lookup maps for cascading
 * pickers. initProvinceDatas must be called before any field is read; until then the arrays are
 * null and the maps are empty. It also picks the first province, that province's first city and
 * that city's first district as the current selection. The city and district maps are keyed by the
 * parent's ID, not its name, so lookups must use the ID arrays.
 */
package com.bellemex.eggproject.bean;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class CityHelper {

    /**
     * 所有省
     */
    public String[] mProvinceDatas;
    /**
     * Index-aligned with mProvinceDatas: index i holds the ID of the province whose name is at
     * index i.
     */
    public String[] mProvinceDatasId;
    /**
     * key - 省 value - 市
     */
    public Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    /**
     * Keyed by province ID; each value holds city IDs in the same order as the names under that
     * key in mCitisDatasMap.
     */
    public Map<String, String[]> mCitisDatasMapId = new HashMap<String, String[]>();
    /**
     * key - 市 values - 区
     */
    public Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
    /**
     * Keyed by city ID; each value holds district IDs in the same order as the names in
     * mDistrictDatasMap.
     */
    public Map<String, String[]> mDistrictDatasMapId = new HashMap<String, String[]>();

    /**
     * 当前省的名称
     */
    public String mCurrentProviceName;
    public String mCurrentProviceNameID;
    /**
     * 当前市的名称
     */
    public String mCurrentCityName;
    public String mCurrentCityNameID;
    /**
     * 当前区的名称
     */
    public String mCurrentDistrictName = "";

    public String mCurrentDistrictNameID;

    /**
     * 解析省市区的XML数据
     */

    public void initProvinceDatas(Context context) {
        AssetManager asset = context.getAssets();
        try {
            InputStream input = asset.open("province_data2.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            // The handler builds the ProvinceModel tree while the stream is parsed, and
            // getDataList is read only after parse returns.
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            List<ProvinceModel> provinceList = handler.getDataList();
            // * 初始化默认选中的省、市、区
            if (provinceList != null && !provinceList.isEmpty()) {
                mCurrentProviceName = provinceList.get(0).getName();
                mCurrentProviceNameID = provinceList.get(0).getId();
                List<CityModel> cityList = provinceList.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    mCurrentCityName = cityList.get(0).getName();
                    mCurrentCityNameID = cityList.get(0).getId();
                    List<DistrictModel> districtList = cityList.get(0).getDistrictList();

                    mCurrentDistrictName = districtList.get(0).getName();
                    mCurrentDistrictNameID = districtList.get(0).getId();
                }
            }
            // Both arrays are sized to the province count, so they stay index-aligned with
            // provinceList.
            mProvinceDatas = new String[provinceList.size()];
            mProvinceDatasId = new String[provinceList.size()];
            for (int i = 0; i < provinceList.size(); i++) {
                // 遍历所有省的数据
                mProvinceDatas[i] = provinceList.get(i).getName();
                mProvinceDatasId[i] = provinceList.get(i).getId();
                List<CityModel> cityList = provinceList.get(i).getCityList();
                // cityNames holds names and cityNames2 holds IDs of the same cities, in the same
                // order.
                String[] cityNames = new String[cityList.size()];
                String[] cityNames2 = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    // 遍历省下面的所有市的数据
                    cityNames[j] = cityList.get(j).getName();
                    cityNames2[j] = cityList.get(j).getId();
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    String[] distrinctNameArray = new String[districtList.size()];
                    String[] distrinctNameArray2 = new String[districtList.size()];
                    DistrictModel[] distrinctArray = new DistrictModel[districtList.size()];
                    for (int k = 0; k < districtList.size(); k++) {
                        // 遍历市下面所有区/县的数据
                        DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(), districtList.get(k).getId());
                        distrinctArray[k] = districtModel;
                        distrinctNameArray[k] = districtModel.getName();
                        distrinctNameArray2[k] = districtModel.getId();

                        Log.e("distrinct", distrinctNameArray[k]);
                    }
                    // 市-区/县的数据，保存到mDistrictDatasMap
                    mDistrictDatasMap.put(cityNames2[j], distrinctNameArray);
                    // Keyed by city ID, so two cities with the same name do not overwrite each
                    // other, while a repeated city ID in the XML replaces the earlier entry.
                    mDistrictDatasMapId.put(cityNames2[j], distrinctNameArray2);
                }
                // 省-市的数据，保存到mCitisDatasMap
                mCitisDatasMap.put(provinceList.get(i).getId(), cityNames);
                // Keyed by the province ID, not its name, the same way as the district maps.
                mCitisDatasMapId.put(provinceList.get(i).getId(), cityNames2);
            }

        } catch (Throwable e) {
            // Any failure, such as a missing asset or malformed XML, is only printed, and fields
            // filled before the failure keep their partial values.
            e.printStackTrace();
        } finally {
        }

    }


}

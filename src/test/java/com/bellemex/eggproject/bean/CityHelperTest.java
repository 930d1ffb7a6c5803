/*
 * Loads the region tree from an app asset through CityHelper.initProvinceDatas and checks the
 * parallel arrays and maps it fills, along with the default selection. The arrays of names and ids
 * line up index by index. Each lower level is keyed by its parent's id.
 */
package com.bellemex.eggproject.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The address edit screen fills its province wheel from mProvinceDatas, its city wheel from
 * mCitisDatasMap under the chosen province's id and its district wheel from mDistrictDatasMap
 * under the chosen city's id; the ids it sends come from the *Id arrays.
 */
@RunWith(RobolectricTestRunner.class)
public class CityHelperTest {
    @Test
    public void regionListsComeFromTheAsset() {
        CityHelper helper = new CityHelper();
        helper.initProvinceDatas(RuntimeEnvironment.getApplication());

        assertArrayEquals(new String[]{"北京市", "上海市", "浙江省", "广东省"}, helper.mProvinceDatas);
        // Index 2 of the id array belongs to the province at index 2 of the name array.
        assertEquals("330000", helper.mProvinceDatasId[2]);
        assertArrayEquals(new String[]{"杭州市", "宁波市"}, helper.mCitisDatasMap.get("330000"));
        assertArrayEquals(new String[]{"330100", "330200"}, helper.mCitisDatasMapId.get("330000"));
        // District lists are keyed by a city id (330200), not by a province id.
        assertArrayEquals(new String[]{"海曙区", "江北区"}, helper.mDistrictDatasMap.get("330200"));
        assertArrayEquals(new String[]{"330203", "330205"}, helper.mDistrictDatasMapId.get("330200"));

        // The first entries are the default choice.
        assertEquals("北京市", helper.mCurrentProviceName);
        // The defaults are the first province, its first city and that city's first district, each
        // with its matching id.
        assertEquals("110100", helper.mCurrentCityNameID);
        assertEquals("东城区", helper.mCurrentDistrictName);
        assertEquals("110101", helper.mCurrentDistrictNameID);
    }
}

/*
 * Lets the user create a new shipping address or edit an existing one, depending on the isAdd
 * intent extra. onCreate binds the views, reads the extras, wires three region wheels to
 * CityHelper's province, city and district tables, and builds four loaders with callbacks. It then
 * fetches the address list, and that callback fills the form for the entry at position and sets
 * the default flag. Moving a wheel cascades through updateCities and updateDistricts and copies
 * the chosen ids into provinceId, cityId and districtId. Saving checks the fields and submits
 * through the add or edit loader, whose success callback broadcasts a refresh and closes the
 * screen.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.api.presenter.AddressAddRequest;
import com.bellemex.eggproject.api.presenter.AddressEditLoader;
import com.bellemex.eggproject.api.presenter.AddressListLoader;
import com.bellemex.eggproject.api.presenter.DeleteAddressLoader;
import com.bellemex.eggproject.base.activity.BaseActionBarActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.bean.CityHelper;
import com.bellemex.eggproject.entity.AddressEditResult;
import com.bellemex.eggproject.entity.DeleteAddressResult;
import com.bellemex.eggproject.entity.ShippingAddressRep;
import com.bellemex.applibrary.util.PhoneUtils;
import com.bellemex.eggproject.widget.whellview.OnWheelChangedListener;
import com.bellemex.eggproject.widget.whellview.WheelView;
import com.bellemex.eggproject.widget.whellview.adapter.WheelAdapter;

import java.util.ArrayList;

/**
 * 地址编辑界面
 *
 */
public class AddressEditActivity extends BaseActivity implements BaseActionBarActivity.RightTitleListener, OnWheelChangedListener {
    /**
     * Holds the region tables plus the current province, city and district names and ids. The
     * wheel handlers and updateCities and updateDistricts all read and write this shared state.
     */
    private CityHelper cityHelper;
    @Bind(R.id.id_province)
    WheelView id_province;
    @Bind(R.id.id_city)
    WheelView id_city;
    @Bind(R.id.id_district)
    WheelView id_district;
    @Bind(R.id.rl_city)
    RelativeLayout rl_city;
    @Bind(R.id.tv_city)
    TextView tv_city;
    @Bind(R.id.tv_button_delete)
    TextView tv_button_delete;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_address)
    EditText et_address;
    @Bind(R.id.iv_default)
    ImageView iv_default;
    private boolean isAdd = false;//true为添加   false为修改
    /**
     * Becomes false when the address list comes back empty; after that, setDefault can only keep
     * the flag at "1".
     */
    private boolean canToggleDefault = true;//默认可以修改默认地址
    private int position = 0;//是第几个地址
    private String defaultFlag = "1";//是否为默认地址 0否，1是
    //收货人姓名,省id,市id,区id,街道,电话
    private String name, provinceId, cityId, districtId, address, phone, addressId;
    private DeleteAddressLoader deleteRequest;
    private AddressAddRequest addRequest;
    private AddressEditLoader editRequest;
    private AddressListLoader listRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_address_edit_layout);
        ButterKnife.bind(this);

        // Must run before updateDeleteButtonVisibility, which reads the isAdd flag this sets.
        readIntentExtras();
        updateDeleteButtonVisibility();
        inflateTitleModel();
        setTitleWithRightText("地址编辑", "保存", R.color.red);
        setRightTitleListener(this);
        addWheelChangingListeners();
        initCityData();
        initRequests();
        // The list is loaded even when adding, because whether it is empty decides if the default
        // flag may be toggled. Its callback is attached in initRequests, so that call must come
        // first.
        listRequest.loadAddressList(this);
    }

    private void initRequests() {
        deleteRequest = new DeleteAddressLoader();
        addRequest = new AddressAddRequest();
        editRequest = new AddressEditLoader();
        listRequest = new AddressListLoader();

        deleteRequest.setCallback(new ResultCallback<DeleteAddressResult>() {
            @Override
            public void onResult(DeleteAddressResult result) {
                // A null result leaves the screen open and shows no message.
                if (result != null) {
                    ToastUtils.showToast(AddressEditActivity.this, result.info);
                    finish();
                }
            }
        });
        addRequest.setCallback(new ResultCallback<AddressEditResult>() {
            @Override
            public void onResult(AddressEditResult result) {
                if (result == null) {
                    ToastUtils.showToast(AddressEditActivity.this, "添加失败");
                } else {
                    // Add success and edit success send the same two local broadcasts before
                    // closing.
                    LocalBroadcastManager.getInstance(AddressEditActivity.this).sendBroadcast(new Intent("EGG_INTEGRAL_CONFIRM_ORDER_ACTIVITY").putExtra("isRefresh", true));//更新积分确认订单界面的地址
                    LocalBroadcastManager.getInstance(AddressEditActivity.this).sendBroadcast(new Intent("EGG_CONFIRM_ORDER_ACTIVITY").putExtra("isRefresh", true));//更新金币确认订单界面的地址
                    ToastUtils.showToast(AddressEditActivity.this, "保存成功");
                    finish();
                }
            }
        });
        editRequest.setCallback(new ResultCallback<AddressEditResult>() {
            @Override
            public void onResult(AddressEditResult result) {
                if (result == null) {
                    ToastUtils.showToast(AddressEditActivity.this, "修好失败");
                } else {
                    LocalBroadcastManager.getInstance(AddressEditActivity.this).sendBroadcast(new Intent("EGG_INTEGRAL_CONFIRM_ORDER_ACTIVITY").putExtra("isRefresh", true));//更新积分确认订单界面的地址
                    LocalBroadcastManager.getInstance(AddressEditActivity.this).sendBroadcast(new Intent("EGG_CONFIRM_ORDER_ACTIVITY").putExtra("isRefresh", true));//更新金币确认订单界面的地址
                    ToastUtils.showToast(AddressEditActivity.this, "保存成功");
                    finish();
                }
            }
        });
        listRequest.setCallback(new ResultCallback<ArrayList<ShippingAddressRep>>() {
            @Override
            public void onResult(ArrayList<ShippingAddressRep> result) {
                // With no saved addresses the default is locked on: an empty list gives
                // canToggleDefault false and, below, defaultFlag "1".
                if (CollectionUtils.isEmpty(result)) {
                    canToggleDefault = false;
                } else {
                    if (!isAdd) {
                        // Editing takes the entry at the position extra. For example, position 1
                        // in a three-item list fills the form with the second address, and its
                        // is_default becomes the flag.
                        fillForm(result.get(position));
                    }
                }
                // A new address starts as the default; an edited one starts with its own flag.
                defaultFlag = isAdd || CollectionUtils.isEmpty(result) ? "1" : result.get(position).is_default;
                iv_default.setSelected(defaultFlag.equals("1"));
            }
        });
    }

    @Override
    public void onRightTitleClick() {
        // Reads the three text fields, then checks address, phone, name and district in that
        // order, stopping with a toast at the first blank one. Only when all four are present is
        // the phone format checked. districtId is assigned only in fillForm and onWheelChanged, so
        // if neither has run, the district check stops the save.
        name = et_name.getEditableText().toString();
        phone = et_phone.getEditableText().toString();
        address = et_address.getEditableText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast(this, "请填写街道信息");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "请填写联系电话");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(this, "请填写收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(districtId)) {
            ToastUtils.showToast(this, "请填写相关地区");
            return;
        }

        if (!PhoneUtils.isValidPhone(phone)) {
            ToastUtils.showToast(this, "请输入正确的手机号码");
            return;
        }
        // Editing also sends addressId to identify the record; adding does not.
        if (isAdd)
            addRequest.submit(this, name, provinceId, cityId, districtId, address, phone, defaultFlag);
        else
            editRequest.saveAddress(this, name, provinceId, cityId, districtId, address, phone, defaultFlag, addressId);
    }

    /**
     * 改变地区选择时响应方法
     */
    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        // A province move rebuilds cities and, through updateCities, districts. A city move
        // rebuilds districts only. A district move just looks up the name and id at newValue under
        // the current city id. For example, moving the province wheel resets both lower wheels to
        // item 0.
        if (wheel == id_province) {
            updateCities();
        } else if (wheel == id_city) {
            updateDistricts();
        } else if (wheel == id_district) {
            cityHelper.mCurrentDistrictName = cityHelper.mDistrictDatasMap.get(cityHelper.mCurrentCityNameID)[newValue];
            cityHelper.mCurrentDistrictNameID = cityHelper.mDistrictDatasMapId.get(cityHelper.mCurrentCityNameID)[newValue];
        }
        // This runs for a change on any of the three wheels. It copies the current ids into the
        // fields sent on save and shows the province, city and district names joined with no
        // separator.
        provinceId = cityHelper.mCurrentProviceNameID;
        cityId = cityHelper.mCurrentCityNameID;
        districtId = cityHelper.mCurrentDistrictNameID;
        tv_city.setText(String.format("%s%s%s", cityHelper.mCurrentProviceName, cityHelper.mCurrentCityName, cityHelper.mCurrentDistrictName));
    }

    @OnClick(R.id.rl_city)
    public void clickCityGroup() {
        hideKeyboard();
        rl_city.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_city)
    public void clickCity() {
        hideKeyboard();
        rl_city.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_default)
    public void setDefault() {
        // While locked, a tap can only select the icon, never clear it.
        if (canToggleDefault) {//可以修改
            iv_default.setSelected(!iv_default.isSelected());
        } else {
            iv_default.setSelected(true);
        }
        // The stored flag always follows the icon: selected gives "1", otherwise "0".
        defaultFlag = iv_default.isSelected() ? "1" : "0";
    }

    @OnClick(R.id.tv_button_delete)
    public void delete() {
        // addressId is set only when the list callback filled the form; the delete button is
        // hidden when adding.
        deleteRequest.deleteAddress(this, addressId);
    }

    private void updateDeleteButtonVisibility() {
        if (isAdd)
            tv_button_delete.setVisibility(View.GONE);
        else
            tv_button_delete.setVisibility(View.VISIBLE);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // A missing extra means editing. position is read only when editing and otherwise stays 0.
        isAdd = intent.getBooleanExtra("isAdd", false);
        if (!isAdd)
            position = intent.getIntExtra("position", 0);
    }

    private void addWheelChangingListeners() {
        id_province.addChangingListener(this);
        id_city.addChangingListener(this);
        id_district.addChangingListener(this);
    }

    /**
     * Province data is loaded by CityHelper with this activity as context, and every wheel shows
     * seven rows. updateCities already calls updateDistricts, so the next line runs
     * updateDistricts a second time.
     */
    private void initCityData() {
        cityHelper = new CityHelper();
        cityHelper.initProvinceDatas(this);
        WheelAdapter<String> physicalMangerAdapter = new WheelAdapter<>(this, cityHelper.mProvinceDatas);
        id_province.setViewAdapter(physicalMangerAdapter);
        id_province.setVisibleItems(7);
        id_city.setVisibleItems(7);
        id_district.setVisibleItems(7);
        updateCities();
        updateDistricts();
    }

    /**
     * Reads mCurrentProviceNameID, so updateCities must have set it first. The district wheel
     * resets to index 0, and the current district becomes that city's first one.
     */
    private void updateDistricts() {
        int pCurrent = id_city.getCurrentItem();
        cityHelper.mCurrentCityName = cityHelper.mCitisDatasMap.get(cityHelper.mCurrentProviceNameID)[pCurrent];
        cityHelper.mCurrentCityNameID = cityHelper.mCitisDatasMapId.get(cityHelper.mCurrentProviceNameID)[pCurrent];
        String[] areas = cityHelper.mDistrictDatasMap.get(cityHelper.mCurrentCityNameID);
        String[] areaIds = cityHelper.mDistrictDatasMapId.get(cityHelper.mCurrentCityNameID);
        // The one-entry placeholder arrays keep the district wheel and the index-0 reads below
        // valid for a city that has no district data.
        if (null == areas) {
            areas = new String[]{""};
            areaIds = new String[]{""};
        }
        WheelAdapter<String> physicalMangerAdapterCity = new WheelAdapter<String>(this, areas);
        id_district.setViewAdapter(physicalMangerAdapterCity);
        id_district.setCurrentItem(0);
        cityHelper.mCurrentDistrictName = areas[0];
        cityHelper.mCurrentDistrictNameID = areaIds[0];
    }

    /**
     * Takes the province at the province wheel's index, looks up its cities by province id, resets
     * the city wheel to 0 and cascades to districts.
     */
    private void updateCities() {
        int pCurrent = id_province.getCurrentItem();
        cityHelper.mCurrentProviceName = cityHelper.mProvinceDatas[pCurrent];
        cityHelper.mCurrentProviceNameID = cityHelper.mProvinceDatasId[pCurrent];
        String[] cities = cityHelper.mCitisDatasMap.get(cityHelper.mCurrentProviceNameID);
        // A province with no cities shows a single blank row.
        if (cities == null) {
            cities = new String[]{""};
        }
        WheelAdapter<String> physicalMangerAdapterCity = new WheelAdapter<String>(this, cities);
        id_city.setViewAdapter(physicalMangerAdapterCity);
        id_city.setCurrentItem(0);
        updateDistricts();
    }
    /**
     * Shows the saved region names as text and keeps their ids in the fields. The wheels and
     * cityHelper are not moved, so they do not match this address until the user turns them.
     */
    private void fillForm(ShippingAddressRep address) {
        if (address != null) {
            et_name.setText(address.full_name);
            et_phone.setText(address.tel);
            tv_city.setText(String.format("%s%s%s",address.prov_str,address.city_str,address.area_str));
            et_address.setText(address.address);
            name = address.full_name;
            provinceId = address.prov;
            cityId = address.city;
            districtId = address.area;
            this.address = address.address;
            phone = address.tel;
            addressId = address.id;
        }

    }

}

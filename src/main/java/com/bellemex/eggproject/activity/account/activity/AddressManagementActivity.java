/*
 * Shows the user's shipping addresses in a pull-to-refresh list and opens AddressEditActivity to
 * add one. The list is fetched on create, on any activity result and through reloadAddresses. Each
 * fetch's callback either replaces the adapter's addresses or clears them when the list is empty.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.adapter.AddressManagementAdapter;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.api.presenter.AddressListLoader;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.ShippingAddressRep;
import com.bellemex.eggproject.widget.pullToRefresh.OnRefreshListener;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshMode;

import java.util.ArrayList;

/**
 * 地址管理界面
 *
 */
public class AddressManagementActivity extends BaseActivity implements OnRefreshListener {
    @Bind(R.id.lv_address)
    PullToRefreshListView lv_address;
    @Bind(R.id.tv_add_address)
    TextView tv_add_address;
    private AddressManagementAdapter addressAdapter;
    private AddressListLoader listRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_address_management);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("地址管理");
        initListView();
        // The loader's callback uses addressAdapter, so initListView must create it before any
        // load starts.
        initListLoader();
        listRequest.loadAddressList(this);
    }

    private void initListLoader() {
        listRequest = new AddressListLoader();
        listRequest.setCallback(new ResultCallback<ArrayList<ShippingAddressRep>>() {
            @Override
            public void onResult(ArrayList<ShippingAddressRep> results) {
                if (!CollectionUtils.isEmpty(results)) {
                    addressAdapter.setAddresses(results);
                    addressAdapter.notifyDataSetChanged();
                } else {
                    addressAdapter.clear();
                }
            }
        });
    }

    /**
     * Pulling in either direction only ends the refresh indicator; no new fetch is made here.
     */
    @Override
    public void onRefresh() {
        lv_address.onRefreshComplete();
    }

    @Override
    public void onLoadMore() {
        lv_address.onRefreshComplete();
    }

    /**
     * Reloads for any request and result code, so coming back from the edit screen refreshes the
     * list whether or not anything was saved.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        listRequest.loadAddressList(this);
    }

    @OnClick(R.id.tv_add_address)
    public void addAddress() {
        Intent intent = new Intent(AddressManagementActivity.this, AddressEditActivity.class);
        intent.putExtra("isAdd", true);
        // Request code 2 is not checked in onActivityResult.
        startActivityForResult(intent, 2);
    }

    private void initListView() {
        addressAdapter = new AddressManagementAdapter(this);
        // BOTH lets the list be pulled from either end, and the two pulls reach onRefresh and
        // onLoadMore.
        lv_address.setMode(PullToRefreshMode.BOTH);
        lv_address.setRefreshListener(this);
        lv_address.setAdapter(addressAdapter);
    }

    public void reloadAddresses() {
        listRequest.loadAddressList(this);
    }

}

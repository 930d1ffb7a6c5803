/*
 * Shows the 礼品商城 screen, a title bar over a pull-to-refresh list backed by GiftShopAdapter.
 * onCreate sets the layout, binds lv_shop, sets up the title, then setUpListView attaches the
 * adapter with this activity as its refresh listener. Pull-to-refresh and load-more both just call
 * onRefreshComplete without loading data.
 */
package com.bellemex.eggproject.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.adapter.GiftShopAdapter;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.widget.pullToRefresh.OnRefreshListener;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshMode;

/**
 * 礼品商城
 */

public class GiftShopActivity extends BaseActivity implements OnRefreshListener {

    @Bind(R.id.lv_shop)
    PullToRefreshListView lv_shop;

    private GiftShopAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gift_shop_layout);
        // Binds lv_shop. It must follow setContentView and come before setUpListView, which reads
        // lv_shop.
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("礼品商城");
        setUpListView();
    }


    private void setUpListView() {
        adapter = new GiftShopAdapter(this);
        lv_shop.setMode(PullToRefreshMode.BOTH);
        lv_shop.setRefreshListener(this);
        lv_shop.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {

        // Closes the refresh at once; nothing is fetched, so the adapter's rows do not change.
        lv_shop.onRefreshComplete();

    }

    @Override
    public void onLoadMore() {

        lv_shop.onRefreshComplete();
    }
}

/*
 * Shows the 礼包详情 screen, a title bar over a MyListView filled by GiftBagAdapter. onCreate sets the
 * layout and title and binds lv_bag, then setUpListView creates the adapter and attaches it.
 */
package com.bellemex.eggproject.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.adapter.GiftBagAdapter;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.widget.MyListView;

/**
 * 礼包详情
 */

public class GiftBagDetailActivity extends BaseActivity {

    @Bind(R.id.lv_bag)
    MyListView lv_bag;

    private GiftBagAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gift_bag_detail_layout);
        inflateTitleModel();
        setTitleText("礼包详情");
        // Binding after the title setup still comes before setUpListView, which needs lv_bag to
        // be set.
        ButterKnife.bind(this);
        setUpListView();
    }

    private void setUpListView() {
        adapter = new GiftBagAdapter(this);
        lv_bag.setAdapter(adapter);
        // Asks the list to redraw from the adapter just attached; no data is passed in, so the
        // rows are whatever GiftBagAdapter supplies on its own.
        adapter.notifyDataSetChanged();
    }

}

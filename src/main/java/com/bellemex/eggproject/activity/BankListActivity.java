/*
 * Shows the 支持银行列表 screen, a title bar over a pull-to-refresh list backed by BankListAdapter.
 * onCreate sets the layout, binds lv_bank, sets up the title, then wires the list in setUpBankList
 * with this activity as its refresh listener. Both refresh callbacks only call onRefreshComplete,
 * so no data is fetched here.
 */
package com.bellemex.eggproject.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.adapter.BankListAdapter;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.widget.pullToRefresh.OnRefreshListener;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshMode;

/**
 * 支持银行列表
 */

public class BankListActivity extends BaseActivity implements OnRefreshListener {

    @Bind(R.id.lv_bank)
    PullToRefreshListView lv_bank;
    private BankListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bank_list);
        // Binds lv_bank. It must come after setContentView, because the views are looked up in the
        // inflated layout, and before setUpBankList, which uses lv_bank.
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("支持银行列表");

        setUpBankList();
    }

    private void setUpBankList() {
        adapter = new BankListAdapter(this);
        lv_bank.setMode(PullToRefreshMode.BOTH);
        lv_bank.setRefreshListener(this);
        lv_bank.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {

        // Ends the refresh straight away; the adapter is left untouched, so the rows stay as they
        // were.
        lv_bank.onRefreshComplete();

    }

    @Override
    public void onLoadMore() {

        lv_bank.onRefreshComplete();
    }
}

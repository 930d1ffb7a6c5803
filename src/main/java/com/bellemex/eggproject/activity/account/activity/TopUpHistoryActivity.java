/*
 * Lists past recharges: TopUpHistoryPresenter fetches records and hands them to showTopUpList,
 * which appends them to a CashRecordAdapter. A pull to refresh empties the adapter and fetches
 * again, while load-more only closes the indicator.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.adapter.CashRecordAdapter;
import com.bellemex.eggproject.activity.account.security.TopUpHistoryPresenter;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.TopUpData;
import com.bellemex.eggproject.widget.pullToRefresh.OnRefreshListener;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshMode;

import java.util.ArrayList;

public class TopUpHistoryActivity extends BaseActivity implements TopUpHistoryPresenter.TopUpHistoryView,
        OnRefreshListener {
    private TopUpHistoryPresenter presenter;

    @Bind(R.id.lv_cash_record)
    PullToRefreshListView lv_cash_record;

    private CashRecordAdapter adapter;

    public TopUpHistoryActivity() {
        // Created in the constructor with this activity as its view, so it exists before onCreate
        // issues the first request.
        presenter = new TopUpHistoryPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cash_record);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("充值记录");
        setUpListView();
        // Initial load. setUpListView must run first so the adapter exists when records are
        // shown.
        presenter.payTopUp(this);
    }

    @Override
    public void onLoadMore() {
        // No further page is requested here; the call only ends the loading state.
        lv_cash_record.onRefreshComplete();
    }

    private void setUpListView() {
        adapter = new CashRecordAdapter(this);
        // BOTH mode, with this activity registered as listener, lets either gesture reach
        // onRefresh or onLoadMore.
        lv_cash_record.setMode(PullToRefreshMode.BOTH);
        lv_cash_record.setRefreshListener(this);
        lv_cash_record.setAdapter(adapter);
    }

    @Override
    public void showTopUpList(ArrayList<TopUpData> list) {
        // Appends rather than replaces, so records show only once because onRefresh clears the
        // adapter before fetching again.
        adapter.addItems(list);
    }

    @Override
    public void onRefresh() {
        adapter.clearItems();
        presenter.payTopUp(this);
        // Closes the indicator right after the request starts, without waiting for showTopUpList.
        lv_cash_record.onRefreshComplete();
    }
}

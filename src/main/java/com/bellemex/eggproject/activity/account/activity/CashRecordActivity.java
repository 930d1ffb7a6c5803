/*
 * Shows cash balance records in a pull-to-refresh list, paged by a counter sent to the presenter.
 * Each request asks for the current page. The callback moves the page on and adds rows only when a
 * non-empty list comes back, so after an empty page the counter stays put and a later load more
 * asks for the same page again. Pulling down resets to page 0 and clears the rows first.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.adapter.BalanceRecordAdapter;
import com.bellemex.eggproject.api.presenter.BalanceRecordPresenter;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.BalanceData;
import com.bellemex.eggproject.widget.pullToRefresh.OnRefreshListener;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshMode;

import java.util.ArrayList;

public class CashRecordActivity extends BaseActivity implements OnRefreshListener {
    @Bind(R.id.lv_cash_record)
    PullToRefreshListView lv_cash_record;

    private BalanceRecordAdapter adapter;
    private BalanceRecordPresenter presenter;
    /**
     * The next page to request, starting at 0; after two non-empty responses it is 2.
     */
    private int page=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cash_record);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("现金记录");
        // Adapter first, because the callback set up in initPresenter adds to it.
        setUpListView();
        initPresenter();
        presenter.submit(this,page);
    }

    private void initPresenter() {
        presenter = new BalanceRecordPresenter();
        presenter.setCallback(new ResultCallback<ArrayList<BalanceData>>() {
            @Override
            public void onResult(ArrayList<BalanceData> obj) {
                // Only advance the page when the server returned records.
                if (obj != null &&!CollectionUtils.isEmpty(obj)) {
                    page++;
                    adapter.addRecords(obj);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // The page is reset before the rows are cleared and the request is sent, so the reload
        // starts from the first page.
        page=0;
        adapter.clear();
        presenter.submit(this,page);
        lv_cash_record.onRefreshComplete();
    }

    @Override
    public void onLoadMore() {
        // page only changes in the callback, so any request made before a result arrives sends the
        // same page number again.
        presenter.submit(this,page);
        lv_cash_record.onRefreshComplete();
    }

    private void setUpListView() {
        adapter = new BalanceRecordAdapter(this);
        lv_cash_record.setMode(PullToRefreshMode.BOTH);
        lv_cash_record.setRefreshListener(this);
        lv_cash_record.setAdapter(adapter);
    }
}

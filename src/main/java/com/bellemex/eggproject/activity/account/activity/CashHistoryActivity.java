/*
 * Shows withdrawal records in a pull-to-refresh list. The list and its adapter are set up first,
 * then the presenter, whose callback adds each non-null list it gets to the adapter, and then the
 * first load is requested. Pulling down clears the adapter and loads again. Loading more requests
 * nothing and only ends the list's refresh state.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.adapter.WithdrawRecordAdapter;
import com.bellemex.eggproject.api.presenter.WithdrawRecordPresenter;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.WithdrawData;
import com.bellemex.eggproject.widget.pullToRefresh.OnRefreshListener;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshMode;

import java.util.ArrayList;

public class CashHistoryActivity extends BaseActivity implements OnRefreshListener {
    @Bind(R.id.lv_cash_record)
    PullToRefreshListView lv_cash_record;

    private WithdrawRecordAdapter adapter;
    private WithdrawRecordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cash_record);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("提现记录");
        setUpListView();
        initPresenter();
        // The presenter is created in initPresenter, so the first load must come after it.
        presenter.load(this);
    }

    private void initPresenter() {
        presenter = new WithdrawRecordPresenter();
        presenter.setCallback(new ResultCallback<ArrayList<WithdrawData>>() {
            @Override
            public void onResult(ArrayList<WithdrawData> obj) {
                if (obj != null) {
                    adapter.addRecords(obj);
                }
            }
        });
    }

    /**
     * Clearing before the load means a refresh replaces the rows instead of adding to them; the
     * new records come in through the same callback as the first load.
     */
    @Override
    public void onRefresh() {
        adapter.clear();
        presenter.load(this);
        // The indicator is ended here, right after the request, rather than in the result
        // callback.
        lv_cash_record.onRefreshComplete();
    }

    @Override
    public void onLoadMore() {
        lv_cash_record.onRefreshComplete();
    }

    private void setUpListView() {
        adapter = new WithdrawRecordAdapter(this);
        // BOTH allows pulling from either end, so both onRefresh and onLoadMore can be triggered.
        lv_cash_record.setMode(PullToRefreshMode.BOTH);
        lv_cash_record.setRefreshListener(this);
        lv_cash_record.setAdapter(adapter);
    }
}

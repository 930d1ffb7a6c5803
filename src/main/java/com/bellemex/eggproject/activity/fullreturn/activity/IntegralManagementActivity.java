/*
 * Shows the user's coin entries in a single pull-to-refresh list fed by a CoinsCase. onCreate
 * builds the list, installs the result callback and starts the first request. Each result appends
 * coin rows, or shows the server's message in a toast when the status fails, and then stops the
 * indicator. Pull-down clears the list and starts again, and pull-up only stops the indicator. The
 * coin management screen opens this one from its right title text.
 */
package com.bellemex.eggproject.activity.fullreturn.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.fullreturn.adapter.CoinsAdapter;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.network.order.usecase.CoinsCase;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.CoinsResult;
import com.bellemex.eggproject.widget.pullToRefresh.OnRefreshListener;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshMode;

/**
 * 蛋币明细
 * */
public class IntegralManagementActivity extends BaseActivity implements OnRefreshListener {

    private CoinsAdapter coinsAdapter;

    @Bind(R.id.lv_integral)
    PullToRefreshListView lv_integral; // 列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_integral_management_layout);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("蛋币明细");
        initListView();
        // The callback has to be installed before start, because it is the only place results are
        // handled.
        initCoinsCase();
        coinsPresenter.start(this);
    }

    private CoinsCase coinsPresenter;
    private void initCoinsCase() {
        coinsPresenter = new CoinsCase();
        coinsPresenter.setCallback(new ResultCallback<CoinsResult>() {
            @Override
            public void onResult(CoinsResult result) {
                // A null result goes straight to stopping the indicator.
                if (result != null) {
                    if (result.status.equals("y")) {// 请求成功
                        if (result.result != null && !CollectionUtils.isEmpty(result.result.coins_detail))
                            coinsAdapter.addCoins(result.result.coins_detail);
                    } else {
                        // On a failed status the toast shows result.result.info. If the result
                        // body is null, nothing is shown.
                        if (result.result != null)
                            ToastUtils.showToast(IntegralManagementActivity.this, result.result.info);
                    }
                }
                // 结束刷新
                lv_integral.onRefreshComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Clears the rows before restarting, so the whole list is rebuilt from the new response.
        coinsAdapter.clearCoins();
        coinsPresenter.start(this);
    }

    @Override
    public void onLoadMore() {
        lv_integral.onRefreshComplete();
    }

    private void initListView() {
        coinsAdapter = new CoinsAdapter(this);
        lv_integral.setMode(PullToRefreshMode.BOTH);
        lv_integral.setRefreshListener(this);
        lv_integral.setAdapter(coinsAdapter);
    }

    @Override
    protected void onPreDestroy() {
        // Cancels the pending coin request in the base activity's pre-destroy hook.
        coinsPresenter.cancelRequest();
    }
}

/*
 * Lists bonus operation entries in a single pull-to-refresh list with no paging. onCreate builds
 * the list and requests all entries. A "y" response either appends them to the adapter or shows a
 * toast when there are none. Pull-down clears the list and requests again, and pull-up only stops
 * the indicator.
 */
package com.bellemex.eggproject.activity.fullreturn.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.fullreturn.adapter.BonusDataAdapter;
import com.bellemex.eggproject.network.bonus.BonusService;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.BonusResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.widget.pullToRefresh.OnRefreshListener;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshMode;
import com.github.mzule.activityrouter.annotation.Router;

/**
 * 分红操作明细
 */
@Router("bonus_operational_details")
public class BonusOperationalDetailsActivity extends BaseActivity implements OnRefreshListener {
    @Bind(R.id.lv_integral)
    PullToRefreshListView lv_integral; // 列表

    private BonusDataAdapter detailsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bonus_operational_detail);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("分红操作明细");
        initListView();
        loadBonusDetail();
    }

    @Override
    public void onRefresh() {
        detailsAdapter.clearBonusData();
        loadBonusDetail();
        // The indicator stops as soon as the request is sent, without waiting for the response,
        // which appends rows when it arrives.
        lv_integral.onRefreshComplete();
    }

    @Override
    public void onLoadMore() {
        // Nothing is paged here, so pull-up loads nothing.
        lv_integral.onRefreshComplete();
    }

    private void initListView() {
        detailsAdapter = new BonusDataAdapter(this);
        lv_integral.setMode(PullToRefreshMode.BOTH);
        lv_integral.setRefreshListener(this);
        lv_integral.setAdapter(detailsAdapter);
    }

    private void loadBonusDetail() {
        // This ProgressSubscriber gets a third argument, true, unlike the two-argument form used
        // by the bonus summary and coin management screens.
        BonusService.getInstance().loadBonusDetail(new ProgressSubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object result) {
                BonusResult bonusResult = (BonusResult) result;
                if (bonusResult.status.equals("y")) {
                    // An empty result shows a toast and leaves the list as it is. A status other
                    // than "y" does nothing at all.
                    if (CollectionUtils.isEmpty(bonusResult.result)) {
                        ToastUtils.showToast(BonusOperationalDetailsActivity.this, "暂无分红操作明细");
                    } else {
                        detailsAdapter.addBonusData(bonusResult.result);
                    }
                }
            }
        }, this, true));
    }
}

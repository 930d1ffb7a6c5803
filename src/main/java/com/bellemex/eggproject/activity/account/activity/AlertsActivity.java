/*
 * Shows a notification list with pull-to-refresh at both ends, backed by a NotificationAdapter
 * that is created without data. Refresh and load-more both end the refresh state straight away, so
 * no data is fetched in this activity.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.adapter.NotificationAdapter;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.widget.pullToRefresh.OnRefreshListener;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshMode;

/**
 * 消息通知
 * 
 */
public class AlertsActivity extends BaseActivity implements OnRefreshListener {
    @Bind(R.id.lv_alert)
    PullToRefreshListView lv_alert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_alerts);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("消息通知");
        setUpAlertList();
    }

    private void setUpAlertList() {
        // The adapter is held only in this local variable, so it is reachable later only through
        // the list view.
        NotificationAdapter adapter = new NotificationAdapter(this);
        // BOTH enables the top pull-to-refresh and bottom load-more gestures, which reach
        // onRefresh and onLoadMore through the listener set next.
        lv_alert.setMode(PullToRefreshMode.BOTH);
        lv_alert.setRefreshListener(this);
        lv_alert.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

	@Override
	public void onLoadMore() {
		lv_alert.onRefreshComplete();
	}

	@Override
	public void onRefresh() {
		lv_alert.onRefreshComplete();
	}
}

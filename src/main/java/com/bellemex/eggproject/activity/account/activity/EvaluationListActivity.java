/*
 * Lists the products of one order that are waiting for an evaluation. onCreate reads order_id from
 * the intent, sets up the pull-to-refresh list and its adapter, and then starts the first load.
 * The loader callback appends the results to the adapter. A pull-to-refresh, or a return with
 * request code 25, clears the adapter and reloads the same order.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.adapter.StayProductAdapter;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.api.presenter.StayProductListLoader;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.StayProductRep;
import com.bellemex.eggproject.widget.pullToRefresh.OnRefreshListener;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshMode;

import java.util.ArrayList;

/**
 * 待评价晒单
 */
public class EvaluationListActivity extends BaseActivity implements OnRefreshListener {

    @Bind(R.id.lv_evaluation)
    PullToRefreshListView lv_evaluation;

    private StayProductAdapter listAdapter;

    private StayProductListLoader listRequest;

    /**
     * Null if the intent carried no order_id. It is passed unchanged to every load.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_evaluation_list);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("评价晒单");
        // This order matters: setUpListView creates listAdapter before the callback can append to
        // it, and initListLoader creates listRequest before loadStayProducts uses it.
        readOrderId();
        setUpListView();
        initListLoader();
        listRequest.loadStayProducts(this, orderId);
    }

    private void initListLoader() {
        listRequest = new StayProductListLoader();
        listRequest.setCallback(new ResultCallback<ArrayList<StayProductRep>>() {
            @Override
            public void onResult(ArrayList<StayProductRep> stayProductReps) {
                // A null or empty result adds nothing, so a cleared list stays empty.
                if (!CollectionUtils.isEmpty(stayProductReps)) {
                    listAdapter.addProducts(stayProductReps);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 25 triggers a reload; any other result is ignored.
            case 25:
                listAdapter.clearProducts();
                listRequest.loadStayProducts(this, orderId);
                break;
        }
    }

    @Override
    public void onRefresh() {
        listAdapter.clearProducts();
        listRequest.loadStayProducts(this, orderId);
        // The refresh is marked complete right away, before the new load returns.
        lv_evaluation.onRefreshComplete();
    }

    @Override
    public void onLoadMore() {
    }

    private void readOrderId() {
        orderId = getIntent().getStringExtra("order_id");
    }

    private void setUpListView() {
        listAdapter = new StayProductAdapter(this);
        // BOTH mode lets the list report pulls from either end to this activity's onRefresh and
        // onLoadMore.
        lv_evaluation.setMode(PullToRefreshMode.BOTH);
        lv_evaluation.setRefreshListener(this);
        lv_evaluation.setAdapter(listAdapter);
    }
}

/*
 * Shows the delivery status of one order in a ProgressWebView, with a URL built from the order id
 * passed in the intent and the current user's m_id and token.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.widget.ProgressWebView;

/**
 * 物流信息
 */

public class LogisticsInformationActivity extends BaseActivity {
    @Bind(R.id.webView)
    ProgressWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_logistics_information);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("物流信息");
        // If the intent has no id extra this is null, and string concatenation puts the text null
        // into the URL.
        String orderId = getIntent().getStringExtra("id");
        // Needs EggApplication.currentUser to be set.
        webView.loadUrl("http://n1.mall.example/mobile/member/order/delivery_status?id=" + orderId + "&m_id=" + EggApplication.currentUser.m_id + "&token=" + EggApplication.currentUser.token);
    }

}

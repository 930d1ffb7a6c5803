/*
 * Shows the current user's investment page in a WebView under the title 我的投资, loading it with the
 * m_id and token from EggApplication.currentUser.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.base.app.EggApplication;

/**
 * 我的-我的投资
 */

public class MyInvestmentActivity extends BaseActivity {
    @Bind(R.id.wv_invitation)
    WebView wv_invitation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_invitation);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("我的投资");
        setUpWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setUpWebView() {

        // Needs a signed-in user, since currentUser is read without a check. No WebViewClient is
        // set here, so followed links are not kept in this WebView through
        // shouldOverrideUrlLoading as they are in the other screens.
        wv_invitation.loadUrl("http://n2.mall.example/v1/my/myInvest.html?m_id=" + EggApplication.currentUser.m_id + "&token=" + EggApplication.currentUser.token);
        WebSettings settings = wv_invitation.getSettings();
        settings.setJavaScriptEnabled(true);  //设置支持javaScript
        settings.setDomStorageEnabled(true);  //开启本地DOM存储
        settings.setAllowFileAccess(false);    //不允许访问本地文件
        settings.setDisplayZoomControls(false);// 去掉缩放控件
    }
}

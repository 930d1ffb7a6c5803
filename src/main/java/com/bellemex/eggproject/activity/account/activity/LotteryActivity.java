/*
 * Shows the lucky-wheel page in a WebView and offers a right title button that opens
 * LotteryHistoryActivity. onCreate sets the title with its right text, registers this activity as
 * the RightTitleListener, and then calls loadLotteryPage. That method loads the page with the
 * user's m_id and token, but only when EggApplication.isUserLoggedIn() is true.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.base.activity.BaseActionBarActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.base.app.EggApplication;

/**
 * 大转盘
 */

public class LotteryActivity extends BaseActivity implements BaseActionBarActivity.RightTitleListener {
    @Bind(R.id.wv_invitation)
    WebView wv_invitation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_invitation);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleWithRightText("大转盘", "中奖记录", R.color.text_sixth_color);
        setRightTitleListener(this);
        loadLotteryPage();

    }

    /**
     * Called through the listener registered in onCreate; opens the prize-record screen on top of
     * this one.
     */
    @Override
    public void onRightTitleClick() {
        startActivity(new Intent(this, LotteryHistoryActivity.class));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadLotteryPage() {
        // When no user is logged in, nothing is loaded and none of the settings or the client
        // below are applied.
        if (EggApplication.isUserLoggedIn()) {
            wv_invitation.loadUrl("http://n2.mall.example/v1/lottery/Index/index.html?m_id=" + EggApplication.currentUser.m_id + "&token=" + EggApplication.currentUser.token);
            WebSettings settings = wv_invitation.getSettings();
            settings.setJavaScriptEnabled(true);  //设置支持javaScript
            settings.setDomStorageEnabled(true);  //开启本地DOM存储
            settings.setAllowFileAccess(false);    //不允许访问本地文件
            settings.setDisplayZoomControls(false);// 去掉缩放控件
            wv_invitation.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Keeps every followed link inside this WebView instead of handing it to
                    // another app.
                    view.loadUrl(url);
                    return true;
                }
            });
        }
    }
}

/*
 * Shows a web page under a title bar, taking the page address and title from the launching Intent.
 * The back button steps back through the WebView's history before closing the screen. The
 * right-hand title button gets its label only after the user follows a link, and it closes the
 * screen at once.
 */
package com.bellemex.eggproject.activity.cornucopia.activity;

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

public class ColorWebActivity extends BaseActivity implements BaseActionBarActivity.BackListener, BaseActionBarActivity.BackRightListener {

    private String url;
    private String title;

    @Bind(R.id.wv_invitation)
    WebView wv_invitation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_invitation);
        // Binding must come before setUpWebView, because wv_invitation is null until ButterKnife
        // fills it.
        ButterKnife.bind(this);
        inflateTitleModel();
        setBackListener(this);
        setBackRightListener(this);
        // Must run before setTitleWithBackRight and setUpWebView, which read title and url; a
        // missing extra leaves the field null.
        readIntentExtras();
        // The right-hand label starts empty and gets its text on the first in-page navigation.
        setTitleWithBackRight(title, "");
        setUpWebView();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
    }

    @Override
    public void onBackRightClick() {
        finish();
    }

    @Override
    public void onBackClick() {
        // With history, back returns to the previous page; on the first page it closes the
        // activity, as the right-hand button does.
        if (wv_invitation.canGoBack()) {
            wv_invitation.goBack();
        } else {
            finish();
        }
    }

    private void setUpWebView() {
        wv_invitation.loadUrl(url);
        WebSettings webSettings = wv_invitation.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setDomStorageEnabled(true);
        // 隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);
        // Returning true after loadUrl keeps every followed link inside this WebView instead of
        // handing it to another app, and each navigation sets the title bar's close label again.
        wv_invitation.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                com.orhanobut.logger.Logger.d("TAG", url);
                setTitleWithBackRight(title, "关闭");
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        wv_invitation.clearHistory();
        super.onDestroy();
    }
}

/*
 * Shows a web page whose title and url come from the launching intent. If EggApplication holds a
 * current user, its m_id is appended straight onto the url, so the caller's url must end where the
 * id belongs. Links tapped in the page load inside the same WebView. The back button steps back
 * through the WebView history before finishing, while the right back button finishes at once.
 */
package com.bellemex.eggproject.activity.web;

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
 * 网页{@link android.app.Activity}
 */
public class WebActivity extends BaseActivity implements BaseActionBarActivity.BackListener,
        BaseActionBarActivity.BackRightListener {

    //重写标题
    private String title;
    //加载url
    private String url;

    /**
     * Filled by ButterKnife.bind in onCreate, and set back to null by the binder's unbind.
     */
    @Bind//网页加载
    (R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_web_layout);
        // Must come before initWebView and loadUrl, which both dereference webView.
        ButterKnife.bind(this);
        readIntentExtras();
        inflateTitleModel();
        // getStringExtra returns null when the extra is absent, so title and url can be null here.
        setTitleWithBackRight(title, "");
        setBackRightListener(this);
        setBackListener(this);
        initWebView();

        if (EggApplication.currentUser == null) {
            webView.loadUrl(url);
        } else {
            // The empty string turns m_id into text: a url ending in "id=" with m_id 42 loads a
            // url ending in "id=42".
            webView.loadUrl(url + "" + EggApplication.currentUser.m_id);
        }

    }

    private void initWebView() {
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//跳转到要访问的新连接
                setTitleWithBackRight(title, "");
                return true;
            }
        });
    }

    private void readIntentExtras() {
        final Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
    }

    @Override
    public void onBackRightClick() {
        finish();
    }

    @Override
    public void onBackClick() {
        // Walks the WebView history first, so only a page with no earlier entry closes the
        // activity.
        if (webView.canGoBack()) {//返回键退回

            webView.goBack();//返回上一页面
        } else {
            finish();
        }
    }

}//end 类定义

/*
 * Hosts a private-custom-order web page in a WebView and turns special links from that page into
 * native product screens. onCreate configures the WebView before loading the page. The
 * WebViewClient intercepts each navigation: poweregg links carry Base64-encoded JSON that may open
 * a product detail, and other URLs load in the same WebView. The right title text opens the user's
 * own applications in a separate WebActivity.
 */
package com.bellemex.eggproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.energystation.ProductDetailRouter;
import com.bellemex.eggproject.activity.web.WebActivity;
import com.bellemex.eggproject.base.activity.BaseActionBarActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.logging.util.LogUtil;

/**
 * 私人定制
 */
public class PrivateCustomActivity extends BaseActivity implements BaseActionBarActivity.RightTitleListener{

    @Bind(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_web_layout);
        ButterKnife.bind(this);
        // Settings and the client are applied before loadUrl below, so the first page already runs
        // with JavaScript and DOM storage enabled.
        setUpWebView();
        inflateTitleModel();
        setTitleWithRightText("", "", R.color.text_fourth_color);
        setRightTitleListener(this);
        webView.loadUrl("http://n2.shop.example/v1/privateOrder/privateOrder.html");
    }

    private void setUpWebView() {
        WebSettings webSettings = webView.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        //不显示缩放按钮
        webSettings.setDisplayZoomControls(false);

        webView.setWebViewClient (new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.log("TAG", url);
                // "poweregg://" 后为 Base64 编码的 JSON 参数
                if (url.startsWith("poweregg://")) {
                    String paramString = url.substring(11);
                    // Decoded bytes become a String in the platform default charset; malformed
                    // Base64 makes Base64.decode throw IllegalArgumentException here.
                    String finalString = new String(Base64.decode(paramString,Base64.DEFAULT));
                    JsonParser jsonParser = new JsonParser();
                    // The cast expects the payload to be a JSON object; a JSON array or primitive
                    // would throw ClassCastException.
                    JsonObject candyAppEventObject = (JsonObject)jsonParser.parse(finalString);
                    // The product screen opens only when isPersonalTailorGood equals the string 1
                    // and the second key checked is present, and that key's value is passed as the
                    // product identifier; any other payload is ignored.
                    if (candyAppEventObject.has("isPersonalTailorGood") && candyAppEventObject.get("isPersonalTailorGood").getAsString().equals("1") && candyAppEventObject.has(""))
                        ProductDetailRouter.openProductDetail(PrivateCustomActivity.this, candyAppEventObject.get("").getAsString());
                } else {
                    view.loadUrl(url);
                }
                // Returning true tells the WebView the app handled the URL itself, which is why
                // ordinary URLs are loaded explicitly in the else branch.
                return true;
            }
        });
    }

    @Override
    public void onRightTitleClick() {
        Intent intent=new Intent(this, WebActivity.class);
        intent.putExtra("title","我的定制申请");
        intent.putExtra("url","http://n2.shop.example/v1/privateOrder/privateOrderMy.html");
        startActivity(intent);
    }
}

package com.bellemex.eggproject.activity.giftbag.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.applog.util.LogUtil;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.base.activity.BaseActionBarActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.wxshare.WeChatShare;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

public class MyGiftActivity extends BaseActivity implements BaseActionBarActivity.BackListener, BaseActionBarActivity.BackRightListener{
    @Bind(R.id.wv_invitation)
    WebView wv_invitation;
    private long lastClickTime = 0;
    private String shareTitle,shareContent,shareImage,packageId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_invitation);
        // Binding must come after setContentView, since the WebView is looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        inflateTitleModel();
        setBackListener(this);
        setBackRightListener(this);
        setTitleWithBackRight("","");

        //加载礼包页面并设置WebView
        setUpGiftWebView();
    }
    @Override
    public void onBackRightClick() {
        // The right title button closes the page whatever the WebView history holds.
        finish();
    }

    @Override
    public void onBackClick() {
        // Back first walks the WebView history, for example from a pack page back to the list;
        // only an empty history closes the activity.
        if (wv_invitation.canGoBack()) {
            wv_invitation.goBack();
        } else {
            finish();
        }
    }

    private void setUpGiftWebView() {
        // EggApplication.currentUser must be non-null here, or building the URL throws
        // NullPointerException.
        wv_invitation.loadUrl("http://n2.giftpack.example/v1/pack2/packList.html?m_id=" + EggApplication.currentUser.m_id);
        WebSettings settings = wv_invitation.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        //设置WebViewClient
        wv_invitation.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.log("TAG",url);
                setTitleWithBackRight("","");
                // Links with the custom scheme carry an action payload; other URLs load in this
                // same WebView, and returning true keeps the system from opening them elsewhere.
                if (url.startsWith("giftpack://")) {
                    long currentClickTime = Calendar.getInstance().getTimeInMillis();
                    // Example: taps at 10000 ms and 11500 ms differ by 1500, so the second is
                    // ignored; one at 12100 ms passes and becomes the new reference time.
                    if ((currentClickTime - lastClickTime) > 2000) {       //判断是否间隔超过2s
                        lastClickTime = currentClickTime;           //记录点击时间
                        String result = new String(Base64.decode(url.substring(11), Base64.DEFAULT));
                        JsonElement element = new JsonParser().parse(result);
                        // The cast assumes the payload is a JSON object; an array or primitive
                        // throws ClassCastException.
                        JsonObject object = (JsonObject) element;
                        // Only payloads with the isPackOnlySingleShare key start a share; image
                        // and package_id must then be present, because get returns null for a
                        // missing key and getAsString on it throws.
                        if (object.has("isPackOnlySingleShare")) {
                            shareTitle = object.get("").getAsString();
                            shareImage = object.get("image").getAsString();
                            packageId = object.get("package_id").getAsString();
                            // content is optional; without it a fixed default text is shared.
                            if (object.has("content"))
                                shareContent = object.get("content").getAsString();
                            else {
                                shareContent = "鸡年送个蛋给你啊";
                            }
                            // The first argument becomes package_no in the receive URL built by
                            // shareGiftPackage.
                            shareGiftPackage(shareTitle, shareContent,shareImage);
                        }
                    }
                }else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    private void shareGiftPackage(String packageNo, String title, String image) {
        // The whole URL is encoded so it can sit inside the redirect_uri query value of the WeChat
        // OAuth link; for example ':' becomes %3A and '/' becomes %2F.
        String encodeUrl = "http://n2.giftpack.example/v1/pack2/packReceive.html?package_no=" + packageNo;
        try {
            encodeUrl = URLEncoder.encode(encodeUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=" + encodeUrl + "&response_type=code&scope=snsapi_userinfo&state=123#wechat_redirect";
        // The share request is started and the success page opened at once, without waiting for a
        // share result; packageId from the last accepted payload is passed on.
        WeChatShare.getInstance().shareWebpageWithImage(this, false, url, title, image);
        Intent intent = new Intent(MyGiftActivity.this,ShareSuccessActivity.class);
        intent.putExtra("package_id",packageId);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Drops the WebView's navigation history before the activity is torn down.
        wv_invitation.clearHistory();
        super.onDestroy();
    }
}

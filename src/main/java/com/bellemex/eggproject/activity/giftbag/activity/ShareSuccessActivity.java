package com.bellemex.eggproject.activity.giftbag.activity;

import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.applog.util.LogUtil;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.MainRouter;
import com.bellemex.eggproject.base.activity.BaseActionBarActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.wxshare.WeChatShare;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShareSuccessActivity extends BaseActivity implements BaseActionBarActivity.BackListener, BaseActionBarActivity.BackRightListener{
    @Bind(R.id.wv_invitation)
    WebView wv_invitation;
    /**
     * packageId comes from the Intent extra; the other three are filled from the last sharing
     * payload.
     */
    private String shareTitle,shareContent,shareImage,packageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as the gift list screen, so the same wv_invitation binding applies.
        setContentView(R.layout.act_invitation);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleWithBackRight("","");
        setBackRightListener(this);
        setBackListener(this);
        setUpWebView();
    }

    @Override
    public void onBackRightClick() {
        finish();
    }

    @Override
    public void onBackClick() {
        // Back steps through WebView history first and closes the activity only when there is
        // nothing to go back to.
        if (wv_invitation.canGoBack()) {
            wv_invitation.goBack();
        } else {
            finish();
        }
    }

    private void setUpWebView() {
        // getStringExtra gives null when the extra is absent, and the concatenated URL then ends
        // in package_id=null.
        packageId = getIntent().getStringExtra("package_id");
        //加载需要显示的网页
        wv_invitation.loadUrl("http://n2.giftpack.example/v1/pack2/packShareCallback.html?package_id=" + packageId);
        //设置Web视图
        WebSettings settings = wv_invitation.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setDisplayZoomControls(false);
        //设置WebViewClient
        wv_invitation.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.log("TAG",url);
                if (url.startsWith("giftpack://")) {
                    String result = new String(Base64.decode(url.substring(11), Base64.DEFAULT));
                    JsonElement element = new JsonParser().parse(result);
                    JsonObject object = (JsonObject) element;
                    // Keys are tested in this order, so a payload holding several flags runs only
                    // the first matching action.
                    if (object.has("isCheckOrder")) {
                        setTitleWithBackRight("","");
                        // Requires EggApplication.currentUser to be non-null; the detail page
                        // replaces the current one inside this WebView.
                        wv_invitation.loadUrl("http://n2.giftpack.example/v1/pack2/packDetail.html?m_id=" + EggApplication.currentUser.m_id + "&package_id=" + packageId);
                    } else if (object.has("isContinueShop")) {
                        // Opens the main screen through MainRouter with an empty second argument.
                        MainRouter.openMain(ShareSuccessActivity.this,"");
                    } else if (object.has("isPackOnlySingleShare")) {
                        setTitleWithBackRight("","");
                        shareTitle = object.get("").getAsString();
                        shareImage = object.get("image").getAsString();
                        // content is optional; a fixed default text is used when it is missing.
                        if (object.has("content"))
                            shareContent = object.get("content").getAsString();
                        else {
                            shareContent = "鸡年送个蛋给你啊";
                        }
                        shareGiftPackage(shareTitle, shareContent,shareImage);
                    }
                }else {
                    view.loadUrl(url);
                }
                // Returning true means this client handles every URL itself, either as an action
                // or by loading it in this view.
                return true;
            }
        });
    }

    private void shareGiftPackage(String packageNo, String title, String image) {
        String encodeUrl = "http://n2.giftpack.example/v1/pack2/packReceive.html?package_no=" + packageNo;
        try {
            encodeUrl = URLEncoder.encode(encodeUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=" + encodeUrl + "&response_type=code&scope=snsapi_userinfo&state=123#wechat_redirect";
        WeChatShare.getInstance().shareWebpageWithImage(this, false, url, title, image);
        // After starting the share, the callback page for the same package is reloaded.
        wv_invitation.loadUrl("http://n2.giftpack.example/v1/pack2/packShareCallback.html?package_id="+packageId);
    }
}

package com.bellemex.eggproject.activity.account.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.wxshare.WeChatShare;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Calendar;
import com.github.mzule.activityrouter.annotation.Router;

/**
 * 我的-邀请好友
 */

@Router("friend_invitation")
public class InvitationActivity extends BaseActivity {
    @Bind(R.id.wv_invitation)
    WebView wv_invitation;

    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_invitation);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("好友邀请");
        setUpWebView();

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setUpWebView() {

        // Reads EggApplication.currentUser with no login check, so this screen expects a signed-in
        // user.
        wv_invitation.loadUrl("http://n2.mall.example/v1/invite/inviteList.html?m_id=" + EggApplication.currentUser.m_id);
        WebSettings settings = wv_invitation.getSettings();
        settings.setJavaScriptEnabled(true);  //设置支持javaScript
        settings.setDomStorageEnabled(true);  //开启本地DOM存储
        settings.setAllowFileAccess(false);    //不允许访问本地文件
        settings.setDisplayZoomControls(false);// 去掉缩放控件
        wv_invitation.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with this prefix never navigate. Every other URL is loaded in the same
                // WebView, and true is always returned, so no other app handles the link.
                if (url.startsWith("poweregg://")) {
                    Calendar cal = Calendar.getInstance();
                    long time = cal.getTimeInMillis();
                    // The gap must be strictly more than 2000 ms. Example: a link at 10000 ms
                    // after one handled at 9000 ms is ignored, while one at 11001 ms passes and
                    // becomes the new lastClickTime.
                    if (time - lastClickTime > 2000) {
                        // 两秒内不重复处理
                        lastClickTime = time;
                        String jsonStr = url.substring(11);
                        String s;
                        s = new String(Base64.decode(jsonStr, Base64.DEFAULT));
                        JsonParser parser = new JsonParser();  //创建JSON解析器
                        // The decoded text must be a JSON object; any other text makes the parse
                        // or this cast throw.
                        JsonObject object = (JsonObject) parser.parse(s);
                        // Compared through getAsString, so both a JSON string "1" and a number 1
                        // match. Any other value, or a missing key, does nothing.
                        if (object.has("isInvite") && object.get("isInvite").getAsString().equals("1")) {
                            WeChatShare.getInstance().shareWebpage(InvitationActivity.this, false, "http://n2.mall.example/v1/invite/inviteCode.html?m_id=" + EggApplication.currentUser.m_id, "好友邀请", "送你现金啦，快来领取！");
                        }
                    }
                } else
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

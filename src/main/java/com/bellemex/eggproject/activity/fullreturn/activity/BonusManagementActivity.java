/*
 * Shows the user's bonus totals, a web page for the current user and a withdraw button. onCreate
 * binds the views, requests the summary and loads the web page. When the summary arrives with
 * status "y", it fills the three amounts and is kept for the withdraw button. Withdrawing opens
 * the withdrawal screen with the formatted total, and any return from that screen requests the
 * summary again. The right title text opens the operation detail list.
 */
package com.bellemex.eggproject.activity.fullreturn.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.WithdrawalActivity;
import com.bellemex.eggproject.activity.fullreturn.NativeRouter;
import com.bellemex.eggproject.network.bonus.BonusService;
import com.bellemex.eggproject.base.activity.BaseActionBarActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.entity.BonusHomeRep;
import com.bellemex.eggproject.entity.BonusHomeResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.util.PriceFormatter;
import com.github.mzule.activityrouter.annotation.Router;

/**
 * 分红管理
 */
@Router("bonus_management")
public class BonusManagementActivity extends BaseActivity implements BaseActionBarActivity.RightTitleListener {

    @Bind(R.id.wv_bonus)
    WebView wv_bonus;

    @Bind(R.id.tv_total_bonus)
    TextView tv_total_bonus; // 总红利

    @Bind(R.id.tv_today_earnings)
    TextView tv_today_earnings; // 今日收益

    @Bind(R.id.tv_total_earnings)
    TextView tv_total_earnings; // 累计收益

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bonus_management);
        ButterKnife.bind(this);
        inflateTitleModel();
        setRightTitleListener(this);
        setTitleWithRightText("分红管理", "操作记录", R.color.text_seventh_color);
        // The summary request is asynchronous, so the web view is set up before the response comes
        // back.
        loadBonusHome();
        initWebView();
    }

    //按钮点击操作记录
    @Override
    public void onRightTitleClick() {
        NativeRouter.openBonusOperationalDetails(this);
    }

    /**
     * Last summary received with status "y". It is null until then, so commit does nothing before
     * the first successful load.
     */
    private BonusHomeRep bonusHome;
    @OnClick(R.id.tv_commit)
    public void commit() {
        if (bonusHome != null) {
            Intent intent = new Intent(this, WithdrawalActivity.class);
            // Hands over the total bonus, already formatted as text, under the "price" key.
            intent.putExtra("price", PriceFormatter.formatPrice(bonusHome.total_bonus));
            // Request code 84 is never checked on return.
            startActivityForResult(intent, 84);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the summary on every return, whatever the request or result code, so the amounts
        // are fetched again after leaving the withdrawal screen.
        loadBonusHome();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        //WebSettings对WebView进行配置和管理
        WebSettings settings = wv_bonus.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);

        //缩放的操作
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        // Built-in zoom with the zoom controls hidden leaves pinch zoom available without
        // on-screen buttons.
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        // A wide viewport combined with overview mode fits the page width to the screen.
        settings.setLoadWithOverviewMode(true);
        // Appends the current user's m_id to the page address, so EggApplication.currentUser must
        // be set before this screen opens.
        wv_bonus.loadUrl("https://n2.shop.example/v1/CanvasIncome.html?m_id=" + EggApplication.currentUser.m_id);
    }

    private void showBonusHome(BonusHomeRep bonusHome) {
        // A null summary leaves the three text views as the layout set them.
        if (bonusHome != null) {
            tv_total_bonus.setText(PriceFormatter.formatPrice(bonusHome.total_bonus)); // 总红利
            tv_today_earnings.setText(PriceFormatter.formatPrice(bonusHome.today_bonus)); // 今日收益
            tv_total_earnings.setText(PriceFormatter.formatPrice(bonusHome.total_income)); // 累计收益
        }
    }

    // 请求分红汇总数据
    private void loadBonusHome() {
        BonusService.getInstance().loadBonusHome(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                BonusHomeResult result = (BonusHomeResult) o;
                // Any other status leaves both the views and bonusHome unchanged.
                if (result.status.equals("y")) {
                    showBonusHome(result.result); // 导入内容
                    // Stored after display. If result.result is null, bonusHome becomes null and
                    // commit does nothing again.
                    bonusHome = result.result;
                }
            }
        }, this));
    }
}

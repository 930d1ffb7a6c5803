/*
 * A fragment (it extends BaseFragment) that shows the user's bonus account summary, one banner
 * image and an embedded web page. initViews binds the views, configures the WebView and routes
 * every click through onClick. onActivityReady then starts two service requests: one for the
 * banner list and one for the bonus summary. The accepted summary is kept in bonusHome, which the
 * withdrawal click reads later. The web page is loaded only from inside the summary callback.
 */
package com.bellemex.eggproject.activity.fullreturn.bonus;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellemex.applibrary.glide.ImageLoader;
import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.WithdrawalActivity;
import com.bellemex.eggproject.activity.account.AccountRouter;
import com.bellemex.eggproject.activity.account.activity.TopUpActivity;
import com.bellemex.eggproject.activity.fullreturn.NativeRouter;
import com.bellemex.eggproject.activity.main.activity.MainActivity;
import com.bellemex.eggproject.base.activity.BaseFragment;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.entity.BonusHomeRep;
import com.bellemex.eggproject.entity.BonusHomeResult;
import com.bellemex.eggproject.entity.banner.HomeBannerRep;
import com.bellemex.eggproject.entity.banner.HomeBannerResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.network.api.ShopService;
import com.bellemex.eggproject.util.KefuChatHelper;
import com.bellemex.eggproject.util.PriceFormatter;
import com.bellemex.eggproject.util.ScreenUtil;

import java.util.ArrayList;

public class BonusActivity extends BaseFragment implements View.OnClickListener {
    private TextView cashBack,totalCoins,avgRate,totalBonus,totalIncome,balance;
    /**
     * Stays null until a summary response passes the checks in bindActivity, so the withdrawal row
     * does nothing before then.
     */
    private BonusHomeRep bonusHome;
    private ImageView bonusImage;
    /**
     * Starts as an empty list and is replaced wholesale by the banner response; showBanner uses
     * only its first element.
     */
    private ArrayList<HomeBannerRep> banners = new ArrayList<>();
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_bonus_layout;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        LinearLayout llCenterWithdrawal = (LinearLayout) findView(R.id.ll_center_withdrawal);

        totalCoins = (TextView) findView(R.id.tv_total_coins);
        avgRate = (TextView) findView(R.id.tv_avg_rate);
        totalBonus = (TextView) findView(R.id.tv_total_bonus);
        totalIncome = (TextView) findView(R.id.tv_total_income);
        bonusImage = (ImageView) findView(R.id.iv_bonus);

        TextView title = (TextView) findView(R.id.tv_actionbar_title);
        cashBack = (TextView) findView(R.id.tv_cash_back);
        ImageView iv_first = (ImageView) findView(R.id.iv_first);
        balance = (TextView) findView(R.id.tv_balance);
        ImageView iv_second = (ImageView) findView(R.id.iv_second);
        LinearLayout ll_integral = (LinearLayout) findView(R.id.ll_integral);
        LinearLayout ll_bonus = (LinearLayout) findView(R.id.ll_bonus);
        ImageView iv_service = (ImageView) findView(R.id.iv_service);
        ImageView iv_home_search = (ImageView) findView(R.id.iv_home_search);

        webView = (WebView) findView(R.id.wv_bonus);
        // JavaScript and DOM storage are on for the page loaded in bindActivity, and file access
        // stays off. Wide viewport plus overview mode fits wide pages to the screen width, and
        // pinch zoom is allowed without on-screen zoom buttons.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);

        // INVISIBLE hides the shared action bar's search icon but keeps its space, so the title
        // layout does not shift.
        iv_home_search.setVisibility(View.INVISIBLE);

        title.setText("示例全额返");

        // All six views share this fragment as their listener; onClick tells them apart by view
        // id.
        ll_integral.setOnClickListener(this);
        iv_service.setOnClickListener(this);
        ll_bonus.setOnClickListener(this);
        iv_first.setOnClickListener(this);
        iv_second.setOnClickListener(this);
        llCenterWithdrawal.setOnClickListener(this);
    }

    @Override
    protected void onActivityReady() {
        // The two requests are started back to back, and nothing here orders their responses
        // relative to each other.
        loadBanners();
        bindActivity();
    }

    @Override
    protected void initData() {

    }

    /**
     * A response is accepted only when its outer status is "y" and the inner info and status are
     * both empty (TextUtils treats null and "" alike); only then is it stored and shown. The web
     * page loads whatever the outcome, with the current user's m_id in the query, so
     * EggApplication.currentUser must be set.
     */
    public void bindActivity() {
        ShopService.getInstance().loadBonusHome(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object obj) {
                BonusHomeResult bonusHomeResult = (BonusHomeResult) obj;
                if(bonusHomeResult.status.equals("y") && TextUtils.isEmpty(bonusHomeResult.result.info) && TextUtils.isEmpty(bonusHomeResult.result.status)){
                    bonusHome = bonusHomeResult.result;
                    showBonusHome(bonusHomeResult.result);
                }
                webView.loadUrl("http://n2.appserver.example/v1/CanvasIncome.html?m_id="+ EggApplication.currentUser.m_id);
            }
        },context,false));
    }

    /**
     * Amounts go through PriceFormatter, and the balance gets a 元 suffix. avg_rate is printed as
     * is, followed by a single percent sign because %% is the format escape; a rate of 5.2 shows
     * as 5.2%.
     */
    private void showBonusHome(BonusHomeRep bonusHome){
        if(bonusHome != null){
            totalCoins.setText(String.format("%s", PriceFormatter.formatPrice(bonusHome.expected_profit)));
            totalBonus.setText(String.format("%s", PriceFormatter.formatPrice(bonusHome.today_bonus)));
            totalIncome.setText(String.format("%s", PriceFormatter.formatPrice(bonusHome.total_income)));
            balance.setText(String.format("%s元", PriceFormatter.formatPrice(bonusHome.total_bonus)));
            cashBack.setText(PriceFormatter.formatPrice(bonusHome.cash_back));
            avgRate.setText(String.format("%s%%", bonusHome.avg_rate));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_service:
                KefuChatHelper.startKefuChat(this.context);
                break;
            case R.id.ll_integral:
                AccountRouter.openIntegralManagement(BonusActivity.this.context);
                break;
            case R.id.ll_bonus:
                NativeRouter.openBonusManagement(BonusActivity.this.context);
                break;
            case R.id.iv_first:
                // Assumes the host context is MainActivity; any other host makes the cast throw
                // ClassCastException.
                MainActivity mainActivity = (MainActivity) this.context;
                mainActivity.selectTab(4);
                break;
            case R.id.iv_second:
                Intent intent2 = new Intent(context, TopUpActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_center_withdrawal:
                // The formatted total_bonus goes out as the "price" extra. Because the host
                // activity starts it with request code 153, the result reaches that activity's
                // onActivityResult, not this fragment's.
                if(bonusHome != null){
                    Intent intent1 = new Intent(context, WithdrawalActivity.class);
                    intent1.putExtra("price", PriceFormatter.formatPrice(bonusHome.total_bonus));
                    getActivity().startActivityForResult(intent1, 153);
                }
                break;
        }
    }

    /**
     * Returns early when there are no banners. Otherwise the image is sized to the full screen
     * width with half of it as height (a 1080 px screen gives 1080 x 540), editing the existing
     * layout params object in place. Then the first banner's desc is loaded as the image source.
     */
    private void showBanner() {
        if (CollectionUtils.isEmpty(banners)) {
            return;
        }
        DisplayMetrics dm = ScreenUtil.getDisplayMetrics(context);
        int screenWidth = dm.widthPixels;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bonusImage.getLayoutParams();
        params.height = (int) (screenWidth * 1.00f / 2.0f * 1.00f);
        params.width = screenWidth;
        ImageLoader.getInstance().loadImage(context,banners.get(0).desc,bonusImage);
    }

    /**
     * 轮播图数据
     */
    private void loadBanners() {
        ShopService.getInstance().loadBanners(new ProgressSubscriber<HomeBannerResult>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object obj) {
                HomeBannerResult homeBannerResult = (HomeBannerResult) obj;
                // The whole list is replaced by the response result before redrawing, so an
                // earlier list is discarded.
                banners = homeBannerResult.result;
                showBanner();
            }
        }, context,false),"5");
    }
}

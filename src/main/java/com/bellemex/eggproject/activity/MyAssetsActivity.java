/*
 * Shows the user's cash, points and bonus from the assets service, and opens related account
 * screens from four rows. onCreate binds the views and then calls loadAssets. Its callback stores
 * the result in assetsData and fills the three text views. assetsData is the only state shared
 * between that callback and the click handlers.
 */
package com.bellemex.eggproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.AccountRouter;
import com.bellemex.eggproject.activity.account.activity.CashWithdrawalActivity;
import com.bellemex.eggproject.activity.account.activity.TopUpActivity;
import com.bellemex.eggproject.activity.freeconvertibility.activity.BackClassificationActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.AssetsData;
import com.bellemex.eggproject.entity.UserAssetsResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.network.api.ShopService;
import com.bellemex.eggproject.util.PriceFormatter;

/**
 * 我的资产
 */
public class MyAssetsActivity extends BaseActivity {

    @Bind(R.id.ll_top_up)//充值
            LinearLayout ll_top_up;
    @Bind(R.id.ll_withdrawal)//提现
            LinearLayout ll_withdrawal;
    @Bind(R.id.ll_classification)//金额可自由转换
            LinearLayout ll_classification;
    @Bind(R.id.ll_share_withdrawal)//分享收益提现
            LinearLayout ll_share_withdrawal;
    @Bind(R.id.tv_cash)//现金
            TextView tv_cash;
    @Bind(R.id.tv_integral)//积分
            TextView tv_integral;
    @Bind(R.id.tv_bonus)//可提现佣金
            TextView tv_bonus;

    /**
     * Last successful assets result. It is null until loadAssets succeeds, and it is left
     * unchanged when a response carries a status other than y.
     */
    private AssetsData assetsData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_assets);
        // Must run after setContentView so the bound fields find their views; the loadAssets
        // callback writes to them.
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("");
        // The request runs once per onCreate; nothing in this class reloads the figures when the
        // user returns from one of the opened screens.
        loadAssets(true);
    }

    @OnClick(R.id.ll_top_up)
    public void topUp(){
        startActivity(new Intent(this, TopUpActivity.class));
    }

    @OnClick(R.id.ll_withdrawal)
    public void withdrawal(){
        startActivity(new Intent(this, CashWithdrawalActivity.class));
    }

    @OnClick(R.id.ll_classification)
    public void classification(){
        Intent intent=new Intent(this, BackClassificationActivity.class);
        intent.putExtra("title","");
        startActivity(intent);
    }

    @OnClick(R.id.ll_share_withdrawal)
    public void shareWithdrawal(){
        // The bonus is known only once the assets request has succeeded.
        if (assetsData != null) {
            // The bonus is passed through formatPrice before it goes to AccountRouter, whereas the
            // bonus text view is filled with valueOrZero instead.
            AccountRouter.openWithdrawBalance(this, PriceFormatter.formatPrice(assetsData.total_bonus));
        }
    }

    private void loadAssets(boolean isProgress){
        // The listener is raw-typed, so the result arrives as Object and is cast below; the
        // activity itself is passed as the subscriber's context.
        ShopService.getInstance().loadUserAssets(new ProgressSubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                if (o != null) {
                    UserAssetsResult userAssetsResult = (UserAssetsResult) o;
                    // Only a status of exactly y counts as success; status is expected to be
                    // non-null, since equals is called on it.
                    if (userAssetsResult.status.equals("y")) {
                        assetsData = userAssetsResult.result;
                        // balance is shown as received, while points go through formatPrice and
                        // bonus through valueOrZero.
                        tv_cash.setText(assetsData.balance);
                        tv_integral.setText(PriceFormatter.formatPrice(assetsData.total_coins));
                        tv_bonus.setText(PriceFormatter.valueOrZero(assetsData.total_bonus));
                    }
                }
            }
        },this,isProgress));

    }
}

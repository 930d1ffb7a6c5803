/*
 * Lets the user withdraw part or all of an amount passed in when the screen is opened. The route
 * pattern puts the price path segment into the intent extras, and showWithdrawableAmount stores
 * and displays it. requestWithdrawal sends either the typed amount or that whole price. A
 * successful response clears the input and closes the screen, and the right title text opens a
 * protocol page in WebActivity.
 */
package com.bellemex.eggproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.web.WebActivity;
import com.bellemex.eggproject.base.activity.BaseActionBarActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.WithdrawBalanceResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.api.EggApi;
import com.github.mzule.activityrouter.annotation.Router;

/**
 * 提现
 */
@Router("withdrawal_balance/:price")
public class WithdrawalActivity extends BaseActivity implements BaseActionBarActivity.RightTitleListener {

    @Bind(R.id.tv_user_bonus)//可提现金额
    TextView tv_user_bonus;
    @Bind(R.id.tv_ok)
    TextView tv_ok;//确定按钮
    @Bind(R.id.et_bonus)
    EditText et_bonus;

    /**
     * Set once in onCreate from the price extra; both the label and the zero check in
     * requestWithdrawal read it.
     */
    private String price;//可提现金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_withdrawal_layout);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleWithRightText("", "", R.color.fml_info_gray);
        setRightTitleListener(this);
        showWithdrawableAmount();
    }

    private void showWithdrawableAmount() {
        // Read as a string extra: through the route, for example, withdrawal_balance/12.50 gives a
        // price of 12.50.
        price = getIntent().getStringExtra("price");
         tv_user_bonus.setText(price);
    }

    @Override
    public void onRightTitleClick() {
        Intent intent=new Intent(this, WebActivity.class);
        intent.putExtra("title","");
        intent.putExtra("url","http://n2.shop.example/v1/Protocol.html?id=24");
        startActivity(intent);
    }

    @OnClick(R.id.tv_ok)
    public void withdrawal(){
        requestWithdrawal();
    }

    private void requestWithdrawal() {
        // The amount typed in, or the whole withdrawable amount when none is typed.
        String amount = TextUtils.isEmpty(et_bonus.getText()) ? price : et_bonus.getText().toString();
        // The zero check uses the withdrawable price, not the typed amount: with a price of 0.00
        // the toast shows and no request is made, even if something is typed. price must parse as
        // a number, or valueOf throws NumberFormatException.
        double bobo=Double.valueOf(price);
        if(bobo==0){
            ToastUtils.showToast(WithdrawalActivity.this, "当前可提取金额为零");
        }else{
            // amount goes in as the second argument; with a price of 12.50 and an input of 5 it
            // sends 5, and with the input empty it sends 12.50.
            EggApi.getInstance().withdrawBalance(new ProgressSubscriber<>(new SubscriberOnNextListener<WithdrawBalanceResult>() {
                @Override
                public void onNext(WithdrawBalanceResult withdrawBalanceResult) {
                    // On any status other than y, the screen stays open and the typed input is
                    // kept.
                    if (withdrawBalanceResult.status.equals("y")) {
                        et_bonus.setText("");
                        ToastUtils.showToast(WithdrawalActivity.this, "");
                        finish();
                    }
                }
            }, this), amount);
        }
    }
}

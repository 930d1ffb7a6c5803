/*
 * Confirmation screen shown after a card is bound. Both the commit button and the title bar's back
 * action end it with result code 23, which BindBankCardActivity uses to close itself as well.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.base.activity.BaseActionBarActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;

public class BindBankCardSuccessActivity extends BaseActivity implements BaseActionBarActivity.BackListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bind_bank_success);
        // Registers this screen for the title bar's back action, so that going back also returns
        // 23.
        setBackListener(this);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("绑定银行卡");
    }

    @OnClick(R.id.tv_commit)
    public void commit() {
        setResult(23, new Intent());
        finish();
    }

    @Override
    public void onBackClick() {
        setResult(23, new Intent());
        finish();
    }

}

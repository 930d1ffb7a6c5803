/*
 * Shows one recharge record: onCreate reads the record id from the "r_id" extra and asks
 * TopUpDetailPresenter to load it, and the presenter fills the screen through the four setters.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.security.TopUpDetailPresenter;
import com.bellemex.eggproject.base.activity.BaseActivity;

public class TopUpDetailActivity extends BaseActivity implements TopUpDetailPresenter.TopUpDetailView {
    private String recordId;
    /**
     * Built in the constructor with this activity as its view, so it is ready before onCreate
     * calls loadTopUpDetail.
     */
    private TopUpDetailPresenter presenter;
    @Bind(R.id.tv_amount)
    TextView tv_amount;

    @Bind(R.id.tv_time)
    TextView tv_time;

    @Bind(R.id.tv_payment_no)
    TextView tv_payment_no;

    @Bind(R.id.tv_balance)
    TextView tv_balance;

    public TopUpDetailActivity() {
        presenter = new TopUpDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_top_up_detail);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("充值明细");
        // Must run before the load call below; otherwise recordId is still null when it is passed
        // to the presenter.
        readRecordId();
        presenter.loadTopUpDetail(this, recordId);
    }

    private void readRecordId() {
        Intent intent = getIntent();
        recordId = intent.getStringExtra("r_id");
    }

    @Override
    public void setAmount(String str) {
        tv_amount.setText(str);
    }

    @Override
    public void setTime(String str) {
        tv_time.setText(str);
    }

    @Override
    public void setBalance(String str) {
        tv_balance.setText(str);
    }

    /**
     * setNote writes into tv_payment_no, the view bound for the payment number.
     */
    @Override
    public void setNote(String str) {
        tv_payment_no.setText(str);
    }
}

/*
 * Screen that shows one withdrawal's details. It reads the record id from the launching intent and
 * asks WithdrawDetailPresenter to load it. The amount, time, balance and note come back through
 * the view interface it implements, and each is written straight into one bound text view.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.security.WithdrawDetailPresenter;
import com.bellemex.eggproject.base.activity.BaseActivity;

public class WithdrawDetailActivity extends BaseActivity implements WithdrawDetailPresenter.WithdrawDetailView {

    @Bind(R.id.tv_amount) TextView tv_amount;
    @Bind(R.id.tv_time) TextView tv_time;
    @Bind(R.id.tv_balance) TextView tv_balance;
    @Bind(R.id.tv_note) TextView tv_note;

    private WithdrawDetailPresenter presenter;
    private String withdrawId;

    /**
     * The presenter is created with this activity as its view before onCreate runs, so it already
     * exists when the load is started.
     */
    public WithdrawDetailActivity() {
        presenter = new WithdrawDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the ids up in the
        // inflated views.
        setContentView(R.layout.act_withdraw_detail);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("提现明细");
        // The id must be read before the load call below, which uses it; without an "r_id" extra,
        // null is passed on.
        loadWithdrawId();
        presenter.loadWithdrawDetail(this, withdrawId);
    }

    private void loadWithdrawId() {
        withdrawId = getIntent().getStringExtra("r_id");
    }

    @Override
    public void setAmount(String withdrawAmount) {
        tv_amount.setText(withdrawAmount);
    }

    @Override
    public void setTime(String time) {
        tv_time.setText(time);
    }

    @Override
    public void setBalance(String balance) {
        tv_balance.setText(balance);
    }

    @Override
    public void setNote(String note) {
        tv_note.setText(note);
    }
}

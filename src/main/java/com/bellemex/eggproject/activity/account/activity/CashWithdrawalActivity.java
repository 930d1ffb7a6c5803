/*
 * Lets the user withdraw cash from an account balance to a bound bank card. onCreate sets up the
 * title bar and the loaders. The card loader's callback fills in the masked card number and the
 * red-highlighted balance, and reveals the commit button. commit (a typed amount) or allWithdrawal
 * (the whole balance) sets withdrawAmount and hands it to validateAndConfirmWithdrawal, which
 * checks limits and opens a confirmation dialog. Confirming submits the request; on success the
 * callback updates the shown balance, broadcasts a refresh and reloads card data.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.api.presenter.BankCardChecker;
import com.bellemex.eggproject.api.presenter.BackToWalletRequest;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.base.activity.BaseActionBarActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.BackToResult;
import com.bellemex.eggproject.entity.CheckCardData;
import com.bellemex.eggproject.util.NumberChecker;
import com.bellemex.eggproject.util.PriceFormatter;
import com.bellemex.eggproject.widget.dialog.ConfirmDialog;

public class CashWithdrawalActivity extends BaseActivity implements BaseActionBarActivity.RightTitleListener {
    private BackToWalletRequest withdrawPresenter;
    private BankCardChecker checkCardPresenter;
    /**
     * Last card data received. It is null until the first load result arrives, and commit,
     * allWithdrawal and the withdrawal callback all read it.
     */
    private CheckCardData checkCardData;
    /**
     * Amount string shared by the click handlers, validation, submission and the balance update
     * after success. Each click resets it to "0" first.
     */
    private String withdrawAmount = "0";

    @Bind(R.id.tv_commit)
    TextView tv_commit;

    @Bind(R.id.tv_bank_card)
    TextView tv_bank_card;

    @Bind(R.id.tv_can_price)
    TextView tv_can_price;

    @Bind(R.id.et_withdrawal)
    EditText et_withdrawal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cash_withdrawal);
        ButterKnife.bind(this);
        inflateTitleModel();
        // The right title text opens withdrawal history through onRightTitleClick.
        setRightTitleListener(this);
        setTitleWithRightText("提现", "提现记录", R.color.text_sixth_color);
        initPresenters();
        loadCardData();
    }

    /**
     * Creates both loaders and registers their callbacks. This must run before loadCardData(),
     * which uses checkCardPresenter.
     */
    private void initPresenters() {
        checkCardPresenter = new BankCardChecker();
        withdrawPresenter = new BackToWalletRequest();

        checkCardPresenter.setCallback(new ResultCallback<CheckCardData>() {
            @Override
            public void onResult(CheckCardData checkCardResult) {
                // A null result leaves the previous card data and views unchanged.
                if (checkCardResult != null) {
                    checkCardData = checkCardResult;
                    // Shows only the last four characters of pay_number; a number ending 6789
                    // appears as (****6789).
                    tv_bank_card.setText(String.format("银行卡号： (****%s)", checkCardData.pay_number.substring(checkCardData.pay_number.length() - 4, checkCardData.pay_number.length())));
                    tv_commit.setVisibility(View.VISIBLE);
                    showBalance(checkCardData.balance);
                }
            }
        });

        withdrawPresenter.setCallback(new ResultCallback<BackToResult>() {
            @Override
            public void onResult(BackToResult withdrawResult) {
                if (withdrawResult != null) {
                    ToastUtils.showToast(CashWithdrawalActivity.this, "提取成功");
                    // Updates the local balance at once, for example balance 100 minus amount 30
                    // becomes "70.0" through Double arithmetic. loadCardData below then replaces
                    // it with the server value when that arrives.
                    checkCardData.balance = "" + (Double.valueOf(checkCardData.balance) - Double.valueOf(withdrawAmount));
                    showBalance(checkCardData.balance);
                    // Sends a local broadcast with action EGG_MAIN_ACTIVITY and my_refresh=true,
                    // so a receiver registered for that action in this process can refresh.
                    LocalBroadcastManager.getInstance(CashWithdrawalActivity.this).sendBroadcast(new Intent("EGG_MAIN_ACTIVITY").putExtra("my_refresh", true));
                    loadCardData();
                } else {
                    ToastUtils.showToast(CashWithdrawalActivity.this, "提取失败");
                }
            }
        });

    }

    private void showBalance(String balance) {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        SpannableStringBuilder spannableString = new SpannableStringBuilder("当前可用现金 " + balance + " 元");
        // The prefix is six characters plus a space, so the red span runs from index 6 to
        // 7+balance.length(). For balance 12.5 it covers indexes 6 to 11, which is the space and
        // the number, and leaves the trailing 元 uncolored.
        spannableString.setSpan(colorSpan, 6, balance.length() + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_can_price.setText(spannableString);
    }

    @Override
    public void onRightTitleClick() {
        startActivity(new Intent(this, CashHistoryActivity.class));
    }

    /**
     * Checks run in this order: empty input, NumberChecker.isNumeric, zero amount, then zero
     * balance. Only input passing all of them becomes withdrawAmount.
     */
    @OnClick(R.id.tv_commit)
    public void commit() {
        withdrawAmount = "0";
        // Each check reads the field text afresh. When input fails a check, its toast is shown and
        // withdrawAmount stays "0".
        if (TextUtils.isEmpty(et_withdrawal.getEditableText().toString())) {
            ToastUtils.showToast(CashWithdrawalActivity.this, "提现金额不能为空");
        } else if (!NumberChecker.isNumeric(et_withdrawal.getEditableText().toString())) {
            ToastUtils.showToast(CashWithdrawalActivity.this, "金额错误");
        } else if (Double.valueOf(et_withdrawal.getEditableText().toString()) == 0) {
            ToastUtils.showToast(CashWithdrawalActivity.this, "提现金额为0，无法提现");
        } else if (Double.valueOf(checkCardData.balance) == 0) {
            ToastUtils.showToast(CashWithdrawalActivity.this, "可用现金0元，无法提现");
        } else if (NumberChecker.isNumeric(et_withdrawal.getEditableText().toString())) {
            withdrawAmount = et_withdrawal.getEditableText().toString();
            validateAndConfirmWithdrawal();
        } else {
            ToastUtils.showToast(CashWithdrawalActivity.this, "金额错误");
        }
    }

    public void validateAndConfirmWithdrawal() {
        // Bounds apply in order: at most 100000, at least 0.01, then not above the current
        // balance. For example, 0.005 fails the second check, and 150 against balance 100 fails
        // the third.
        if (Double.valueOf(withdrawAmount) > 100000) {
            ToastUtils.showToast(CashWithdrawalActivity.this, "提现金额不能大于100000元");
        } else if (Double.valueOf(withdrawAmount) < 0.01) {
            ToastUtils.showToast(CashWithdrawalActivity.this, "提现金额不能小于0.01元");
        } else if (Double.valueOf(withdrawAmount) > Double.valueOf(checkCardData.balance)) {
            ToastUtils.showToast(CashWithdrawalActivity.this, "超出可用提现金额范围");
        } else {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
            SpannableStringBuilder spannableString = new SpannableStringBuilder("提现金额: " + withdrawAmount + " 元");
            // The label 提现金额: is five characters plus a space, so the span from 5 to length+6
            // colors the space and the amount. For 50 it covers indexes 5 to 8.
            spannableString.setSpan(colorSpan, 5, withdrawAmount.length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            final ConfirmDialog dialog = new ConfirmDialog(CashWithdrawalActivity.this, spannableString, "预计两小时到账",
                    "确认", "取消", true, true);

            dialog.setConfirmDialogListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    // The dialog closes before submitting, and the result arrives in the callback
                    // set in initPresenters().
                    dialog.cancel();
                    withdrawPresenter.submit(CashWithdrawalActivity.this, PriceFormatter.formatPrice(withdrawAmount));
                }

                @Override
                public void onCancel() {
                    dialog.cancel();
                }
            });

            // Not cancelable, so only the two buttons close the dialog.
            dialog.setCancelable(false);
            dialog.showDialog();
        }
    }

    /**
     * Requests card data and balance, which arrive in the callback set in initPresenters(). It
     * runs on start and again after each successful withdrawal.
     */
    private void loadCardData() {
        checkCardPresenter.load(this);

    }

    @OnClick(R.id.tv_all_withdrawal)
    public void allWithdrawal() {
        withdrawAmount = "0";
        // Before card data has loaded, this does nothing. Otherwise the whole balance string goes
        // through the same limit checks as a typed amount.
        if (checkCardData != null) {
            withdrawAmount = checkCardData.balance;
            validateAndConfirmWithdrawal();
        }
    }

}

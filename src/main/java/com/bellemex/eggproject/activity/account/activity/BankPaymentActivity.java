/*
 * Screen for confirming a card payment with an SMS code. It shows the price and product from the
 * launching intent, calls the presenter's sendPrePayCode straight away, and fills in card and
 * holder details when the info callback reports them. The resend label counts down by posting one
 * delayed message per second to a handler that holds the activity weakly and calls updateCountdown
 * back. Commit needs the agreement mark to be ticked. A successful payment sends a local broadcast
 * to the order screen and, in the top-up flow, opens TopUpActivity, while a failed payment closes
 * this screen.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.security.PaymentPresenter;
import com.bellemex.eggproject.activity.web.WebActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.PrePayUser;
import com.bellemex.eggproject.util.PriceFormatter;

import java.lang.ref.WeakReference;

public class BankPaymentActivity extends BaseActivity {
    @Bind(R.id.tv_send_code)
    TextView tv_send_code;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_product)
    TextView tv_product;
    @Bind(R.id.tv_bank_number)
    TextView tv_bank_number;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_id_card)
    TextView tv_id_card;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.iv_selected)
    ImageView iv_selected;
    /**
     * Created lazily by updateCountdown or sendCode, whichever runs first.
     */
    private CountdownHandler countdownHandler;
    /**
     * Seconds left before the resend label becomes clickable again; updateCountdown lowers it and
     * sendCode sets it back to 60.
     */
    private int countdown = 60;
    private String price;
    /**
     * Flipped by agree; commit refuses to submit while this is false.
     */
    private boolean agreed = false;
    /**
     * Read from the to_up extra. It decides whether readPaymentExtras forwards a recharge number
     * and whether a successful payment opens TopUpActivity.
     */
    private boolean topUp = false;

    private PaymentPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bank_payment);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("认证支付");
        // Must run before readPaymentExtras, which calls setRechargeNo on the presenter created here.
        initPresenter();
        readPaymentExtras();
        // Relies on price having been read from the intent by readPaymentExtras just above.
        presenter.sendPrePayCode(this, price);
        // Starts the countdown without resetting it, so from the initial 60 the label shows 59 at
        // once and then one less each second.
        updateCountdown();
    }

    private void initPresenter() {
        presenter = new PaymentPresenter();
        // Card and holder details arrive through this callback; if they fail, a toast is shown and
        // the screen stays open.
        presenter.setInfoCallback(new PaymentPresenter.PaymentInfoCallback() {
            @Override
            public void onPaymentInfo(PrePayUser prePayUser) {
                tv_bank_number.setText(prePayUser.pay_number);
                tv_name.setText(prePayUser.name);
                tv_id_card.setText(prePayUser.id_no);
                tv_phone.setText(prePayUser.phone_number);
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showToast(BankPaymentActivity.this, message);
            }
        });
        presenter.setResultCallback(new PaymentPresenter.PaymentResultCallback() {
            @Override
            public void onSuccess(String message) {
                // The broadcast carries the action ORDER_PAYMENT_ACTIVITY with bankCardPayment set
                // to true, for a receiver registered with the local broadcast manager.
                LocalBroadcastManager.getInstance(BankPaymentActivity.this).sendBroadcast(new Intent("ORDER_PAYMENT_ACTIVITY").putExtra("bankCardPayment", true));
                ToastUtils.showToast(BankPaymentActivity.this, message);
                // In the top-up flow TopUpActivity is opened on top; this activity is not finished
                // here in either case.
                if(topUp){
                    startActivity(new Intent(BankPaymentActivity.this,TopUpActivity.class));
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showToast(BankPaymentActivity.this, message);
                // Unlike a failure to load details, a failed payment closes the screen.
                finish();
            }
        });

    }

    private void readPaymentExtras() {
        Intent intent = getIntent();
        // The raw price extra is passed through PriceFormatter before it is shown and before
        // onCreate passes it to sendPrePayCode.
        price = PriceFormatter.formatPrice(intent.getStringExtra("price"));
        String prodct = intent.getStringExtra("product");
        topUp = intent.getBooleanExtra("to_up", false);
        // The presenter gets a recharge number only in the top-up flow; otherwise setRechargeNo is
        // not called from here.
        if(topUp){
            String tradeNumber = intent.getStringExtra("recharge_no");
            presenter.setRechargeNo(tradeNumber);
        }
        tv_price.setText(price);
        tv_product.setText(prodct);
    }

    /**
     * The class is static and holds the activity only through a weak reference, so queued messages
     * do not keep the activity reachable. If the activity has been collected, the tick is dropped
     * and the countdown stops.
     */
    static class CountdownHandler extends Handler {
        WeakReference<BankPaymentActivity> activityRef;

        public CountdownHandler(BankPaymentActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BankPaymentActivity activity = activityRef.get();
            if (activity != null) {
                activity.updateCountdown();
            }
        }
    }

    // Counts the resend button down once per second until it can be clicked again.
    protected void updateCountdown() {
        if (countdownHandler == null) {
            countdownHandler = new CountdownHandler(this);
        }
        // At zero the label becomes the resend button and no further message is posted, which ends
        // the loop.
        if (countdown == 0) {
            tv_send_code.setClickable(true);
            tv_send_code.setText("重发");
        } else {
            // The value is lowered before it is shown. With countdown at 1, the label shows 0 and
            // one more tick is scheduled; that tick finds 0 and makes the label clickable.
            countdown--;
            tv_send_code.setClickable(false);
            tv_send_code.setText(String.format("%d秒", countdown));
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @OnClick(R.id.tv_commit)
    public void commit() {
        if (agreed) {
            // The typed code is passed unchanged to confirmPrePay.
            presenter.confirmPrePay(this, et_code.getEditableText().toString());
        } else {
            ToastUtils.showToast(this, "请勾选《支持协议》");
        }
    }

    /**
     * Restarts at 60 shown as "60秒"; the button is unclickable until the countdown ends, and the
     * first tick one second later shows 59.
     */
    @OnClick(R.id.tv_send_code)
    public void sendCode() {
        // A new code is requested with the same formatted price that onCreate used.
        presenter.sendPrePayCode(this,price);
        if (countdownHandler == null) {
            countdownHandler = new CountdownHandler(BankPaymentActivity.this);
        }
        countdown = 60;
        tv_send_code.setText(String.format("%d秒", countdown));
        tv_send_code.setClickable(false);
        countdownHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @OnClick(R.id.ll_selected)
    public void agree() {
        // The check mark's visibility is what the user sees, and agreed is kept in step with it on
        // every tap.
        if (iv_selected.getVisibility() == View.VISIBLE) {
            iv_selected.setVisibility(View.GONE);
            agreed = false;
        } else {
            iv_selected.setVisibility(View.VISIBLE);
            agreed = true;
        }
    }

    @OnClick(R.id.tv_agree)
    public void checkAgree() {
        // Opens WebActivity with a title and the agreement page address passed as extras.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title","支付协议");
        intent.putExtra("url","http://n2.app.example/v1/Protocol.html?id=23");
        startActivity(intent);
    }
}

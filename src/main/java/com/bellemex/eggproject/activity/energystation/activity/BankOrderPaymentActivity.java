/*
 * Runs a bank-card payment that is confirmed by an SMS code. onCreate reads price, product and
 * order number from the intent, submits a bank order and starts a 60-second resend countdown. The
 * bank order callback fills the shared requestParams and shows the card holder's details. commit
 * works only after the user ticks the agreement; it adds the entered code and sends requestParams
 * to confirmPay, whose callback broadcasts the outcome and closes the screen. CountdownHandler
 * posts one message a second that calls tickCountdown until the count reaches zero.
 */
package com.bellemex.eggproject.activity.energystation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.web.WebActivity;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.api.presenter.BankOrderRequester;
import com.bellemex.eggproject.api.presenter.ConfirmPayRequester;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.entity.BankOrderResult;
import com.bellemex.eggproject.entity.ConfirmPayResult;
import com.bellemex.eggproject.util.PriceFormatter;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class BankOrderPaymentActivity extends BaseActivity {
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
    private String price;
    private String product;
    private String orderId;
    private String orderNo;
    private BankOrderRequester bankOrderRequester;
    private BankOrderPaymentActivity.CountdownHandler countdownHandler;
    /**
     * Seconds left before the code can be resent. tickCountdown decrements it before showing it,
     * and sendCode resets it to 60.
     */
    private int countdownSeconds = 60;
    /**
     * Follows whether the check mark iv_selected is visible; commit refuses to pay while it is
     * false.
     */
    private boolean agreed = false;
    private ConfirmPayRequester confirmPayRequester;
    /**
     * Set from the "gift_bag" extra. It decides which broadcasts the success callback sends and
     * whether PaymentSuccessActivity is opened.
     */
    private boolean giftBag = false;
    /**
     * Request body for confirmPay. readIntentExtras fills it from the intent, each bank order result
     * adds to it, and commit adds "smsCode".
     */
    private HashMap<String, String> requestParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bank_payment);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("认证支付");
        initRequesters();
        doNothing();
        readIntentExtras();
        // Must come after readIntentExtras, which sets price and product, and after initRequesters,
        // which creates the requester.
        bankOrderRequester.submit(this, price, product);
        tickCountdown();
    }

    private void initRequesters() {
        bankOrderRequester = new BankOrderRequester();
        confirmPayRequester = new ConfirmPayRequester();
        bankOrderRequester.setCallback(new ResultCallback<BankOrderResult>() {
            @Override
            public void onResult(BankOrderResult data) {
                // A null result leaves requestParams and the text views unchanged. Each non-null
                // result, including those from sendCode, overwrites the same keys, so the latest
                // bank order wins.
                if (data != null) {
                    // If commit runs before any result has arrived, confirmPay is sent with only
                    // order_no, amount and smsCode.
                    requestParams.put("m_id", EggApplication.currentUser.m_id);
                    requestParams.put("token", EggApplication.currentUser.token);
                    // Replaces the "amount" that readIntentExtras put in hundredths with the value
                    // from the server result.
                    requestParams.put("amount", data.result.amount);
                    requestParams.put("merchantId", data.result.merchantId);
                    requestParams.put("merchantNo", data.result.merchantNo);
                    requestParams.put("payment", "upacp");
                    requestParams.put("resCode", data.result.resCode);
                    requestParams.put("resMessage", data.result.resMessage);
                    requestParams.put("status", data.result.status);
                    requestParams.put("tradeNo", data.result.tradeNo);
                    requestParams.put("transCur", data.result.transCur);
                    requestParams.put("vertifyCode", data.result.vertifyCode);

                    tv_bank_number.setText(data.result.pay_info.bank_name);
                    tv_name.setText(data.result.pay_info.name);
                    tv_id_card.setText(data.result.pay_info.id_no);
                    tv_phone.setText(data.result.pay_info.phone_number);

                }
            }
        });

        confirmPayRequester.setCallback(new ResultCallback<ConfirmPayResult>() {
            @Override
            public void onResult(ConfirmPayResult data) {
                if (data != null) {
                    ToastUtils.showToast(BankOrderPaymentActivity.this, "支付成功");
                    // Gift bags refresh the gift-bag screen, notify the order screen and close.
                    // Other orders notify the order screen and open PaymentSuccessActivity with
                    // orderId, which is read from the intent only on this path.
                    if (giftBag) {
                        /** 礼包购买成功 */
                        LocalBroadcastManager.getInstance(BankOrderPaymentActivity.this).sendBroadcastSync(new Intent("EGG_GIFT_BAG_PAYMENT_ACTIVITY").putExtra("isRefresh", true));
                        // sendBroadcastSync runs the matching local receivers before it returns,
                        // so they have handled the result before finish is called.
                        LocalBroadcastManager.getInstance(BankOrderPaymentActivity.this).sendBroadcastSync(new Intent("ORDER_PAYMENT_ACTIVITY").putExtra("bankCardPayment", true));
                        /** 关闭页面 */
                        BankOrderPaymentActivity.this.finish();
                    } else {
                        LocalBroadcastManager.getInstance(BankOrderPaymentActivity.this).sendBroadcastSync(new Intent("ORDER_PAYMENT_ACTIVITY").putExtra("bankCardPayment", true));
                        Intent mIntent = new Intent(BankOrderPaymentActivity.this, PaymentSuccessActivity.class);
                        mIntent.putExtra("order_id", orderId);
                        startActivity(mIntent);
                        BankOrderPaymentActivity.this.finish();
                    }
                } else {
                    // A null result counts as a failed payment and still closes the screen.
                    ToastUtils.showToast(BankOrderPaymentActivity.this, "支付失败");
                    BankOrderPaymentActivity.this.finish();
                }
            }
        });
    }

    private void doNothing() {

    }

    private void readIntentExtras() {
        Intent data = getIntent();
        // price keeps the formatted string, which is both shown and later converted to hundredths
        // for "amount".
        price = PriceFormatter.formatPrice(data.getStringExtra("price"));
        product = data.getStringExtra("product");
        giftBag = data.getBooleanExtra("gift_bag", false);
        if (!giftBag) {
            // orderId stays null for gift bags; it is used only when opening
            // PaymentSuccessActivity for other orders.
            orderId = data.getStringExtra("order_id");
        }
        orderNo = data.getStringExtra("order_no");
        requestParams.put("order_no", orderNo);
        // Converts to whole hundredths, rounded because the product is binary floating point, so
        // "12.50" becomes 1250 and "0.29" 29. Throws if price is not a number.
        requestParams.put("amount", (int) Math.round(Double.valueOf(price) * 100) + "");
        tv_price.setText(price);
        tv_product.setText(product);
    }

    // Advances the resend-code countdown by one second, or re-enables the button when it reaches zero
    protected void tickCountdown() {
        // Created lazily because sendCode may also create it; whichever runs first makes the
        // single handler that both share.
        if (countdownHandler == null) {
            countdownHandler = new BankOrderPaymentActivity.CountdownHandler(this);
        }
        // Trace from 60: each tick shows one less, so after 60 ticks the label reads 0秒. The next
        // tick finds zero, makes the button clickable and shows 重发 without posting again, which
        // ends the chain.
        if (countdownSeconds == 0) {
            tv_send_code.setClickable(true);
            tv_send_code.setText("重发");
        } else {
            countdownSeconds--;
            tv_send_code.setClickable(false);
            tv_send_code.setText(String.format("%d秒", countdownSeconds));
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @OnClick(R.id.tv_commit)
    public void commit() {
        // Agreement is checked first, then a non-empty code; confirmPay is submitted only when
        // both pass. Each commit overwrites smsCode and submits again.
        if (agreed) {
            if (TextUtils.isEmpty(et_code.getEditableText().toString())) {
                ToastUtils.showToast(this, "请输入验证码");
            } else {
                requestParams.put("smsCode", et_code.getEditableText().toString());
                confirmPayRequester.submit(this, requestParams);
            }
        } else {
            ToastUtils.showToast(this, "请勾选《支持协议》");
        }
    }

    @OnClick(R.id.tv_send_code)
    public void sendCode() {
        // Requests a new bank order, whose result refreshes requestParams when it arrives.
        bankOrderRequester.submit(this, price, product);
        if (countdownHandler == null) {
            countdownHandler = new CountdownHandler(this);
        }
        // The button stays unclickable; the first tick, one second from now, shows 59秒.
        countdownSeconds = 60;
        tv_send_code.setClickable(false);
        // Removing pending ticks keeps a single chain of messages running; otherwise an earlier
        // chain would also decrement and the count would drop by two each second.
        countdownHandler.removeMessages(0);
        tv_send_code.setText(String.format("%d秒", countdownSeconds));
        countdownHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @OnClick(R.id.ll_selected)
    public void agree() {
        // Toggles the check mark and agreed together, so after the first tap they stay in step;
        // the mark's starting visibility comes from the layout.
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
        // Opens the payment agreement in WebActivity, passing its title and address as extras.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", "支付协议");
        intent.putExtra("url", "http://n2.shop.example/v1/Protocol.html?id=23");
        startActivity(intent);
    }

    // Ticks the countdown once per second without holding a strong reference to the activity
    static class CountdownHandler extends Handler {
        WeakReference<BankOrderPaymentActivity> activityRef;

        public CountdownHandler(BankOrderPaymentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BankOrderPaymentActivity activity = activityRef.get();
            // When get() returns null the message is dropped and no further tick is posted, which
            // ends the countdown. handleMessage runs on the main thread's looper, because the
            // handler is created from onCreate or a click.
            if (activity != null) {
                activity.tickCountdown();
            }
        }
    }
}

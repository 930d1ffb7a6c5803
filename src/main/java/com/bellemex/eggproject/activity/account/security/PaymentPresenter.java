/*
 * Drives a two-step card payment through PaymentApi. sendPrePayCode starts a pre-payment for an
 * order or top-up; a successful result is kept and its user_card_info handed to
 * PaymentInfoCallback. confirmPrePay then submits that pre-payment's id with the entered SMS code.
 * The stored prePayResult links the two steps, so confirmPrePay needs a successful sendPrePayCode
 * first, and the final outcome reaches PaymentResultCallback.
 */
package com.bellemex.eggproject.activity.account.security;

import android.content.Context;
import android.text.TextUtils;

import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.activity.account.payment.PaymentApi;
import com.bellemex.eggproject.entity.ConfirmPayResult;
import com.bellemex.eggproject.entity.PrePayResult;
import com.bellemex.eggproject.entity.PrePayUser;

import java.util.HashMap;

public class PaymentPresenter {

    public interface PaymentResultCallback {
        void onSuccess(String result);
        void onFailure(String result);
    }

    public interface PaymentInfoCallback {
        void onPaymentInfo(PrePayUser userInfo);
        void onFailure(String result);
    }

    private PaymentResultCallback resultCallback;
    private PaymentInfoCallback infoCallback;

    /**
     * Set only by a "y" pre-pay response; confirmPrePay reads its id and status.
     */
    private PrePayResult prePayResult;
    private String payPassword;
    private String rechargeNo;

    /**
     * One map is reused across confirmations, but each call overwrites the same three keys, so
     * nothing from an earlier attempt stays in it.
     */
    private HashMap<String, String> prePayParams = new HashMap<>();
    private PaymentApi paymentApi;

    public PaymentPresenter() {
        initPrePayCallbacks();
    }

    private void initPrePayCallbacks() {
        paymentApi = new PaymentApi();
        paymentApi.setPrePayListener(new PaymentApi.PrePayListener() {
            @Override
            public void onPrePay(PrePayResult rep) {
                if ("y".equals(rep.status)) {
                    prePayResult = rep;
                    // infoCallback must be set before the pre-pay response arrives, since both
                    // branches call it.
                    infoCallback.onPaymentInfo(rep.result.user_card_info);
                } else {
                    infoCallback.onFailure(rep.info);
                }
            }
        });

        paymentApi.setConfirmListener(new PaymentApi.ConfirmPayListener() {
            @Override
            public void onConfirmPay(ConfirmPayResult rep) {
                // A null response and a non-"y" status give the same fixed failure text; the
                // server's info text is passed on only on success.
                if (rep == null) {
                    resultCallback.onFailure("支付失败");
                } else if (rep.status.equals("y")) {
                    resultCallback.onSuccess(rep.info);
                } else {
                    resultCallback.onFailure("支付失败");
                }
            }
        });
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    /**
     * Top-up mode: the recharge number of the top-up this card payment pays for.
     */
    public void setRechargeNo(String rechargeNo) {
        this.rechargeNo = rechargeNo;
    }

    public void sendPrePayCode(Context context, String orderId) {
        // A set recharge number takes precedence: with rechargeNo "R1" and orderId "O9", "R1" is
        // sent, and with rechargeNo null, "O9" is sent.
        paymentApi.pay(context, rechargeNo != null ? rechargeNo : orderId);
    }

    public void confirmPrePay(Context context, String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(context, "请输入验证码");
        } else {
            // These reads run before the status check, so they depend on prePayResult already
            // holding a successful response from sendPrePayCode.
            prePayParams.put("id", prePayResult.result.id);
            prePayParams.put("payment", "upacp");
            prePayParams.put("smsCode", code);

            if ("y".equals(prePayResult.status)) {
                paymentApi.submitPayment(context, prePayParams);
            }
        }
    }

    public void setResultCallback(PaymentResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setInfoCallback(PaymentInfoCallback infoCallback) {
        this.infoCallback = infoCallback;
    }
}

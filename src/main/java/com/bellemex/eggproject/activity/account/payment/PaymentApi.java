/*
 * Sends two payment requests and passes their results to two listeners. pay submits a pre-pay
 * request for a trade number with a fixed product title, and a non-null result goes to the
 * PrePayListener. submitPayment sends the payment map for confirmation, and every result goes to
 * the ConfirmPayListener. Both callbacks are wired once in the constructor, so the matching
 * listener must be set before a request's result comes back.
 */
package com.bellemex.eggproject.activity.account.payment;

import android.content.Context;

import com.bellemex.eggproject.api.presenter.ConfirmPayWithUserRequest;
import com.bellemex.eggproject.api.presenter.PrePayRequest;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.entity.ConfirmPayResult;
import com.bellemex.eggproject.entity.PrePayResult;

import java.util.HashMap;

public class PaymentApi {

    private PrePayListener prePayListener;
    private ConfirmPayListener confirmListener;

    private PrePayRequest prePayApi;
    private ConfirmPayWithUserRequest confirmPayApi;

    public PaymentApi() {
        initApis();
    }

    private void initApis() {
        prePayApi = new PrePayRequest();
        confirmPayApi = new ConfirmPayWithUserRequest();

        prePayApi.setCallback(new ResultCallback<PrePayResult>() {
            @Override
            public void onResult(PrePayResult result) {
                // A null pre-pay result is dropped, and the listener is not told.
                if (result != null)
                    prePayListener.onPrePay(result);
            }
        });

        confirmPayApi.setCallback(new ResultCallback<ConfirmPayResult>() {
            @Override
            public void onResult(ConfirmPayResult result) {
                // Unlike the pre-pay path, a null confirm result is passed on, so the listener
                // must handle null.
                confirmListener.onConfirmPay(result);
            }
        });
    }

    public void pay(final Context context, String tradeNo) {
        // The third argument is always the same fixed title, whatever the trade number.
        prePayApi.submit(context, tradeNo, "示例商城产品");
    }

    public void submitPayment(Context context, HashMap<String, String> paymentInfo) {
        confirmPayApi.submit(context, paymentInfo);
    }

    public void setConfirmListener(ConfirmPayListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setPrePayListener(PrePayListener prePayListener) {
        this.prePayListener = prePayListener;
    }

    public interface PrePayListener {
        void onPrePay(PrePayResult result);
    }

    public interface ConfirmPayListener {
        void onConfirmPay(ConfirmPayResult result);
    }


}

package com.bellemex.eggproject.activity.account.payment;

import android.content.Context;

import com.bellemex.eggproject.net.api.presenter.ConfirmPayLoader;
import com.bellemex.eggproject.net.api.presenter.PrePayLoader;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.entity.ConfirmPayResult;
import com.bellemex.eggproject.entity.PrePayResult;

import java.util.HashMap;

public class PaymentPresenter {

    private PrePayListener prePayListener;
    private ConfirmPayListener confirmListener;

    private PrePayLoader prePayApi;
    private ConfirmPayLoader confirmPayApi;

    public PaymentPresenter() {
        initApis();
    }

    private void initApis() {
        prePayApi = new PrePayLoader();
        confirmPayApi = new ConfirmPayLoader();

        confirmPayApi.init();
        prePayApi.init();

        prePayApi.setCallback(new ResultCallback<PrePayResult>() {
            @Override
            public void onResult(PrePayResult result) {
                if (result != null)
                    prePayListener.onPrePay(result);
            }
        });

        confirmPayApi.setCallback(new ResultCallback<ConfirmPayResult>() {
            @Override
            public void onResult(ConfirmPayResult result) {
                confirmListener.onConfirmPay(result);
            }
        });
    }

    public void pay(final Context context, String tradeNo) {
        prePayApi.createPrePay(context, tradeNo, "示例商城产品");
    }

    public void submitPayment(Context context, HashMap<String, String> paymentInfo) {
        confirmPayApi.confirmPay(context, paymentInfo);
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

/*
 * Sends an amount and a product name through EggApi.createPrePay and routes the PrePayResult.
 * Status "y" delivers the whole result to the callback; anything else passes result.info to the
 * inherited handleResult. reload() reruns submit() with the stored values, so a retry asks for the
 * same amount and product name.
 */
package com.bellemex.eggproject.api.presenter;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;
import com.bellemex.eggproject.entity.PrePayResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

/**
 * Creates a pre-pay entry from an amount and a product name. Amount, product name and context are
 * kept in fields.
 */
public class PrePayRequest extends TokenRetryAction<PrePayResult> {

    private String amount;
    private String productName;
    private Context context;

    public PrePayRequest() {
    }

    public void submit(Context context, String amount, String productName) {
        this.context = context;
        this.amount = amount;
        this.productName = productName;

        // The ProgressSubscriber receives the inherited cancelled value along with the context.
        // The listener's cast assumes that createPrePay emits a PrePayResult.
        EggApi.getInstance().createPrePay(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                PrePayResult result = (PrePayResult) o;
                if ("y".equals(result.status)) {
                    callback.onResult(result);
                } else {
                    handleResult(result.info);
                }
            }
        }, context, cancelled), amount, productName);
    }


    @Override
    public void reload() {
        submit(context, amount, productName);
    }

    /**
     * Set this before submit(), because the success branch calls callback without checking it.
     */
    public void setCallback(ResultCallback<PrePayResult> callback) {
        this.callback = callback;
    }
}

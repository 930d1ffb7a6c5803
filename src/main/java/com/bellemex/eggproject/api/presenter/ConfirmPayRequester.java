/*
 * Confirms a payment by handing a caller-built parameter map to EggApi.confirmPay. On status "y"
 * the ConfirmPayResult goes to the callback; otherwise result.info goes to the inherited
 * handleResult. reload() resends the stored map.
 */
package com.bellemex.eggproject.api.presenter;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;
import com.bellemex.eggproject.entity.ConfirmPayResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

import java.util.HashMap;

public class ConfirmPayRequester extends TokenRetryAction<ConfirmPayResult> {

    private Context context;
    /**
     * Holds the caller's map itself, not a copy, so any entries the caller changes after submit()
     * are what reload() passes on.
     */
    private HashMap<String, String> params;

    public ConfirmPayRequester() {
    }

    public void submit(Context context, HashMap<String, String> params) {
        this.context = context;
        this.params = params;

        EggApi.getInstance().confirmPay(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                ConfirmPayResult result = (ConfirmPayResult) o;
                // The callback receives the whole result, so status and info remain available to
                // it.
                if ("y".equals(result.status)) {
                    callback.onResult(result);
                } else {
                    handleResult(result.info);
                }
            }
        }, context, cancelled), params);
    }

    @Override
    public void reload() {
        submit(context, params);
    }

    public void setCallback(ResultCallback<ConfirmPayResult> callback) {
        this.callback = callback;
    }
}

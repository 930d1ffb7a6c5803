/*
 * Queries EggApi.checkCard, which takes no arguments besides the subscriber, and gives the
 * callback only the CheckCardData inside the reply. Since nothing but the context is stored,
 * reload() simply reruns load() with that context.
 */
package com.bellemex.eggproject.api.presenter;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;
import com.bellemex.eggproject.entity.CheckCardData;
import com.bellemex.eggproject.entity.CheckCardResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

public class BankCardChecker extends TokenRetryAction<CheckCardData> {

    private Context context;

    public BankCardChecker() {
    }

    public void load(Context context) {
        this.context = context;
        EggApi.getInstance().checkCard(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                CheckCardResult result = (CheckCardResult) o;
                // Only status "y" counts as success. Any other value, null included, passes
                // result.info to the inherited handleResult, and the callback is not called.
                if("y".equals(result.status)) {
                    callback.onResult(result.result);
                } else {
                    handleResult(result.info);
                }
            }
        }, context, cancelled));
    }

    @Override
    public void reload() {
        load(context);
    }

    public void setCallback(ResultCallback<CheckCardData> callback) {
        this.callback = callback;
    }
}

/*
 * Sends the caller's parameter map through EggApi.confirmPayWithUser. A ConfirmPayResult with
 * status "y" goes to the callback, and any other status hands result.info to the inherited
 * handleResult.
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

public class ConfirmPayWithUserRequest extends TokenRetryAction<ConfirmPayResult> {

    /**
     * Held by reference, together with the context, so that reload() can resend the exact map
     * given to the last submit().
     */
    private HashMap<String, String> params;
    private Context context;

    public ConfirmPayWithUserRequest() {

    }

    public void submit(Context context, HashMap<String, String> params) {
        this.params = params;
        this.context = context;

        EggApi.getInstance().confirmPayWithUser(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                ConfirmPayResult result = (ConfirmPayResult) o;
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

    /**
     * Must be set before a reply comes in, since onNext uses callback with no null check.
     */
    public void setCallback(ResultCallback<ConfirmPayResult> callback) {
        this.callback = callback;
    }
}

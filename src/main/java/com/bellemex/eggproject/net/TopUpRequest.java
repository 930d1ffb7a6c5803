/*
 * Fetches the top-up list through EggApi and passes the result to the callback, with token
 * handling from TokenRetryTask. requestTopUp stores the context that both the progress subscriber
 * and reload use, so it must be called before reload. A status of "y" goes straight to the
 * callback. Any other status passes info to handleResultSilently, and the callback fires only if
 * isTokenValid still holds.
 */
package com.bellemex.eggproject.net;

import android.content.Context;

import com.bellemex.eggproject.entity.TopUpResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryTask;

public class TopUpRequest extends TokenRetryTask<TopUpResult, TopUpResult> {
    private ProgressSubscriber<TopUpResult> subscriber;

    private Context context;

    public void requestTopUp(Context context) {
        this.context = context;
        EggApi.getInstance().getTopUpList(createSubscriber());
    }

    @Override
    protected ProgressSubscriber<TopUpResult> createSubscriber() {
        // A new subscriber is built on every request, using the stored context and the inherited
        // cancelled value.
        subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                TopUpResult t = (TopUpResult) o;
                if ("y".equals(t.status)) {
                    callback.onResult(t);
                } else {
                    handleResultSilently(t.info);
                    if (isTokenValid()) {
                        callback.onResult(t);
                    }
                }
            }
        }, context, cancelled);
        return subscriber;
    }

    @Override
    public void reload() {
        // Repeats the request with the context saved by the last requestTopUp call.
        requestTopUp(context);
    }

    public void setCallback(ResultCallback<TopUpResult> callback) {
        this.callback = callback;
    }
}

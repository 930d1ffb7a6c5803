/*
 * Loads the coins data through BonusService.loadCoins and reports it to a ResultCallback, using
 * the callback, cancelled flag and token checks inherited from TokenRetryTask. start keeps the
 * context for reload and builds a fresh ProgressSubscriber per request. A status of "y" goes
 * straight to the callback; any other status first passes info to handleResultSilently. loadCoins
 * skips the request when there is no current user, and in that case start never reaches the
 * callback.
 */
package com.bellemex.eggproject.network.order.usecase;

import android.content.Context;

import com.bellemex.eggproject.entity.CoinsResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryTask;
import com.bellemex.eggproject.network.bonus.BonusService;

public class CoinsCase extends TokenRetryTask<CoinsResult, CoinsResult> {
    private ProgressSubscriber<CoinsResult> subscriber;
    private Context context;

    public void start(Context ctx) {
        this.context = ctx;
        BonusService.getInstance().loadCoins(createSubscriber());
    }

    @Override
    protected ProgressSubscriber<CoinsResult> createSubscriber() {
        // Each call replaces the stored subscriber, so cancelRequest only reaches the latest
        // request.
        subscriber = new ProgressSubscriber<CoinsResult>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                CoinsResult res = (CoinsResult) o;
                if ("y".equals(res.status)) {
                    callback.onResult(res);
                } else {
                    handleResultSilently(res.info);
                    // A failed result still reaches the callback when isTokenValid
                    // allows it, so callers must check res.status themselves.
                    if (isTokenValid()) {
                        callback.onResult(res);
                    }
                }
            }
        }, context, cancelled);
        return subscriber;
    }

    /**
     * Before the first start the subscriber is null, and this does nothing.
     */
    public void cancelRequest() {
        if (subscriber != null) {
            subscriber.onCancelProgress();
        }
    }

    @Override
    public void reload() {
        // Only the context is stored, since loadCoins reads its parameters from currentUser.
        start(this.context);
    }

    public void setCallback(ResultCallback<CoinsResult> callback) {
        this.callback = callback;
    }
}

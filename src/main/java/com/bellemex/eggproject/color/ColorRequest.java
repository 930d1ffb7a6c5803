/*
 * Requests color data through ShopService on a ProgressSubscriber and hands the parsed ColorResult
 * to the callback inherited from TokenRetryTask. load stores the context and cache key so that
 * reload can repeat the same request. setCallback must be called before a response arrives,
 * because onNext calls callback with no null check.
 */
package com.bellemex.eggproject.color;

import android.content.Context;

import com.bellemex.eggproject.entity.ColorResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.network.api.ShopService;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryTask;

import rx.Subscriber;

public class ColorRequest extends TokenRetryTask<ColorResult, ColorResult> {
    private Context context;
    private String cacheKey;
    private ProgressSubscriber<ColorResult> subscriber;

    public void load(Context context, String cacheKey) {
        this.context = context;
        this.cacheKey = cacheKey;
        // createSubscriber makes a new ProgressSubscriber on each call and keeps it in the field,
        // so every load or reload gets its own subscriber.
        ShopService.getInstance().loadColorBean((Subscriber<ColorResult>) createSubscriber(), this.cacheKey);
    }

    @Override
    protected ProgressSubscriber<ColorResult> createSubscriber() {
        // context and cancelled are read at this point, so load has to assign context before it
        // calls createSubscriber.
        subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                ColorResult result = (ColorResult) o;
                // Only a status of exactly "y" counts as success. A null status also falls to the
                // else branch, because the literal is the receiver of equals.
                if ("y".equals(result.status)) {
                    callback.onResult(result);
                } else {
                    handleResultSilently(result.info);
                    // a failed status is still delivered while the token is valid
                    if (isTokenValid()) {
                        callback.onResult(result);
                    }
                }
            }
        }, context, cancelled);
        return subscriber;
    }

    @Override
    public void reload() {
        load(context, cacheKey);
    }

    public void setCallback(ResultCallback<ColorResult> callback) {
        this.callback = callback;
    }
}

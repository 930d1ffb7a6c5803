/*
 * Asks EggApi.backToWallet to act on a single id and routes the BackToResult. Status "y" reaches
 * the callback; anything else sends result.info to the inherited handleResult. The context and id
 * are kept in fields because reload() resubmits them.
 */
package com.bellemex.eggproject.api.presenter;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;
import com.bellemex.eggproject.entity.BackToResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

public class BackToWalletRequest extends TokenRetryAction<BackToResult> {

    private Context context;
    private String id;

    public BackToWalletRequest() {
    }

    public void submit(Context context, String id) {
        this.context = context;
        this.id = id;
        EggApi.getInstance().backToWallet(new ProgressSubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object data) {
                BackToResult result = (BackToResult) data;
                if ("y".equals(result.status)) {
                    callback.onResult(result);
                } else {
                    handleResult(result.info);
                }
            }
        }, context, cancelled), id);
    }

    @Override
    public void reload() {
        submit(context, id);
    }

    /**
     * Must be set before the reply arrives, since onNext calls callback without a null check.
     */
    public void setCallback(ResultCallback<BackToResult> callback) {
        this.callback = callback;
    }
}

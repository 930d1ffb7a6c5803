/*
 * Fetches the list of bank names via EggApi.getBankNameList and passes the BankResult held in
 * BankNameResult.result to the callback. The class keeps only the context, so reload() repeats
 * load() with no other state.
 */
package com.bellemex.eggproject.api.presenter;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;
import com.bellemex.eggproject.entity.BankNameResult;
import com.bellemex.eggproject.entity.BankResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

public class BankListRequest extends TokenRetryAction<BankResult> {

    private Context context;

    public BankListRequest() {
    }

    public void load(Context context) {
        this.context = context;

        EggApi.getInstance().getBankNameList(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                BankNameResult result = (BankNameResult) o;
                // A status other than "y" never reaches the callback; result.info goes to
                // handleResult instead.
                if ("y".equals(result.status)) {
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

    /**
     * Set this before calling load(), because the success branch calls callback.onResult directly.
     */
    public void setCallback(ResultCallback<BankResult> callback) {
        this.callback = callback;
    }
}

/*
 * Loads withdrawal records through EggApi.getWithdrawList and gives the callback the
 * ArrayList<WithdrawData> from result.result rather than the wrapper. The request takes no other
 * arguments, so only the context is stored, and reload() reruns load() with it.
 */
package com.bellemex.eggproject.api.presenter;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;
import com.bellemex.eggproject.entity.WithdrawData;
import com.bellemex.eggproject.entity.WithdrawListResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

import java.util.ArrayList;

public class WithdrawRecordPresenter extends TokenRetryAction<ArrayList<WithdrawData>> {

    private Context context;

    public void load(Context context) {
        this.context = context;
        EggApi.getInstance().getWithdrawList(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                // A status other than "y" sends result.info to the inherited handleResult and
                // leaves the callback uncalled.
                WithdrawListResult result = (WithdrawListResult) o;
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

    /**
     * Must be set before load() produces a reply.
     */
    public void setCallback(ResultCallback<ArrayList<WithdrawData>> callback) {
        this.callback = callback;
    }
}

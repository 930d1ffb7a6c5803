/*
 * Loads one page of balance entries through EggApi.getBalanceList. It hands the callback the
 * unwrapped ArrayList<BalanceData>, not the whole BalanceListResult. The page number is stored so
 * that reload() fetches that same page again rather than starting over.
 */
package com.bellemex.eggproject.api.presenter;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;
import com.bellemex.eggproject.entity.BalanceData;
import com.bellemex.eggproject.entity.BalanceListResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

import java.util.ArrayList;

public class BalanceRecordPresenter extends TokenRetryAction<ArrayList<BalanceData>> {

    private Context context;
    /**
     * The last requested page, which reload() reuses unchanged; after submit(ctx, 3), a retry asks
     * for page 3 again.
     */
    private int page;

    public void submit(Context context, int page) {
        this.context = context;
        this.page = page;
        EggApi.getInstance().getBalanceList(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                // A null emission is dropped: neither the callback nor handleResult runs, so the
                // caller hears nothing for that reply.
                if (o != null) {
                    BalanceListResult result = (BalanceListResult) o;
                    if ("y".equals(result.status)) {
                        callback.onResult(result.result);
                    } else {
                        handleResult(result.info);
                    }
                }
            }
        }, context, cancelled), page);
    }

    @Override
    public void reload() {
        submit(context, page);
    }

    public void setCallback(ResultCallback<ArrayList<BalanceData>> callback) {
        this.callback = callback;
    }
}

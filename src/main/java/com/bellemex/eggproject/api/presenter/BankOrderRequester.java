/*
 * Creates a bank order from an order number and an amount through EggApi.createBankOrder. When the
 * status is "y", the full BankOrderResult goes to the callback; a failed status sends result.info
 * to the inherited handleResult instead. Both strings are kept in fields so that reload() can
 * resubmit the same order number and amount.
 */
package com.bellemex.eggproject.api.presenter;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;
import com.bellemex.eggproject.entity.BankOrderResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

public class BankOrderRequester extends TokenRetryAction<BankOrderResult> {

    private Context context;

    /**
     * Strings kept exactly as the caller passed them; nothing here parses or validates the amount.
     */
    private String orderNo, amount;

    public BankOrderRequester() {
    }

    public void submit(Context context, String orderNo, String amount) {
        this.context = context;
        this.orderNo = orderNo;
        this.amount = amount;

        EggApi.getInstance().createBankOrder(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                BankOrderResult result = (BankOrderResult) o;
                if ("y".equals(result.status)) {
                    callback.onResult(result);
                } else {
                    handleResult(result.info);
                }
            }
        }, context, cancelled), orderNo, amount);
    }

    @Override
    public void reload() {
        submit(context, orderNo, amount);
    }

    public void setCallback(ResultCallback<BankOrderResult> callback) {
        this.callback = callback;
    }
}

/*
 * Loads one order's details through EggApi with a progress subscriber, keeping the context and
 * order id so reload can fetch the same order again. A status of "y" goes straight to the
 * callback. Any other status goes to handleResultSilently with the message, and the callback is
 * told only if isTokenValid then returns true.
 */
package com.bellemex.eggproject.order;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;
import com.bellemex.eggproject.entity.OrderDetailResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

public class OrderDetailTask extends TokenRetryAction<OrderDetailResult> {
    private String orderId;
    private Context context;

    /**
     * setListener must be called first, since onNext uses callback without a null check.
     */
    public void loadOrderDetail(Context context, String orderId) {
        this.orderId = orderId;
        this.context = context;
        SubscriberOnNextListener listener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object t) {
                final OrderDetailResult result = (OrderDetailResult) t;
                if (result.status.equals("y")) {
                    callback.onResult(result);
                } else {
                    handleResultSilently(result.info);
                    if (isTokenValid()) {
                        callback.onResult(result);
                    }
                }
            }
        };
        ProgressSubscriber<OrderDetailResult> subscriber = new ProgressSubscriber<OrderDetailResult>(listener,
                context, cancelled);
        EggApi.getInstance().getOrderDetail(subscriber, orderId);
    }

    /**
     * Fetches the same order again with the stored context and order id, building a new subscriber
     * each time.
     */
    @Override
    public void reload() {
        loadOrderDetail(context, orderId);
    }

    public void setListener(ResultCallback<OrderDetailResult> listener) {
        this.callback = listener;
    }
}

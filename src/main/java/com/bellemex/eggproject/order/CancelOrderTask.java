/*
 * Cancels an order through EggApi with a progress subscriber, keeping the context and order id so
 * reload can repeat the same request. A status of "y" goes straight to the callback. Any other
 * status is handed to handleResultSilently with the message, and the callback hears of it only if
 * isTokenValid then returns true.
 */
package com.bellemex.eggproject.order;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;
import com.bellemex.eggproject.entity.OrderCancelResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

public class CancelOrderTask extends TokenRetryAction<OrderCancelResult> {
    private String orderId;
    private Context context;

    /**
     * setListener must be called first, since onNext uses callback without a null check.
     */
    public void cancelOrder(Context context, String orderId) {
        this.orderId = orderId;
        this.context = context;
        SubscriberOnNextListener subscriberListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object t) {
                final OrderCancelResult result = (OrderCancelResult) t;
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
        ProgressSubscriber<OrderCancelResult> subscriber =
                new ProgressSubscriber<OrderCancelResult>(subscriberListener,
                        context, cancelled);
        EggApi.getInstance().cancelOrder(subscriber, orderId);
    }

    /**
     * Repeats the last request with the stored context and order id, building a new subscriber
     * each time.
     */
    @Override
    public void reload() {
        cancelOrder(context, orderId);
    }

    public void setListener(ResultCallback<OrderCancelResult> listener) {
        this.callback = listener;
    }
}

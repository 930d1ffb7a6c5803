/*
 * Deletes an order through EggApi with a progress subscriber, keeping the context and order id so
 * reload can repeat the same request. A status of "y" goes straight to the callback. Any other
 * status goes to handleResultSilently with the message, and the callback is told only if
 * isTokenValid then returns true.
 */
package com.bellemex.eggproject.order;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;
import com.bellemex.eggproject.entity.OrderDeleteResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

public class DeleteOrderTask extends TokenRetryAction<OrderDeleteResult> {
    private String orderId;
    private Context context;

    /**
     * setListener must be called first, since onNext uses callback without a null check.
     */
    public void deleteOrder(Context context, String orderId) {
        this.orderId = orderId;
        this.context = context;
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object t) {
                final OrderDeleteResult result = (OrderDeleteResult) t;
                // Comparing from the literal side treats a null status as a failure instead of
                // throwing.
                if ("y".equals(result.status)) {
                    callback.onResult(result);
                } else {
                    handleResultSilently(result.info);
                    if (isTokenValid()) {
                        callback.onResult(result);
                    }
                }
            }
        };
        ProgressSubscriber<OrderDeleteResult> subscriber =
                new ProgressSubscriber<OrderDeleteResult>(subscriberOnNextListener,
                        context, cancelled);
        EggApi.getInstance().deleteOrder(subscriber, orderId);
    }

    public void setListener(ResultCallback<OrderDeleteResult> listener) {
        this.callback = listener;
    }

    /**
     * Repeats the last delete with the stored context and order id, building a new subscriber each
     * time.
     */
    @Override
    public void reload() {
        deleteOrder(context, orderId);
    }
}

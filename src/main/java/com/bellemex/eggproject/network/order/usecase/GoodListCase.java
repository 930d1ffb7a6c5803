/*
 * Loads one page of goods for a category through ShopService and reports it to a ResultCallback,
 * using the callback, cancelled flag and token checks inherited from TokenRetryTask. start records
 * the context, category and page, then requests with a new ProgressSubscriber. reload replays
 * those three values, so the same page is fetched again rather than the next one. A status of "y"
 * goes to the callback; any other status first passes info to handleResultSilently.
 */
package com.bellemex.eggproject.network.order.usecase;

import android.content.Context;

import com.bellemex.eggproject.entity.GoodListResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryTask;
import com.bellemex.eggproject.network.api.ShopService;

public class GoodListCase extends TokenRetryTask<GoodListResult, GoodListResult> {

    private ProgressSubscriber<GoodListResult> subscriber;
    private Context context;
    private String categoryId;
    /**
     * The last requested page, kept only so reload can repeat it; moving to another page takes a
     * new start call.
     */
    private int page;

    public void start(Context ctx, String categId, int _page) {
        this.context = ctx;
        this.categoryId = categId;
        this.page = _page;
        ShopService.getInstance().loadGoodList(createSubscriber(), categoryId, page);
    }

    @Override
    protected ProgressSubscriber<GoodListResult> createSubscriber() {
        // Each call replaces the stored subscriber, so cancelRequest only reaches the latest
        // request.
        subscriber = new ProgressSubscriber<GoodListResult>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                GoodListResult res = (GoodListResult) o;
                if ("y".equals(res.status)) {
                    callback.onResult(res);
                } else {
                    handleResultSilently(res.info);
                    // With isTokenValid, the callback also receives failed results and
                    // must check res.status.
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
        start(this.context, this.categoryId, this.page);
    }

    public void setCallback(ResultCallback<GoodListResult> callback) {
        this.callback = callback;
    }
}

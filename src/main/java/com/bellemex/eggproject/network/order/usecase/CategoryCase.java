/*
 * Loads one category through OrderService and reports it to a ResultCallback, using the callback,
 * cancelled flag and token checks inherited from TokenRetryTask. start stores the context and
 * category id, builds a fresh ProgressSubscriber and issues the request. reload repeats start with
 * the stored values. A title equal to "y" counts as success; any other result first passes its
 * subtitle to handleResultSilently. onNext calls callback without a null check, so setCallback
 * must run before a response arrives.
 */
package com.bellemex.eggproject.network.order.usecase;

import android.content.Context;

import com.bellemex.eggproject.ProjectIndex;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryTask;
import com.bellemex.eggproject.network.order.OrderService;

public class CategoryCase extends TokenRetryTask<ProjectIndex, ProjectIndex> {
    private ProgressSubscriber<ProjectIndex> subscriber;
    private Context context;
    private String categoryId;

    /**
     * The context must be stored before createSubscriber runs, because the subscriber is built
     * with it.
     */
    public void start(Context ctx, String categId) {
        this.context = ctx;
        this.categoryId = categId;
        OrderService.getInstance().loadCategory(createSubscriber(), categoryId);
    }

    @Override
    protected ProgressSubscriber<ProjectIndex> createSubscriber() {
        // Each call replaces the stored subscriber, so cancelRequest only reaches the latest
        // request.
        subscriber = new ProgressSubscriber<ProjectIndex>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                ProjectIndex res = (ProjectIndex) o;
                if ("y".equals(res.title)) {
                    callback.onResult(res);
                } else {
                    handleResultSilently(res.subtitle);
                    // Failures reach the callback only when isTokenValid allows it, and
                    // callers then see the unsuccessful result.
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
        start(this.context, this.categoryId);
    }

    public void setCallback(ResultCallback<ProjectIndex> callback) {
        this.callback = callback;
    }
}

/*
 * Loads one product's detail through OrderService with shop_id fixed to "8" and hands it to a
 * ResultCallback, using the callback and cancelled flag inherited from TokenRetryTask. The other
 * cases here may also pass a failed result to the callback. Here, a status other than "y" goes to
 * handleResult instead, so onNext sends only successful results to the callback. reload repeats
 * start with the stored context and product id.
 */
package com.bellemex.eggproject.network.order.usecase;

import android.content.Context;

import com.bellemex.eggproject.entity.ProductDetailResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryTask;
import com.bellemex.eggproject.network.order.OrderService;

public class ProductDetailCase extends TokenRetryTask<ProductDetailResult, ProductDetailResult> {

    private ProgressSubscriber<ProductDetailResult> subscriber;
    private Context context;
    private String productId;

    public void start(Context ctx, String prodId) {
        this.context = ctx;
        this.productId = prodId;
        OrderService.getInstance().loadProductDetail(createSubscriber(), productId, "8");
    }

    @Override
    protected ProgressSubscriber<ProductDetailResult> createSubscriber() {
        // Each call replaces the stored subscriber, so cancelProgress acts only on the newest
        // request.
        subscriber = new ProgressSubscriber<ProductDetailResult>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                ProductDetailResult res = (ProductDetailResult) o;
                if ("y".equals(res.status)) {
                    callback.onResult(res);
                } else {
                    handleResult(res.info);
                }
            }
        }, context, cancelled);
        return subscriber;
    }

    /**
     * This is named cancelProgress here, where the other cases use cancelRequest. Before the first
     * start it does nothing.
     */
    public void cancelProgress() {
        if (subscriber != null) {
            subscriber.onCancelProgress();
        }
    }

    @Override
    public void reload() {
        start(this.context, this.productId);
    }

    public void setCallback(ResultCallback<ProductDetailResult> callback) {
        this.callback = callback;
    }
}

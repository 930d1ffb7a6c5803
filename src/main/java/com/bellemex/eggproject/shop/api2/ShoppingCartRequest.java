/*
 * Loads the current shopping cart and delivers the ShoppingCartRep to the callback.
 * loadShoppingCart stores the context, then passes a fresh subscriber from createSubscriber to
 * ShopRepository.getShoppingCart; no user or cart id is passed from here. A "y" status delivers
 * the result, and otherwise the info text goes to handleResult.
 */
package com.bellemex.eggproject.shop.api2;

import android.content.Context;

import com.bellemex.eggproject.entity.ShoppingCartRep;
import com.bellemex.eggproject.entity.ShoppingCartResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.shop.api.ShopRepository;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryTask;

/**
 * 购物车请求
 */
public class ShoppingCartRequest extends TokenRetryTask<ShoppingCartRep, ShoppingCartResult> {
    private Context context;
    /**
     * The newest subscriber is kept so cancelRequest can cancel its progress.
     */
    private ProgressSubscriber<ShoppingCartResult> subscriber;

    /**
     * 加载购物车
     */
    public void loadShoppingCart(Context context) {
        // Assigned before createSubscriber, which builds the subscriber with this field.
        this.context = context;
        ShopRepository.getInstance().getShoppingCart(createSubscriber());
    }

    @Override
    protected ProgressSubscriber<ShoppingCartResult> createSubscriber() {
        subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                ShoppingCartResult result = (ShoppingCartResult) o;
                // A null status counts as failure, because equals is called on the literal.
                if ("y".equals(result.status)) {
                    callback.onResult(result.result);
                } else {
                    handleResult(result.info);
                }
            }
        }, context, cancelled);
        return subscriber;
    }

    /**
     * This is a no-op before the first load, while subscriber is still null.
     */
    public void cancelRequest() {
        if (subscriber != null) {
            subscriber.onCancelProgress();
        }
    }

    @Override
    public void reload() {
        // Reloads the cart using the stored context and a new subscriber.
        loadShoppingCart(context);
    }

    public void setCallback(ResultCallback<ShoppingCartRep> callback) {
        this.callback = callback;
    }
}

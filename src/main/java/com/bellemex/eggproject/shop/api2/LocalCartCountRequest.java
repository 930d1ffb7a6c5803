/*
 * Reports the cart item count as an Integer. The count comes from the server when
 * EggApplication.currentUser is set, and from the local cart database otherwise. The server path
 * builds a subscriber through createSubscriber and calls ShopRepository.getCartCount. The local
 * path calls the callback at once, from inside loadLocalCartCount. reload makes the same choice
 * again, so a change of currentUser between calls changes the source.
 */
package com.bellemex.eggproject.shop.api2;

import android.content.Context;

import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.dao.cart.CartHelper;
import com.bellemex.eggproject.entity.CartCountResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.shop.api.ShopRepository;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryTask;

/**
 * 购物车数量请求：currentUser 存在时请求服务器，否则读取本地购物车
 */
public class LocalCartCountRequest extends TokenRetryTask<Integer, CartCountResult> {
    private Context context;
    private ProgressSubscriber<CartCountResult> subscriber;

    /**
     * 加载购物车数量
     */
    public void loadLocalCartCount(Context context) {
        this.context = context;
        
        // setCallback must come before loadLocalCartCount. Without a user, the count is delivered
        // synchronously before this method returns, as the size of the list from query on the
        // opened cart database.
        if (EggApplication.currentUser != null) {
            ShopRepository.getInstance().getCartCount(createSubscriber());
        } else {
            // 本地购物车数量
            callback.onResult(CartHelper.getInstance().openDb(EggApplication.getAppContext()).query().size());
        }
    }

    @Override
    protected ProgressSubscriber<CartCountResult> createSubscriber() {
        subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                // A null response is ignored, and the callback is not called.
                if (o != null) {
                    CartCountResult cartCountResult = (CartCountResult) o;
                    // On "y", sku_count is converted with Integer.valueOf. Any other status
                    // reports 0 rather than an error, so a failed server call looks the same as an
                    // empty cart.
                    if ("y".equals(cartCountResult.status)) {
                        callback.onResult(Integer.valueOf(cartCountResult.result.sku_count));
                    } else {
                        callback.onResult(0);
                    }
                }
            }
        }, context, cancelled);
        return subscriber;
    }

    /**
     * Only the server path sets subscriber. After a local-count load there may be nothing to
     * cancel, or only an older server subscriber.
     */
    public void cancelRequest() {
        if (subscriber != null) {
            subscriber.onCancelProgress();
        }
    }

    @Override
    public void reload() {
        loadLocalCartCount(context);
    }

    public void setCallback(ResultCallback<Integer> callback) {
        this.callback = callback;
    }
}

/*
 * Sends a cart request for a user and shop and hands the resulting CartCountResult to the
 * callback. loadCartCount stores its arguments in fields before calling ShopRepository.addToCart,
 * so reload can repeat the same call later. A status of "y" passes the result straight on. Any
 * other status is first reported through handleResultSilently, and the result is then still passed
 * on when isTokenValid is true.
 */
package com.bellemex.eggproject.shop.api2;

import android.content.Context;

import com.bellemex.eggproject.entity.CartCountResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.shop.api.ShopRepository;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;

/**
 * 购物车总数请求
 */
public class CartCountRequest extends TokenRetryAction<CartCountResult> {
    /**
     * These fields are kept only so reload can replay the last loadCartCount call with the same
     * values.
     */
    private Context context;
    private int shopId;
    private String userId;

    /**
     * 加载购物车总数
     * @param context 上下文
     * @param userId 用户ID
     * @param shopId 商店ID
     */
    public void loadCartCount(Context context, String userId, int shopId) {
        this.context = context;
        this.userId = userId;
        this.shopId = shopId;

        // The ProgressSubscriber is built with the inherited cancelled value, and its onNext runs
        // the status check below.
        ShopRepository.getInstance().addToCart(
                new ProgressSubscriber(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        CartCountResult result = (CartCountResult) o;
                        if ("y".equals(result.status)) {
                            callback.onResult(result);
                        } else {
                            // Unlike the sibling requests, a failure is reported silently and may
                            // still reach the callback, so callers have to check the status
                            // themselves.
                            handleResultSilently(result.info);
                            // 失败时仍在令牌有效的情况下回调结果
                            if (isTokenValid()) {
                                callback.onResult(result);
                            }
                        }
                    }
                }, context, cancelled),
                userId, shopId
        );
    }

    @Override
    public void reload() {
        // Repeats the request with the fields stored by the last loadCartCount. Called before any
        // load, it would send a null userId and shop 0.
        loadCartCount(context, userId, shopId);
    }

    public void setCallback(ResultCallback<CartCountResult> callback) {
        this.callback = callback;
    }
}

/*
 * Deletes one cart entry by cartId and passes the DeleteCartRep from the response to the callback.
 * deleteCart records the context and cartId first, so reload can issue the same delete again.
 * Success is a status of "y". Otherwise the info message goes to handleResult and no result is
 * delivered.
 */
package com.bellemex.eggproject.shop.api2;

import android.content.Context;

import com.bellemex.eggproject.entity.DeleteCartRep;
import com.bellemex.eggproject.entity.DeleteCartResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.shop.api.ShopRepository;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;

/**
 * 删除购物车请求
 */
public class DeleteCartRequest extends TokenRetryAction<DeleteCartRep> {
    private Context context;
    private String cartId;

    /**
     * 删除购物车
     * @param context 上下文
     * @param cartId 购物车ID
     */
    public void deleteCart(Context context, String cartId) {
        this.context = context;
        this.cartId = cartId;

        ShopRepository.getInstance().deleteCartItem(
                new ProgressSubscriber(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        DeleteCartResult deleteCartResult = (DeleteCartResult) o;
                        // A null status counts as failure, because equals is called on the
                        // literal.
                        if ("y".equals(deleteCartResult.status)) {
                            callback.onResult(deleteCartResult.result);
                        } else {
                            handleResult(deleteCartResult.info);
                        }
                    }
                }, context, cancelled),
                cartId
        );
    }

    @Override
    public void reload() {
        // Sends the delete again for the stored cartId, so each reload issues another delete
        // request for the same entry.
        deleteCart(context, cartId);
    }

    public void setCallback(ResultCallback<DeleteCartRep> callback) {
        this.callback = callback;
    }
}

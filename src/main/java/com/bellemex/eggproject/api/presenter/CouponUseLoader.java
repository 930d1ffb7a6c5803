/*
 * Sends an order id and coupon id to ShopService.getInstance().login behind a ProgressSubscriber.
 * Whatever UseResult comes back is forwarded straight to the callback. It keeps no fields, so none
 * of the arguments outlive the call.
 */
package com.bellemex.eggproject.api.presenter;

import android.content.Context;

import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;
import com.bellemex.eggproject.entity.UseResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.network.api.ShopService;

public class CouponUseLoader extends TokenRetryAction<UseResult> {


    public void useCoupon(Context context, String orderId, String couponId) {

        ShopService.getInstance().login(
                new ProgressSubscriber(new SubscriberOnNextListener<UseResult>() {
                    @Override
                    public void onNext(UseResult result) {
                        // There is no status check here: failed replies reach the callback too,
                        // and handleResult is not called, so the caller must read the result
                        // itself.
                        callback.onResult(result);
                    }
                }, context, cancelled), orderId, couponId);

    }

    @Override
    public void reload() {
    }

    public void setCallback(ResultCallback<UseResult> callback) {
        this.callback = callback;
    }

}

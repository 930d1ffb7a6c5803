/*
 * Submits a payment through ShopRepository.doPay, sending orderId, payType and password, and
 * reports the DoPayResult to the callback. Unlike the requests that go through EggApi, it also
 * forwards a failed status, after handleResultSilently. The callback can therefore see either
 * outcome and must check result.status itself. The three strings are stored so that reload() can
 * repeat the payment with the same values.
 */
package com.bellemex.eggproject.api.presenter;

import android.content.Context;

import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;
import com.bellemex.eggproject.shop.api.ShopRepository;
import com.bellemex.eggproject.entity.DoPayResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

public class DoPayRequest extends TokenRetryAction<DoPayResult> {

    private Context context;
    private String orderId;
    private String payType;
    /**
     * Stored like the other arguments, because reload() resubmits all three strings.
     */
    private String password;

    public DoPayRequest() {
    }

    public void submit(Context context, String orderId, String payType, String password) {
        this.context = context;
        this.orderId = orderId;
        this.payType = payType;
        this.password = password;

        ShopRepository.getInstance().doPay(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                DoPayResult result = (DoPayResult) o;
                if ("y".equals(result.status)) {
                    callback.onResult(result);
                } else {
                    // The silent variant is used here; whether the callback then runs depends on
                    // what isTokenValid() returns afterwards.
                    handleResultSilently(result.info);
                    // a failed payment is still reported unless a token retry is pending
                    if(isTokenValid()) {
                        callback.onResult(result);
                    }
                }
            }
        }, context, cancelled), orderId, payType, password);
    }

    @Override
    public void reload() {
        submit(context, orderId, payType, password);
    }

    public void setCallback(ResultCallback<DoPayResult> callback) {
        this.callback = callback;
    }
}

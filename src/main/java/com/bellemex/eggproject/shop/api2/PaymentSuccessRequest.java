/*
 * Fetches payment details for an order id and delivers the PaymentSuccessRep to the callback.
 * loadPaymentSuccess stores the context and orderId, then calls ShopRepository.getPaymentDetail
 * with a ProgressSubscriber tied to the inherited cancelled value. A "y" status delivers the
 * result. Any other status is handed to handleResult with the info text.
 */
package com.bellemex.eggproject.shop.api2;

import android.content.Context;

import com.bellemex.eggproject.entity.PaymentResult;
import com.bellemex.eggproject.entity.PaymentSuccessRep;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.shop.api.ShopRepository;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;

/**
 * 支付成功详情请求
 */
public class PaymentSuccessRequest extends TokenRetryAction<PaymentSuccessRep> {
    private Context context;
    private String orderId;

    /**
     * 加载支付成功详情
     * @param context 上下文
     * @param orderId 订单ID
     */
    public void loadPaymentSuccess(Context context, String orderId) {
        this.context = context;
        this.orderId = orderId;

        ShopRepository.getInstance().getPaymentDetail(
                new ProgressSubscriber(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        PaymentResult paymentResult = (PaymentResult) o;
                        // A null status counts as failure, because equals is called on the
                        // literal.
                        if ("y".equals(paymentResult.status)) {
                            callback.onResult(paymentResult.result);
                        } else {
                            handleResult(paymentResult.info);
                        }
                    }
                }, context, cancelled),
                orderId
        );
    }

    @Override
    public void reload() {
        // Asks again for the details of the stored orderId.
        loadPaymentSuccess(context, orderId);
    }

    public void setCallback(ResultCallback<PaymentSuccessRep> callback) {
        this.callback = callback;
    }
}

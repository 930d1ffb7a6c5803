/*
 * Sends an address, a set of cart ids and a coupon id to ShopRepository.confirmOrder, and delivers
 * the OrderConfirmRep to the callback. The three ids are stored before the call, so reload can
 * repeat the confirmation with the same values. A "y" status delivers the result. Any other status
 * sends the info text to handleResult, and the callback is not called.
 */
package com.bellemex.eggproject.shop.api2;

import android.content.Context;

import com.bellemex.eggproject.entity.OrderConfirmRep;
import com.bellemex.eggproject.entity.OrderConfirmResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.shop.api.ShopRepository;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;

/**
 * 订单确认请求
 */
public class OrderConfirmRequest extends TokenRetryAction<OrderConfirmRep> {
    private Context context;
    private String addressId;
    /**
     * cartIds is a single string for all selected cart items and is forwarded as is. This class
     * does no splitting or joining.
     */
    private String cartIds;
    private String couponId;

    /**
     * 确认订单
     * @param context 上下文
     * @param addressId 地址ID
     * @param cartIds 购物车IDs
     * @param couponId 优惠券ID
     */
    public void confirmOrder(Context context, String addressId, String cartIds, String couponId) {
        this.context = context;
        this.addressId = addressId;
        this.cartIds = cartIds;
        this.couponId = couponId;

        ShopRepository.getInstance().confirmOrder(
                new ProgressSubscriber(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        OrderConfirmResult orderConfirmResult = (OrderConfirmResult) o;
                        // A null status counts as failure, because equals is called on the
                        // literal.
                        if ("y".equals(orderConfirmResult.status)) {
                            callback.onResult(orderConfirmResult.result);
                        } else {
                            handleResult(orderConfirmResult.info);
                        }
                    }
                }, context, cancelled),
                addressId, cartIds, couponId
        );
    }

    @Override
    public void reload() {
        // Re-sends the confirmation with the stored address, cart ids and coupon.
        confirmOrder(context, addressId, cartIds, couponId);
    }

    public void setCallback(ResultCallback<OrderConfirmRep> callback) {
        this.callback = callback;
    }
}

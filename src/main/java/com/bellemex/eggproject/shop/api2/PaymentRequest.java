/*
 * Submits an order through ShopRepository.commitOrder, with the order id, amount, pay type,
 * address, coupon, remark and receiver details. It delivers the PaymentRep from the
 * CommitOrderResult to the callback. submitPayment copies all ten arguments into fields before the
 * call, so reload can resubmit identical data. A "y" status delivers the result, and otherwise the
 * info text goes to handleResult.
 */
package com.bellemex.eggproject.shop.api2;

import android.content.Context;

import com.bellemex.eggproject.entity.CommitOrderResult;
import com.bellemex.eggproject.entity.PaymentRep;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.shop.api.ShopRepository;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;

/**
 * 支付请求（提交订单）
 */
public class PaymentRequest extends TokenRetryAction<PaymentRep> {
    private Context context;
    private String orderId;
    /**
     * The amount is an int passed on unchanged. No unit conversion or check for zero or negative
     * values happens here.
     */
    private int amount;
    private String payType;
    private String addressId;
    private String couponId;
    private String remark;
    private String receiver;
    private String phone;
    private String address;

    /**
     * 提交支付
     * @param context 上下文
     * @param orderId 订单ID
     * @param amount 金额
     * @param payType 支付类型
     * @param addressId 地址ID
     * @param couponId 优惠券ID
     * @param remark 备注
     * @param receiver 收货人
     * @param phone 电话
     * @param address 地址
     */
    public void submitPayment(Context context, String orderId, int amount, String payType,
                             String addressId, String couponId, String remark,
                             String receiver, String phone, String address) {
        this.context = context;
        this.orderId = orderId;
        this.amount = amount;
        this.payType = payType;
        this.addressId = addressId;
        this.couponId = couponId;
        this.remark = remark;
        this.receiver = receiver;
        this.phone = phone;
        this.address = address;

        // Order matters: the repository receives orderId, amount, payType, addressId, couponId,
        // remark, receiver, phone and address in exactly this sequence. Most are Strings, so a
        // swapped pair would still compile.
        ShopRepository.getInstance().commitOrder(
                new ProgressSubscriber(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        CommitOrderResult commitOrderResult = (CommitOrderResult) o;
                        // A null status counts as failure, because equals is called on the
                        // literal.
                        if ("y".equals(commitOrderResult.status)) {
                            callback.onResult(commitOrderResult.result);
                        } else {
                            handleResult(commitOrderResult.info);
                        }
                    }
                }, context, cancelled),
                orderId, amount, payType, addressId, couponId, remark, receiver, phone, address
        );
    }

    @Override
    public void reload() {
        // Resubmits the whole order from the stored fields, so each reload sends another commit
        // request with the same data.
        submitPayment(context, orderId, amount, payType, addressId, couponId, remark, receiver, phone, address);
    }

    public void setCallback(ResultCallback<PaymentRep> callback) {
        this.callback = callback;
    }
}

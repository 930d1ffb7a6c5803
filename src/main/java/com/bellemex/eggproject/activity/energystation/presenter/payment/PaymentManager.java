/*
 * Runs an order payment for an OrderPaymentActivity. selectPayWay routes "wx" and "alipay" to a
 * charge started with the Ping++ SDK, "cash" to a signed balance payment, and "bank" to a separate
 * bank payment screen. Every path reads the PaymentParams set through setPaymentParams, whose
 * giftBag flag picks the recharge or the order request and the success behaviour. Balance results
 * come back through the DoPayRequest callback set in the constructor, which closes the activity on
 * status "y".
 */
package com.bellemex.eggproject.activity.energystation.presenter.payment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.bellemex.applibrary.util.SignEncoder;
import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.activity.energystation.activity.BankOrderPaymentActivity;
import com.bellemex.eggproject.activity.energystation.activity.OrderPaymentActivity;
import com.bellemex.eggproject.activity.energystation.activity.PaymentSuccessActivity;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.api.presenter.DoPayRequest;
import com.bellemex.eggproject.shop.api.ShopRepository;
import com.bellemex.eggproject.entity.DoPayResult;
import com.pingplusplus.android.Pingpp;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.IOException;
import java.math.BigDecimal;

public class PaymentManager {

    /**
     * Cast to OrderPaymentActivity when a charge starts and when a balance payment succeeds, so it
     * must be one.
     */
    private Context context;
    private DoPayRequest payService;
    /**
     * Starts as an empty PaymentParams whose fields stay unset until setPaymentParams supplies
     * real ones.
     */
    private PaymentParams paymentParams;

    public PaymentManager(Context mContext) {
        context = mContext;
        initPayService();
    }

    /**
     * Init Payment Service
     */
    private void initPayService() {
        paymentParams = new PaymentParams();
        payService = new DoPayRequest();
        payService.setCallback(new ResultCallback<DoPayResult>() {
            @Override
            public void onResult(DoPayResult result) {
                if("y".equals(result.status)){
                    onPaySuccess();
                }else{
                    // Any other status shows the server's info text and leaves the screen open.
                    ToastUtils.showToast(context, result.info);
                }
            }
        });
    }

    /**
     * When Pay Success Event Fire
     */
    private void onPaySuccess() {
        ToastUtils.showToast(context, "支付成功");
        if(paymentParams.giftBag){
            // sendBroadcastSync delivers to receivers before returning, so they get the refresh
            // flag before this activity finishes.
            LocalBroadcastManager.getInstance(context).sendBroadcastSync(new Intent("EGG_GIFT_BAG_PAYMENT_ACTIVITY").putExtra("isRefresh", true));
            ((OrderPaymentActivity)context).finish();
        }else{
            // Only the non-gift path opens the success screen and passes order_id.
            Intent it = new Intent(context, PaymentSuccessActivity.class);
            it.putExtra("order_id", paymentParams.orderId);
            context.startActivity(it);
            ((OrderPaymentActivity)context).finish();
        }
    }


    /**
     * Start Payment
     */
    private void startCharge(String channel, String amount) {
        rx.Observable<ResponseBody> request = null;
        if(paymentParams.giftBag){
            // The amount is sent in hundredths: "12.34" becomes 1234.0 and is sent as the text
            // "1234.0".
            request = ShopRepository.getInstance().createRechargeRequest(channel, "" + new BigDecimal(amount).multiply(new BigDecimal(100)).doubleValue(), paymentParams.orderNo, paymentParams.product);
        }else{
            request = ShopRepository.getInstance().createPaymentRequest(channel, "" + new BigDecimal(amount).multiply(new BigDecimal(100)).doubleValue(), paymentParams.orderNo, paymentParams.product);
        }
        if(request==null){
            return;
        }
        // The request runs on the IO scheduler, and the result is handled on the main thread,
        // where the SDK is started.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onNext(Object o) {
                startPayment((ResponseBody)o);
            }

            void startPayment(ResponseBody charge) {
                // An IOException from charge.string() is only printed, and no payment screen opens.
                try {
                    OrderPaymentActivity activity = (OrderPaymentActivity) context;
                    Pingpp.createPayment(activity, charge.string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Pay By Balance
     */
    private void payByCash() {
        // signData is encoded by SignEncoder and lowercased before it is submitted.
        String sign = new SignEncoder().encode(paymentParams.signData).toLowerCase();
        // Pay By Cash
        if (paymentParams.giftBag){
            // Gift bags pass orderNo as the fourth argument, and regular orders pass it as the
            // third.
            payService.submit(context, sign, null, paymentParams.orderNo);
        } else {
            payService.submit(context, sign, paymentParams.orderNo, null);
        }
    }

    /**
     * Start Bank Pay Page
     */
    private void payByBank() {
        Intent intent = new Intent(context, BankOrderPaymentActivity.class);
        intent.putExtra("product", paymentParams.product);
        intent.putExtra("price", paymentParams.price);
        intent.putExtra("gift_bag", paymentParams.giftBag);
        // order_id is added only for regular orders, while order_no is always added.
        if(!paymentParams.giftBag){
            intent.putExtra("order_id", paymentParams.orderId);
        }
        intent.putExtra("order_no", paymentParams.orderNo);
        context.startActivity(intent);
    }

    public void selectPayWay(String payType) {
        // Unknown pay types do nothing.
        switch (payType){
            case "wx":
                startCharge("wx", paymentParams.price);
                break;
            case "alipay":
                startCharge("alipay", paymentParams.price);
                break;
            case "cash":
                payByCash();
                break;
            case "bank":
                payByBank();
                break;
            default:
                break;
        }
    }

    public void setPaymentParams(PaymentParams params){
        this.paymentParams = params;
    }

    public PaymentParams getPaymentParams(){
        return this.paymentParams;
    }
}

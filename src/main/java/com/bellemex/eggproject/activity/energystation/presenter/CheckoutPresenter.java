/*
 * Drives a checkout as a chain of callbacks: a loaded address list triggers an order confirmation,
 * and a payment result opens the payment screen. The confirmation result is stored in orderConfirm
 * and used to build shopDeliveryJson. The caller first sets isCart, goodsId, count and the
 * listeners. applyBonus reads orderConfirm, so it must run after the confirmation arrives, and
 * setInvoice must run before submitOrder. submitOrder sends the stored state to the payment
 * request, and its result reaches startPaymentActivity, which reads orderConfirm and bonus again.
 */
package com.bellemex.eggproject.activity.energystation.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.activity.energystation.activity.OrderPaymentActivity;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.shop.api2.OrderConfirmRequest;
import com.bellemex.eggproject.shop.api2.PaymentRequest;
import com.bellemex.eggproject.api.presenter.AddressListLoader;
import com.bellemex.eggproject.entity.OrderConfirmRep;
import com.bellemex.eggproject.entity.PaymentRep;
import com.bellemex.eggproject.entity.ShippingAddressRep;
import com.bellemex.eggproject.util.PriceFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CheckoutPresenter {

    protected Context context;

    /**
     * Selects whether the type string "cart" or "sku" is sent with both the confirm and the
     * payment requests.
     */
    private boolean isCart;
    private String goodsId;
    private int count = 0;
    /**
     * Holds a decimal string, set only by applyBonus to the cart's bonus or "0". It is parsed as a
     * number when the payment screen's price is computed.
     */
    private String bonus;
    private boolean oneBuy = false;

    /**
     * Holds a JSON object keyed by the first product's shop id, with that product's first delivery
     * option id as the value; it is sent with the payment request.
     */
    private String shopDeliveryJson;

    private String invoiceTitle;
    private String needInvoice;

    private OrderConfirmRequest orderModel;
    private PaymentRequest paymentModel;
    private AddressListLoader addressModel;
    private AddressListener addressListener;

    public interface AddressListener {
        void onAddressesLoaded(ArrayList<ShippingAddressRep> addrs);
    }

    private ConfirmListener confirmListener;

    public interface ConfirmListener {
        void onConfirmReady(OrderConfirmRep confirm);
    }

    private OrderConfirmRep orderConfirm;

    public CheckoutPresenter(Context context) {
        this.context = context;
        bindCallbacks();
    }

    private void bindCallbacks() {
        addressModel = new AddressListLoader();
        paymentModel = new PaymentRequest();
        orderModel = new OrderConfirmRequest();

        addressModel.setCallback(new ResultCallback<ArrayList<ShippingAddressRep>>() {
            @Override
            public void onResult(ArrayList<ShippingAddressRep> addressList) {
                // A null address list goes to the listener as null and no confirmation is
                // requested. Any non-null list, even an empty one, moves on to requestConfirm
                // without the list reaching the listener.
                if (addressList == null) {
                    addressListener.onAddressesLoaded(null);
                } else {
                    requestConfirm();
                }
            }
        });

        paymentModel.setCallback(new ResultCallback<PaymentRep>() {
            @Override
            public void onResult(PaymentRep payment) {
                if (payment == null) {
                    // A null payment result shows an error toast and opens no screen.
                    ToastUtils.showToast(context, "购买商品不存在");
                } else {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("EGG_PRODUCT_DETAIL_ACTIVITY").putExtra("refreshStore", true));
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("EGG_SEARCH_RESULT_ACTIVITY").putExtra("refreshStore", true));
                    startPaymentActivity(payment);
                }
            }
        });

        orderModel.setCallback(new ResultCallback<OrderConfirmRep>() {
            @Override
            public void onResult(OrderConfirmRep orderConfirmRep) {
                if (orderConfirmRep != null) {
                    // The result is stored even when its product list is empty, so later
                    // applyBonus and submitOrder calls work on this response.
                    orderConfirm = orderConfirmRep;
                    // An empty product list shows a stock toast and skips both the delivery JSON
                    // and the confirm listener.
                    if (CollectionUtils.isEmpty(orderConfirmRep.cart.product_list)) {
                        ToastUtils.showToast(context, "库存不足,无法购买");
                    } else {
                        // Maps the first product's shop id to its first delivery option
                        shopDeliveryJson = "{" + "\"" + orderConfirmRep.cart.product_list.get(0).shop_data.m_id + "\":\"" + orderConfirmRep.cart.product_list.get(0).delivery_list.get(0).id + "\"}";
                        confirmListener.onConfirmReady(orderConfirmRep);
                    }
                }

            }
        });
    }

    private void startPaymentActivity(PaymentRep payment) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("EGG_SEARCH_RESULT_ACTIVITY").putExtra("isRefresh", true));
        Intent intent = new Intent(context, OrderPaymentActivity.class);
        // The amount due is the first product's formatted price minus bonus, clamped at zero. If
        // formatPrice gives "100.00" and bonus is "20", BigDecimal subtraction sends "80.0"; with
        // bonus "120" the double comparison goes negative and "0" is sent.
        if (Double.valueOf(PriceFormatter.formatPrice(orderConfirm.cart.product_list.get(0).all_sell_price)) - Double.valueOf(bonus) < 0) {
            intent.putExtra("all_price", "0");
        } else {
            intent.putExtra("all_price", "" + new BigDecimal(PriceFormatter.formatPrice(orderConfirm.cart.product_list.get(0).all_sell_price)).subtract(new BigDecimal(bonus)).doubleValue());
        }
        // Only index 0 of the order number and order id arrays is passed to the payment screen.
        intent.putExtra("order_no", payment.order_no[0]);
        intent.putExtra("order_id", payment.order_id[0]);
        intent.putExtra("oneBuy", oneBuy);

        intent.putExtra("product_name", "小巨蛋商品");

        context.startActivity(intent);
    }

    public void setOneBuy(boolean oneBuy) {
        this.oneBuy = oneBuy;
    }

    private void requestConfirm() {
        if (isCart) {
            // For a cart, null is sent as the second argument. For a single sku, count is sent
            // there as a string, so 2 becomes "2".
            loadConfirm(goodsId, null, "cart");
        } else {
            loadConfirm(goodsId, count + "", "sku");
        }
    }


    private void loadConfirm(String goods_list, String address_id, String type) {
        orderModel.confirmOrder(context, goods_list, address_id, type);
    }

    public final void loadAddresses(Context context) {
        addressModel.loadAddressList(context);
    }

    public void submitOrder(String orderMessage) {
        // If an invoice is wanted but the title is empty, a toast is shown and the submission
        // stops. needInvoice is set only by setInvoice.
        if (needInvoice.equals("1") && TextUtils.isEmpty(invoiceTitle)) {//是否需要抬头
            ToastUtils.showToast(context, "开票人信息为空");
            return;
        }
        // Nothing is sent without a confirmed order. The two calls differ only in the final type
        // string.
        if (orderConfirm != null) {
            if (isCart) {
                paymentModel.submitPayment(context, goodsId, count, orderConfirm.address_data.id, shopDeliveryJson, bonus, orderMessage, invoiceTitle, needInvoice, "cart");
            } else {
                paymentModel.submitPayment(context, goodsId, count, orderConfirm.address_data.id, shopDeliveryJson, bonus, orderMessage, invoiceTitle, needInvoice, "sku");
            }
        }
    }

    public void applyBonus(boolean apply) {
        // Reads orderConfirm, so a confirmation must already be loaded. An empty cart bonus also
        // yields "0".
        if (apply && !TextUtils.isEmpty(orderConfirm.cart.bonus)) {
            bonus = orderConfirm.cart.bonus;
        } else {
            bonus = "0";
        }
    }

    public void setCart(boolean isCart) {
        this.isCart = isCart;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setInvoice(boolean isInvoice, String invoiceTitle) {
        if (isInvoice) {
            needInvoice = "1";
            this.invoiceTitle = invoiceTitle;
        } else {
            needInvoice = "0";
            this.invoiceTitle = null;
        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setAddressListener(AddressListener addressListener) {
        this.addressListener = addressListener;
    }
}

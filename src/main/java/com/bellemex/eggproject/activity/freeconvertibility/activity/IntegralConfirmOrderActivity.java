/*
 * Confirms a coin-paid order for a single SKU and submits it. skuId and coins come from the
 * intent. requestOrderConfirm asks OrderService for the confirm data; a reply with status "y"
 * fills the address and item views, stores addressId, deliveryJson and the returned skuId, and
 * sets skuReady. commit sends the order only while skuReady holds, then opens
 * PaymentSuccessActivity. A local broadcast on "EGG_INTEGRAL_CONFIRM_ORDER_ACTIVITY" can re-run
 * the confirm request or close the screen.
 */
package com.bellemex.eggproject.activity.freeconvertibility.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.activity.AddressEditActivity;
import com.bellemex.eggproject.activity.account.activity.AddressSelectionActivity;
import com.bellemex.eggproject.activity.energystation.adapter.SkuOrderAdapter;
import com.bellemex.eggproject.activity.energystation.activity.PaymentSuccessActivity;
import com.bellemex.eggproject.network.order.OrderService;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.AddressData;
import com.bellemex.eggproject.entity.CommitOrderResult;
import com.bellemex.eggproject.entity.OrderConfirmRep;
import com.bellemex.eggproject.entity.OrderConfirmResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.widget.MyListView;

public class IntegralConfirmOrderActivity extends BaseActivity {
    @Bind(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @Bind(R.id.ll_place)
    LinearLayout ll_place;
    @Bind(R.id.ll_choose_place)
    LinearLayout ll_choose_place;
    @Bind(R.id.ll_order_data)
    LinearLayout ll_order_data;
    @Bind(R.id.tv_mobile)
    TextView tv_mobile;
    @Bind(R.id.tv_shipping_name)
    TextView tv_shipping_name;
    @Bind(R.id.tv_shipping_address)
    TextView tv_shipping_address;
    @Bind(R.id.lv_order)
    MyListView lv_order;
    @Bind(R.id.et_note)
    EditText et_note;
    @Bind(R.id.tv_all_price)
    TextView tv_all_price;
    @Bind(R.id.tv_settlement_button)
    TextView tv_settlement_button;
    private SkuOrderAdapter adapter;
    private String skuId;
    private String addressId;
    /**
     * Filled by showOrderConfirm and passed unchanged to commitOrder.
     */
    private String deliveryJson;
    private OrderConfirmRep orderConfirmRep;
    private OrderConfirmResult orderConfirmResult;
    /**
     * True only after a confirm reply with status "y". It guards commit so an order is not sent
     * before the ids from a reply are in place.
     */
    private boolean skuReady = false;
    /**
     * The coin amount from the intent, kept as a string. It is sent with both requests and shown
     * as the total.
     */
    private String coins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_integral_confirm_order);
        inflateTitleModel();
        // Extras must be read before requestOrderConfirm, which sends skuId and coins.
        readIntentExtras();
        setTitleText("确认订单");
        // Views must be bound before setUpOrderList runs and before any reply tries to update
        // them.
        ButterKnife.bind(this);
        registerRefreshReceiver();
        setUpOrderList();
        requestOrderConfirm();
    }

    /**
     * Listens for the local action registered in registerRefreshReceiver. With "isRefresh", skuReady is
     * cleared first so commit does nothing until the new confirm result arrives. With "isFinish",
     * the screen closes.
     */
    private BroadcastReceiver refreshReceiver =  new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("isRefresh", false)) {
                skuReady = false;
                requestOrderConfirm();
            } else if (intent.getBooleanExtra("isFinish", false)) {
                finish();
            }
        }
    };
    @Override
    protected void onDestroy() {
        // Pairs with the registration in registerRefreshReceiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
    @OnClick(R.id.tv_settlement_button) public void commit() {
        // Taps before the first successful reply, or while a refresh is pending, are ignored with
        // no message.
        if (skuReady){
            commitOrder("sku");
        }
    }
    @OnClick(R.id.ll_place) public void selectAddress(){
        startActivity(new Intent(this,  AddressSelectionActivity.class));
    }
    @OnClick(R.id.ll_choose_place) public void editShippingAddress(){
        Intent intent = new Intent(this, AddressEditActivity.class);
        // "isAdd" set to true asks AddressEditActivity for a new address. This code makes
        // ll_choose_place visible only after a failed confirm reply.
        intent.putExtra("isAdd", true);
        startActivity(intent);
    }
    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        // Senders must use this same action. It is delivered only through LocalBroadcastManager
        // inside this app.
        filter.addAction("EGG_INTEGRAL_CONFIRM_ORDER_ACTIVITY");
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, filter);
    }
    private void readIntentExtras() {
        Intent intent = getIntent();
        coins = intent.getStringExtra("coins");
        skuId = intent.getStringExtra("skuId");
    }
    private void setUpOrderList() {
        adapter = new SkuOrderAdapter(this);
        lv_order.setAdapter(adapter);
    }
    private void showOrderConfirm(OrderConfirmRep data) {
        if (data != null) {
            // Replaces the intent's skuId with the first SKU of the first product, so the later
            // commit and any refresh use the id from the reply.
            skuId = data.cart.product_list.get(0).sku_list.get(0).id;
            addressId = data.address_data.id;
            // JSON object mapping the shop id to the chosen delivery id
            deliveryJson = "{\"" + data.cart.product_list.get(0).shop_data.m_id + "\":\"" + data.cart.product_list.get(0).delivery_list.get(0).id + "\"}";
            // On success, the address, items and bottom bar are shown and the add-address entry is
            // hidden; the failure branch in requestOrderConfirm does the reverse.
            ll_place.setVisibility(View.VISIBLE);
            ll_order_data.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.VISIBLE);
            ll_choose_place.setVisibility(View.GONE);
            AddressData addressData = data.address_data;
            tv_shipping_name.setText(addressData.full_name);
            tv_mobile.setText(addressData.tel);
            tv_shipping_address.setText(String.format("收货地址：%s%s%s%s", addressData.prov_str, addressData.city_str, addressData.area_str, addressData.address));
            adapter.setSkuOrders(data.cart.product_list.get(0).sku_list);
            // The total shows the coins string from the intent, not a value from the reply; for
            // example, "120" becomes "120点".
            tv_all_price.setText(String.format("%s点", coins));
        }
    }
    private void requestOrderConfirm() {
        ProgressSubscriber subscriber = new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object object) {
                orderConfirmResult = (OrderConfirmResult) object;
                // A null reply changes nothing and leaves skuReady as it was.
                if (orderConfirmResult != null){
                    if (orderConfirmResult.status.equals("y")){
                        orderConfirmRep = orderConfirmResult.result;
                        showOrderConfirm(orderConfirmRep);
                        // Set only after the views and ids are filled, so commit always sees the
                        // data from this reply.
                        skuReady = true;
                    }else {
                        ll_place.setVisibility(View.GONE);
                        rl_bottom.setVisibility(View.GONE);
                        ll_order_data.setVisibility(View.GONE);
                        ll_choose_place.setVisibility(View.VISIBLE);
                        // Shows the server's info text as the reason for the failure.
                        ToastUtils.showToast(IntegralConfirmOrderActivity.this,orderConfirmResult.info);
                    }
                }
            }
        }, this, false);
        // Quantity is fixed at "1".
        OrderService.getInstance().confirmOrder(subscriber, skuId, "1",coins);
    }

    private void commitOrder(String type) {
        // The buyer's note exactly as typed, or empty if nothing was entered.
        String nick_note = et_note.getEditableText().toString();
        SubscriberOnNextListener listener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object object) {
                CommitOrderResult result = (CommitOrderResult) object;
                // For any other status nothing happens here, and the screen stays open.
                if (result.status.equals("y")){
                    Intent intent= new Intent(IntegralConfirmOrderActivity.this, PaymentSuccessActivity.class);
                    // Only the first order id is passed on.
                    intent.putExtra("order_id", result.result.order_id[0]);
                    intent.putExtra("isFrom",true);
                    startActivity(intent);
                    // Closes this screen, so going back does not return to the order that was just
                    // submitted.
                    finish();
                }
            }
        };
        ProgressSubscriber subscriber=new ProgressSubscriber(listener,this);
        OrderService.getInstance().commitOrder(subscriber,skuId,"1",
                addressId,deliveryJson,"",nick_note,coins,type);
    }
}

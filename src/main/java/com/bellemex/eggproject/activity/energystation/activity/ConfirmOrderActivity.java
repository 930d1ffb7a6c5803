/*
 * Shows the order confirmation screen and hands the user's choices to CheckoutPresenter. onCreate
 * copies the purchase parameters from the launching Intent into the presenter. It then wires the
 * bonus switch, list adapter and a local broadcast receiver, and asks for addresses. The presenter
 * answers through two listeners: a null address list switches the screen to an add-address prompt,
 * and an order entity fills in the address, items, bonus and totals. showOrderData and the switch
 * listener share bonus, sellPrice and payPrice to choose the total that is shown. The settlement
 * button pushes bonus, invoice and note into the presenter before submitting.
 */
package com.bellemex.eggproject.activity.energystation.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.bellemex.eggproject.activity.energystation.adapter.ConfirmOrderAdapter;
import com.bellemex.eggproject.activity.energystation.presenter.CheckoutPresenter;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.AddressData;
import com.bellemex.eggproject.entity.OrderConfirmRep;
import com.bellemex.eggproject.entity.ShippingAddressRep;
import com.bellemex.eggproject.util.PriceFormatter;
import com.bellemex.eggproject.widget.MyListView;
import com.bellemex.eggproject.widget.SwitchView;

import java.math.BigDecimal;
import java.util.ArrayList;

/*
 * 确定订单Activity
 */
public class ConfirmOrderActivity extends BaseActivity{


    @Bind(R.id.lv_order)
    MyListView lv_order;
    @Bind(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @Bind(R.id.ll_order_data)
    LinearLayout ll_order_data;
    @Bind(R.id.ll_place)
    LinearLayout ll_place;
    @Bind(R.id.ll_choose_place)
    LinearLayout ll_choose_place;
    @Bind(R.id.tv_settlement_button)
    TextView tv_settlement_button;
    @Bind(R.id.tv_shipping_name)
    TextView tv_shipping_name;
    @Bind(R.id.tv_mobile)
    TextView tv_mobile;
    @Bind(R.id.tv_shipping_address)
    TextView tv_shipping_address;
    @Bind(R.id.tv_bonus)
    TextView tv_bonus;
    @Bind(R.id.tv_all_price)
    TextView tv_all_price;
    @Bind(R.id.rl_bonus_switch)
    RelativeLayout rl_bonus_switch;
    @Bind(R.id.iv_invoice)
    ImageView iv_invoice;
    @Bind(R.id.et_note)
    EditText et_note;
    @Bind(R.id.et_invoice)
    EditText et_invoice;
    @Bind(R.id.sw_bonus)
    SwitchView sw_bonus;

    /**
     * The price fields hold text and start at "0", so the switch listener and the subtraction in
     * showOrderData have a number before any order data arrives.
     */
    private ConfirmOrderAdapter orderAdapter;
    private boolean isFromCart = false;
    private String skuId;
    /**
     * Stays 0 for cart orders, because readOrderExtras reads buyNum only when isFromCart is false;
     * presenter.setCount receives it either way.
     */
    private int buyNum = 0;
    private String bonus = "0";
    private String sellPrice = "0";
    private String payPrice = "0";
    private boolean oneBuy = false;


    private CheckoutPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_confirm_order_layout);
        inflateTitleModel();
        setTitleText("确认订单");
        // Views must be bound before readOrderExtras and setUpBonusSwitch, which touch
        // rl_bonus_switch and sw_bonus.
        ButterKnife.bind(this);

        // Creates the presenter, so it must run before readOrderExtras and before loadAddresses
        // below. Both call into the presenter at once and would fail on a null reference.
        initPresenter();

        readOrderExtras();
        setUpBonusSwitch();

        initAdapter();

        registerReceiver2();
        //加载地址列表
        presenter.loadAddresses(this);

    }
    /**
     * Handles the local action registered in registerReceiver2. isRefresh is checked first, so an
     * Intent carrying both extras reloads addresses and does not finish.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getBooleanExtra("isRefresh",false)){
                presenter.loadAddresses(ConfirmOrderActivity.this);
            }else if(intent.getBooleanExtra("isFinish",false)){
                finish();
            }
        }
    };
    /**
     * The displayed total follows the switch. When open, it shows payPrice passed through
     * PriceFormatter; when closed, it shows sellPrice, which showOrderData already stored
     * formatted. The fields are read at toggle time, so toggling before order data arrives shows
     * the "0" defaults.
     */
    private void setUpBonusSwitch() {
        sw_bonus.setOnSwitchChangeListener(new SwitchView.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean isOpen) {
                if(isOpen){
                    tv_all_price.setText(String.format("¥%s",PriceFormatter.formatPrice(payPrice)));
                }else{
                    tv_all_price.setText(String.format("¥%s",sellPrice));

                }
            }
        });
    }

    /**
     * Starts the presenter with no invoice; confirmOrder sets the invoice again on every submit.
     * Only a null address list is acted on here, and a non-null list leaves the view unchanged.
     */
    private void initPresenter() {
        presenter =new CheckoutPresenter(this);
        presenter.setInvoice(false,null);
        presenter.setConfirmListener(new CheckoutPresenter.ConfirmListener() {
            @Override
            public void onConfirmReady(OrderConfirmRep entity) {
                showOrderData(entity);
            }
        });

        presenter.setAddressListener(new CheckoutPresenter.AddressListener() {
            @Override
            public void onAddressesLoaded(ArrayList<ShippingAddressRep> datas) {
                if(datas==null) {
                    showNoAddressState();
                }
            }
        });

    }
    /**
     * Hides the address row, order data and bottom bar and shows only the choose-address entry.
     * showOrderData reverses these same four visibility changes.
     */
    private void showNoAddressState(){
        ll_place.setVisibility(View.GONE);
        rl_bottom.setVisibility(View.GONE);
        ll_order_data.setVisibility(View.GONE);
        ll_choose_place.setVisibility(View.VISIBLE);
        ToastUtils.showToast(this,"请填写收货地址");
    }

    /**
     * Missing extras fall back to defaults: false for oneBuy and isFromCart, 0 for buyNum and null
     * for skuId. A one-buy order hides the bonus switch row.
     */
    private void readOrderExtras() {

        Intent intent = getIntent();
        oneBuy = intent.getBooleanExtra("oneBuy",false);
        isFromCart = intent.getBooleanExtra("isFromCart",false);
        if(!isFromCart) {
            buyNum = intent.getIntExtra("buyNum", 0);
        }
        skuId = intent.getStringExtra("skuId");
        if(oneBuy){
            rl_bonus_switch.setVisibility(View.GONE);
        }else{
            rl_bonus_switch.setVisibility(View.VISIBLE);
        }
        presenter.setOneBuy(oneBuy);
        presenter.setCart(isFromCart);
        presenter.setCount(buyNum);
        presenter.setGoodsId(skuId);

    }

    private void initAdapter() {
        orderAdapter = new ConfirmOrderAdapter(this);
        lv_order.setAdapter(orderAdapter);
    }

    /**
     * Registered with LocalBroadcastManager, so only broadcasts sent inside this app's process
     * with this action reach refreshReceiver.
     */
    private void registerReceiver2() {
        IntentFilter filter=new IntentFilter();
        filter.addAction("EGG_CONFIRM_ORDER_ACTIVITY");
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver,filter);
    }

    /**
     * A null entity changes nothing. Otherwise the code reads address_data and only the first
     * entry of cart.product_list, so the entity must carry an address and at least one product.
     */
    private void showOrderData(OrderConfirmRep entity) {
        if(entity!=null){
            ll_place.setVisibility(View.VISIBLE);
            ll_order_data.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.VISIBLE);
            ll_choose_place.setVisibility(View.GONE);

            AddressData address =  entity.address_data;
            tv_shipping_name.setText(address.full_name);
            tv_mobile.setText(address.tel);
            tv_shipping_address.setText(String.format("收货地址：%s%s%s%s",address.prov_str
                    ,address.city_str,address.area_str,address.address));

            orderAdapter.setOrderItems(entity.cart.product_list.get(0).sku_list);
            // An empty bonus shows ¥0 but leaves the bonus field as it was: "0" at first, or the
            // last non-empty bonus. payPrice subtracts that field.
            if(TextUtils.isEmpty(entity.cart.bonus)){
                tv_bonus.setText(String.format("¥%s",0));
            }else {
                bonus = entity.cart.bonus;
                tv_bonus.setText(String.format("¥%s", entity.cart.bonus));
            }
            sellPrice = PriceFormatter.formatPrice(entity.cart.product_list.get(0).all_sell_price);
            tv_all_price.setText(String.format("¥%s", PriceFormatter.formatPrice(entity.cart.product_list.get(0).all_sell_price)));

            // Example: sellPrice "25.00" and bonus "3" give 22.0, stored as "22.0". The BigDecimal
            // difference passes through double before becoming text.
            payPrice = "" + new BigDecimal(sellPrice).subtract(new BigDecimal(bonus)).doubleValue();
            // Shows payPrice only when the switch is already open, so fresh data agrees with the
            // switch listener's rule.
            if(sw_bonus.getSwitchStatus()){
                tv_all_price.setText(String.format("¥%s",PriceFormatter.formatPrice(payPrice)));
            }


        }
    }

    @OnClick(R.id.ll_choose_place)
    public void editShippingAddress(){
        Intent intent = new Intent(ConfirmOrderActivity.this, AddressEditActivity.class);
        intent.putExtra("isAdd",true);
        startActivity(intent);
    }

    @OnClick(R.id.ll_place)
    public void selectedAddress(){
        startActivity(new Intent(this,AddressSelectionActivity.class));

    }

    @OnClick(R.id.iv_invoice)
    public void invoiceSelected(){
        // Flips the selected state, which confirmOrder reads to decide whether invoice text is
        // sent.
        if(iv_invoice.isSelected()){
            iv_invoice.setSelected(false);
        }else{
            iv_invoice.setSelected(true);
        }
    }

    /**
     * The bonus choice and invoice settings reach the presenter before submitOrder, so each tap
     * submits the current state. et_invoice's text is passed only while iv_invoice is selected;
     * otherwise null is passed.
     */
    @OnClick(R.id.tv_settlement_button)
    public void confirmOrder(){
        String note = et_note.getEditableText().toString();
        presenter.applyBonus(sw_bonus.getSwitchStatus());
        if(iv_invoice.isSelected()){
            presenter.setInvoice(true,et_invoice.getEditableText().toString());
        }else{
            presenter.setInvoice(false,null);
        }
        presenter.submitOrder(note);

    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver added in onCreate, so broadcasts stop reaching this activity
        // after it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);

        super.onDestroy();
    }
}

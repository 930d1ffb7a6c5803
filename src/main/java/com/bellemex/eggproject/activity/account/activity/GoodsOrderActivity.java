/*
 * Order list screen with two tabs, city orders and integral orders, each shown by its own fragment
 * in R.id.fl_order, plus a filter overlay that sets an order status on the current tab. currentTab
 * tells setScreenText and loadOrders which fragment to act on. Each tab keeps its own filter
 * label, and tv_screen shows that label when the tab is selected. The city fragment is added in
 * onCreate and the integral one the first time its tab opens. Both lists can also be refreshed
 * from outside, through a local broadcast or a result with request code 9.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.fragment.CityOrderListFrag;
import com.bellemex.eggproject.activity.account.fragment.IntegralOrderListFrag;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.github.mzule.activityrouter.annotation.Router;

/**
 * The route carries status and show_page, which setUpOrderFragments reads back as a string extra
 * and an int extra.
 */
@Router(value = "goods_order/:status/:show_page", intParams = "show_page")
public class GoodsOrderActivity extends BaseActivity {
    @Bind(R.id.ll_model_back)
    LinearLayout ll_model_back;
    @Bind(R.id.ll_label)
    LinearLayout ll_label;
    @Bind(R.id.rl_city_order)
    RelativeLayout rl_city_order;
    @Bind(R.id.rl_integral_order)
    RelativeLayout rl_integral_order;
    @Bind(R.id.rl_background)
    RelativeLayout rl_background;
    @Bind(R.id.tv_city_order)
    TextView tv_city_order;
    @Bind(R.id.tv_integral_order)
    TextView tv_integral_order;
    @Bind(R.id.tv_screen)
    TextView tv_screen;
    @Bind(R.id.tv_all)
    TextView tv_all;
    @Bind(R.id.tv_no_payment)
    TextView tv_no_payment;
    @Bind(R.id.tv_wait_delivery)
    TextView tv_wait_delivery;
    @Bind(R.id.tv_delivery)
    TextView tv_delivery;
    @Bind(R.id.view_city_order)
    View view_city_order;
    @Bind(R.id.view_integral_order)
    View view_integral_order;
    @Bind(R.id.iv_screen)
    ImageView iv_screen;
    @Bind(R.id.iv_screen2)
    ImageView iv_screen2;
    /**
     * Status code applied last; it is first set from the intent and then replaced by each filter
     * choice through loadOrders.
     */
    private String status;
    /**
     * Starts as the string "null", not a null reference, so equals never throws;
     * setUpOrderFragments sets it to CityOrder before any filter can be chosen.
     */
    private String currentTab = "null";//商品分类
    private String cityScreenText = "全部";
    private String integralScreenText = "全部";

    private CityOrderListFrag cityOrderFragment;
    private IntegralOrderListFrag integralOrderFragment;
    /**
     * Handles EGG_GOODS_ORDER_ACTIVITY broadcasts: refreshCityOrder=true reloads the city list,
     * and false or a missing extra reloads the integral list.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("refreshCityOrder", false)) {
                cityOrderFragment.onRefresh();
            } else {
                integralOrderFragment.onRefresh();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the setting is already in place when BaseActivity's own
        // onCreate runs.
        disableCustomActionBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_goods_order);
        ButterKnife.bind(this);
        registerRefreshReceiver();
        setUpOrderFragments();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in registerRefreshReceiver; without it the receiver would outlive
        // the screen.
        LocalBroadcastManager lm = LocalBroadcastManager.getInstance(this);
        lm.unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 9 reloads both lists, whatever the result code or the tab.
            case 9:
                cityOrderFragment.onRefresh();
                integralOrderFragment.onRefresh();
                break;
        }
    }

    @OnClick(R.id.tv_all)
    public void all() {
        // Every filter choice follows the same steps: close the overlay, restore the arrow, reload
        // the current tab with a status code, then save and show its label.
        rl_background.setVisibility(View.GONE);
        resetFilterArrow();

        loadOrders("0");
        setScreenText("全部");
    }

    @OnClick(R.id.tv_no_payment)
    public void noPayment() {
        rl_background.setVisibility(View.GONE);
        resetFilterArrow();

        loadOrders("1");
        setScreenText("待付款");
    }

    @OnClick(R.id.tv_wait_delivery)
    public void waitDelivery() {
        rl_background.setVisibility(View.GONE);
        resetFilterArrow();

        loadOrders("2");
        setScreenText("待发货");
    }

    @OnClick(R.id.tv_delivery)
    public void delivery() {
        rl_background.setVisibility(View.GONE);
        resetFilterArrow();

        loadOrders("4");
        setScreenText("已发货");
    }

    private void setScreenText(String text) {
        // The label is stored for the current tab only; any tab other than CityOrder, including
        // the initial "null" value, writes to the integral label.
        if (currentTab.equals("CityOrder")) {
            cityScreenText = text;
        } else {
            integralScreenText = text;
        }
        tv_screen.setText(text);
    }

    @OnClick(R.id.tv_screen)
    public void screen() {
        // Opens the filter overlay and flips the arrow; the overlay closes again on a filter
        // choice or a tap on rl_background.
        rl_background.setVisibility(View.VISIBLE);
        iv_screen.setVisibility(View.INVISIBLE);
        iv_screen2.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.ll_model_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.rl_background)
    public void screenBackground() {
        rl_background.setVisibility(View.GONE);
        resetFilterArrow();
    }

    @OnClick(R.id.rl_city_order)
    public void cityOrder() {
        // Skipped while the city tab is already showing, so repeated taps neither rerun the
        // transaction nor reset the label.
        if (!cityOrderFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().hide(integralOrderFragment).show(cityOrderFragment)
                    .commitAllowingStateLoss();
            tv_city_order.setTextColor(getResources().getColor(R.color.red));
            tv_integral_order.setTextColor(getResources().getColor(R.color.text_fourth_color));
            view_city_order.setVisibility(View.VISIBLE);
            view_integral_order.setVisibility(View.GONE);
            currentTab = "CityOrder";
            tv_screen.setText(cityScreenText);
        }
    }

    @OnClick(R.id.rl_integral_order)
    public void integralOrder() {
        if (!integralOrderFragment.isVisible()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The integral fragment is added only on first use; later switches just hide the city
            // fragment and show this one.
            if (!integralOrderFragment.isAdded()) { //解决添加重复fragment
                ft.add(R.id.fl_order, integralOrderFragment, "IntegralOrder");
            }
            ft.hide(cityOrderFragment);
            ft.show(integralOrderFragment).commitAllowingStateLoss();
            tv_integral_order.setTextColor(getResources().getColor(R.color.red));
            tv_city_order.setTextColor(getResources().getColor(R.color.text_fourth_color));
            view_city_order.setVisibility(View.GONE);
            view_integral_order.setVisibility(View.VISIBLE);
            currentTab = "IntegralOrder";
            tv_screen.setText(integralScreenText);
        }
    }

    private void registerRefreshReceiver() {
        //通知广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("EGG_GOODS_ORDER_ACTIVITY");
        LocalBroadcastManager lm = LocalBroadcastManager.getInstance(this);
        lm.registerReceiver(refreshReceiver, filter);
    }

    private void setUpOrderFragments() {
        Intent intent = getIntent();
        status = intent.getStringExtra("status");
        int page = intent.getIntExtra("show_page", 0);
        // After the activity is recreated, the fragments are found again by the tags they were
        // added with, so no second copies are made.
        cityOrderFragment = (CityOrderListFrag) getSupportFragmentManager().findFragmentByTag("CityOrder");
        integralOrderFragment = (IntegralOrderListFrag) getSupportFragmentManager().findFragmentByTag("IntegralOrder");
        if (cityOrderFragment == null) {
            cityOrderFragment = new CityOrderListFrag();
        }
        if (integralOrderFragment == null) {
            integralOrderFragment = new IntegralOrderListFrag();
        }
        // Both fragments start with the status from the intent, even though the integral one may
        // be added only later.
        cityOrderFragment.setStatus(status);
        integralOrderFragment.setStatus(status);
        //显示同城订单
        if (!cityOrderFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_order, cityOrderFragment, "CityOrder").commitAllowingStateLoss();
        }
        currentTab = "CityOrder";

        // show_page 0, which is also the default, opens the city tab; any other value hides
        // ll_label and opens the integral tab, which adds that fragment.
        if (page == 0) {
            rl_city_order.performClick();
        } else {
            ll_label.setVisibility(View.GONE);
            rl_integral_order.performClick();
        }
    }

    private void resetFilterArrow() {
        iv_screen.setVisibility(View.VISIBLE);
        iv_screen2.setVisibility(View.INVISIBLE);
    }

    private void loadOrders(String status) {
        //列表刷新加载
        this.status = status;
        // Only the current tab is reloaded; the other tab keeps its earlier status until it is
        // filtered itself. If currentTab is neither value, only this.status changes.
        if (currentTab.equals("CityOrder")) {
            cityOrderFragment.setStatus(status);
            cityOrderFragment.onRefresh();
        } else if (currentTab.equals("IntegralOrder")) {
            integralOrderFragment.setStatus(status);
            integralOrderFragment.onRefresh();
        }
    }
}

/*
 * Shows one order's details and offers actions that depend on its status. onCreate reads the order
 * id from the launching intent, builds an OrderOperator with callbacks for delivery confirmation,
 * cancel, delete and detail loading, and asks it to load the order. When the detail arrives, its
 * status relabels the two action buttons through updateButtons and showOrderDetail fills the
 * views. Both click handlers switch on the same status strings as updateButtons, so a status's
 * label and the action it runs must change together. Successful cancel and delivery actions
 * broadcast EGG_GOODS_ORDER_ACTIVITY and reload, while delete broadcasts and closes the screen.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.adapter.OrderSkuAdapter;
import com.bellemex.eggproject.activity.account.security.OrderOperator;
import com.bellemex.eggproject.activity.energystation.activity.OrderPaymentActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.OrderDetailResult;
import com.bellemex.eggproject.entity.OrderSku;
import com.bellemex.eggproject.widget.MyListView;
import com.github.mzule.activityrouter.annotation.Router;

import java.math.BigDecimal;

/**
 * Of the route's parameters, only id is read here, through getStringExtra("id") in
 * initAdapterAndOrderId.
 */
@Router(value = "order_detail/:isTeam/:id", booleanParams = "isTeam")
public class OrderDetailActivity extends BaseActivity {

    @Bind(R.id.tv_mobile)
    TextView tv_mobile;
    @Bind(R.id.tv_shipping_name)
    TextView tv_shipping_name;
    @Bind(R.id.tv_shipping_address)
    TextView tv_shipping_address;
    @Bind(R.id.tv_delivery_price_real)
    TextView tv_delivery_price_real;
    @Bind(R.id.tv_bonus)
    TextView tv_bonus;
    @Bind(R.id.tv_pay_price)
    TextView tv_pay_price;
    @Bind(R.id.tv_use_price)
    TextView tv_use_price;
    @Bind(R.id.tv_add_time)
    TextView tv_add_time;
    @Bind(R.id.tv_button_first)
    TextView tv_button_first;
    @Bind(R.id.tv_button_second)
    TextView tv_button_second;
    @Bind(R.id.tv_order_no)
    TextView tv_order_no;
    @Bind(R.id.tv_order_status)
    TextView tv_order_status;
    @Bind(R.id.tv_check)
    TextView tv_check;

    @Bind(R.id.lv_order)
    MyListView lv_order;
    @Bind(R.id.ll_button_first)
    LinearLayout ll_button_first;
    @Bind(R.id.ll_button_second)
    LinearLayout ll_button_second;

    private OrderSkuAdapter orderSkuAdapter;
    private String orderId;
    /**
     * Latest loaded order; it stays null until onDetailLoaded runs, and check, onClickFirst and
     * onClickSecond all dereference it.
     */
    private OrderDetailResult orderDetail;
    private OrderOperator orderOperator;
    /**
     * Status string both click handlers switch on; set from the loaded order and briefly
     * overwritten by the messages of the delivery and cancel callbacks.
     */
    private String orderStatus;
    /**
     * True when the order's shop_name equals "商城自营"; it chooses RMB prices over coin prices in
     * showOrderDetail and is sent with every refresh broadcast as refreshCityOrder.
     */
    private boolean selfOperated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_detail);

        ButterKnife.bind(this);
        inflateTitleModel();

        // Must run before loadOrderDetail below, because it reads orderId and creates the adapter
        // that showOrderDetail fills later.
        initAdapterAndOrderId();
        setTitleText("订单详情");

        // Creates orderOperator, so it has to come before the loadOrderDetail call on the next line.
        initOrderOperator();
        orderOperator.loadOrderDetail(this, orderId);
    }

    /**
     * Sets up all four OrderOperator callbacks; each one runs later, when its matching operator
     * request finishes.
     */
    private void initOrderOperator() {
        orderOperator = new OrderOperator();
        orderOperator.setDeliveryCallback(new OrderOperator.SimpleOrderCallback() {
            @Override
            public void onResult(String message) {
                // Tells listeners of EGG_GOODS_ORDER_ACTIVITY to refresh, saying whether the order
                // is self-operated.
                LocalBroadcastManager.getInstance(OrderDetailActivity.this)
                        .sendBroadcast(new Intent("EGG_GOODS_ORDER_ACTIVITY")
                                .putExtra("refreshCityOrder", selfOperated));

                ToastUtils.showToast(OrderDetailActivity.this, message);
                // The message stands in as the status so buttons change at once; the reload on the
                // next lines then replaces it with the server's status.
                orderStatus = message;
                updateButtons(message);
                orderOperator.loadOrderDetail(OrderDetailActivity.this, orderId);
            }
        });
        orderOperator.setCancelListener(new OrderOperator.OrderActionListener() {
            @Override
            public void onSuccess(String message) {
                LocalBroadcastManager.getInstance(OrderDetailActivity.this)
                        .sendBroadcast(new Intent("EGG_GOODS_ORDER_ACTIVITY")
                                .putExtra("refreshCityOrder", selfOperated));
                ToastUtils.showToast(OrderDetailActivity.this, message);
                orderStatus = message;
                // The logistics link is hidden when the new status is "等待支付" and shown for any
                // other message.
                if (orderStatus.equals("等待支付")) {
                    tv_check.setVisibility(View.GONE);
                } else {
                    tv_check.setVisibility(View.VISIBLE);
                }
                updateButtons(message);
                orderOperator.loadOrderDetail(OrderDetailActivity.this, orderId);
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showToast(OrderDetailActivity.this, message);
            }
        });
        orderOperator.setDeleteCallback(new OrderOperator.CommentOrderCallback() {
            @Override
            public void onSuccess(String message) {
                ToastUtils.showToast(OrderDetailActivity.this, message);

                LocalBroadcastManager.getInstance(OrderDetailActivity.this)
                        .sendBroadcast(new Intent("EGG_GOODS_ORDER_ACTIVITY")
                                .putExtra("refreshCityOrder", selfOperated));
                // After a delete the order is gone, so the screen closes instead of reloading.
                finish();
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showToast(OrderDetailActivity.this, message);
            }
        });
        orderOperator.setDetailListener(new OrderOperator.OrderDetailListener() {
            @Override
            public void onDetailLoaded(OrderDetailResult result) {
                // shop_name must be non-null here, since equals is called on it.
                selfOperated = result.result.order_data.shop_name
                        .equals("商城自营");
                orderDetail = result;
                // The status is stored before updateButtons and showOrderDetail, so the click
                // handlers match the labels being shown.
                orderStatus = orderDetail.result.order_data.order_status;
                updateButtons(orderDetail.result.order_data.order_status);
                showOrderDetail();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 33 is the request code passed when onClickSecond and goEvaluation launch the evaluation
        // screens; returning from either refreshes the list and this order, whatever the result
        // code.
        switch (requestCode) {
            case 33:
                LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(new Intent("EGG_GOODS_ORDER_ACTIVITY")
                                .putExtra("refreshCityOrder", selfOperated));
                orderOperator.loadOrderDetail(this, orderId);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_check)
    public void check() {
        Intent intent = new Intent(this, LogisticsInformationActivity.class);
        // Uses the id from the loaded order, not orderId from the intent.
        intent.putExtra("id", orderDetail.result.order_data.id);
        startActivity(intent);
    }

    @OnClick(R.id.tv_button_first)
    public void onClickFirst() {
        // Each case matches the first-button label that updateButtons sets for the same status;
        // unlisted statuses do nothing.
        switch (orderStatus) {
            case "等待支付":
                orderOperator.cancelOrder(OrderDetailActivity.this, orderDetail.result.order_data.id);
                break;
            case "待确认":
                orderOperator.cancelOrder(OrderDetailActivity.this, orderDetail.result.order_data.id);
                break;
            // For "等待发货" the button labelled "取消" only shows a notice toast and does not cancel.
            case "等待发货": {
                ToastUtils.showToast(this, "         异常错误原因，通用改为：\n" +
                        "该功能暂停使用，请联系在线客服~");
            }
            break;
            // Every status in this group labels the first button "删除" and deletes the order; the
            // delete callback then closes the screen.
            case "交易完成":
            case "退款完成":
            case "待评价":
            case "部分退款":
            case "退款中":
            case "交易取消":
                orderOperator.deleteOrder(OrderDetailActivity.this, orderDetail.result.order_data.id);
                break;
            case "交易作废": {
                ToastUtils.showToast(this, "         异常错误原因，通用改为：\n" +
                        "该功能暂停使用，请联系在线客服~");
            }
            break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_button_second)
    public void onClickSecond() {
        // The second button is visible only for statuses where updateButtons shows two buttons.
        switch (orderStatus) {
            case "等待支付":
                // 支付
                BigDecimal all_total = BigDecimal.ZERO;
                for (OrderSku sku : orderDetail.result.order_sku) {
                    BigDecimal s = new BigDecimal(sku.sku_sell_price_real);
                    all_total = all_total.add(new BigDecimal(sku.sku_num).multiply(s));
                }
                Intent intent = new Intent(OrderDetailActivity.this, OrderPaymentActivity.class);
                intent.putExtra("all_price", "" + all_total.doubleValue());
                intent.putExtra("order_no", orderDetail.result.order_data.order_no);
                intent.putExtra("order_id", orderDetail.result.order_data.id);
                intent.putExtra("product_name", "小巨蛋商品");

                startActivity(intent);
                break;
            case "待确认":
                orderOperator.confirmDelivery(OrderDetailActivity.this, orderDetail.result.order_data.id);
                break;
            case "交易完成":
                openLogistics(orderDetail.result.order_data.id);
                break;
            case "退款完成":
            case "退款中":
            case "部分退款":
                openLogistics(orderDetail.result.order_data.id);
                break;
            case "待评价":
                // With exactly one sku the single-item evaluation opens directly; any other count
                // opens the list screen for the order's first sku's order_id.
                if (CollectionUtils.size(orderDetail.result.order_sku) == 1) {
                    goEvaluation();
                } else {
                    Intent intent1 = new Intent(this, EvaluationListActivity.class);
                    intent1.putExtra("order_id", orderDetail.result.order_sku.get(0).order_id);
                    startActivityForResult(intent1, 33);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Opens the evaluation for the first sku only, and uses request code 33 so onActivityResult
     * reloads the order afterwards.
     */
    private void goEvaluation() {
        Intent intent1;
        intent1 = new Intent(this, EvaluationActivity.class);
        intent1.putExtra("goods_id", orderDetail.result.order_sku.get(0).goods_id);
        intent1.putExtra("order_id", orderDetail.result.order_sku.get(0).order_id);
        intent1.putExtra("image_url", orderDetail.result.order_sku.get(0).sku_image);
        startActivityForResult(intent1, 33);
    }

    /**
     * Must run before loadOrderDetail and showOrderDetail; orderId is null when the intent has no
     * "id" extra.
     */
    private void initAdapterAndOrderId() {
        orderSkuAdapter = new OrderSkuAdapter(this);

        Intent intent = getIntent();
        orderId = intent.getStringExtra("id");
    }

    /**
     * Maps a status to button labels and backgrounds. Unknown statuses fall to default and leave
     * the buttons as they were. For example, "等待发货" shows only a gray "取消" and hides the second
     * container.
     */
    private void updateButtons(String status) {
        switch (status) {
            case "等待支付":
                showTwoButtons("取消", "付款",
                        R.drawable.gray_button_shape, R.drawable.red_button_shape);
                break;
            case "待确认":
                showTwoButtons("取消", "确认收货", R.drawable.gray_button_shape, R.drawable.red_button_shape);
                break;
            case "等待发货":
                showOneButton("取消", R.drawable.gray_button_shape);

                break;
            case "交易完成":
                showTwoButtons("删除", "查看物流信息", R.drawable.red_button_shape, R.drawable.red_button_shape);
                break;
            case "部分退款":
            case "退款中":
            case "退款完成":
                showTwoButtons("删除", "查看物流信息", R.drawable.red_button_shape, R.drawable.red_button_shape);
                break;
            case "交易取消":
                showOneButton("删除", R.drawable.red_button_shape);
                break;
            case "交易作废":
                showOneButton("删除", R.drawable.red_button_shape);
                break;
            case "待评价":
                showTwoButtons("删除", "评价晒单", R.drawable.red_button_shape, R.drawable.red_button_shape);
                break;
            default:
                break;
        }
    }

    /**
     * Visibility is toggled on the wrapping layouts, while text and background go on the inner
     * TextViews.
     */
    private void showTwoButtons(String first, String second, int drawable_first, int drawable_second) {
        ll_button_first.setVisibility(View.VISIBLE);
        ll_button_second.setVisibility(View.VISIBLE);

        tv_button_first.setText(first);
        tv_button_second.setText(second);

        tv_button_first.setBackgroundResource(drawable_first);
        tv_button_second.setBackgroundResource(drawable_second);
    }

    /**
     * Only the second container is hidden; its TextView keeps its previous text.
     */
    private void showOneButton(String first, int drawable_first) {
        ll_button_first.setVisibility(View.VISIBLE);
        ll_button_second.setVisibility(View.GONE);

        tv_button_first.setText(first);
        tv_button_first.setBackgroundResource(drawable_first);
    }

    private void openLogistics(String id) {
        Intent intent = new Intent(this, LogisticsInformationActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * selfOperated must already be set, because it picks both the adapter's price mode and which
     * price fields appear.
     */
    private void showOrderDetail() {
        orderSkuAdapter.setShowRmbPrice(selfOperated);

        tv_mobile.setText(orderDetail.result.order_data.tel);
        tv_shipping_name.setText(orderDetail.result.order_data.full_name);
        tv_shipping_address.setText(String.format("收货地址: %s", orderDetail.result.order_data.address));

        tv_delivery_price_real.setText(orderDetail.result.order_data.delivery_price_real);
        tv_bonus.setText(orderDetail.result.order_data.bonus);

        tv_order_status.setText(orderDetail.result.order_data.order_status);
        tv_order_no.setText(String.format("订单编号:  %s", orderDetail.result.order_data.order_no));
        // Self-operated orders show order_price and sku_price_real. Other orders show the first
        // sku's coins with a "蛋币" suffix and clear the used-price view.
        if (selfOperated) {
            tv_pay_price.setText(orderDetail.result.order_data.order_price);
            tv_use_price.setText(orderDetail.result.order_data.sku_price_real);
        } else {
            tv_pay_price.setText(String.format("%s蛋币", orderDetail.result.order_sku.get(0).coins));
            tv_use_price.setText("");
        }
        tv_add_time.setText(String.format("下单时间: %s", orderDetail.result.order_data.addtime));

        // The adapter is attached again on each load before its sku list is replaced.
        lv_order.setAdapter(orderSkuAdapter);
        orderSkuAdapter.setSkus(orderDetail.result.order_sku);
    }
}

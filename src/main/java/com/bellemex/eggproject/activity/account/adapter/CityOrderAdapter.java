/*
 * Shows each OrderItem in one of two row layouts, a nested SKU list for multi-SKU orders and a
 * single-product row otherwise. Each bind fills the row, styles the left and right action buttons
 * from the order status through updateButtons, and wires clicks to handleOrderAction, which calls
 * OrderOperator, starts another screen or shows a toast. OrderOperator results come back through
 * callbacks set once in initOperator; they toast and broadcast a refresh request rather than
 * editing orderItems, which changes only through addOrders and clearOrders.
 */
package com.bellemex.eggproject.activity.account.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellemex.applibrary.glide.ImageLoader;
import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.AccountRouter;
import com.bellemex.eggproject.activity.account.activity.EvaluationActivity;
import com.bellemex.eggproject.activity.account.activity.EvaluationListActivity;
import com.bellemex.eggproject.activity.account.activity.GoodsOrderActivity;
import com.bellemex.eggproject.activity.account.activity.LogisticsInformationActivity;
import com.bellemex.eggproject.activity.account.security.OrderOperator;
import com.bellemex.eggproject.activity.energystation.activity.OrderPaymentActivity;
import com.bellemex.eggproject.entity.OrderItem;
import com.bellemex.eggproject.entity.OrderSkuItem;
import com.bellemex.eggproject.util.UrlBuilder;
import com.bellemex.eggproject.widget.MyListView;

import java.math.BigDecimal;
import java.util.ArrayList;

/***************************************************
 * 订单适配器
 ***************************************************/
public class CityOrderAdapter extends BaseAdapter {
    /**
     * Starts empty. Only addOrders appends to it and only clearOrders empties it; the adapter never
     * removes single orders.
     */
    private ArrayList<OrderItem> orderItems = new ArrayList<>();
    /**
     * Kept as given and used to inflate rows, read colors, show toasts, send local broadcasts and
     * start screens.
     */
    private Context context;
    /**
     * Created once by initOperator in the constructor, so it is never null when a button is
     * clicked.
     */
    private OrderOperator orderOperator;

    public CityOrderAdapter(Context context) {
        this.context = context;
        // Callbacks are registered before the adapter can bind any row, so no operator call can
        // run without them.
        initOperator();
    }

    /**
     * Every success path broadcasts "EGG_GOODS_ORDER_ACTIVITY" with refreshCityOrder=true so the
     * listening screen reloads its orders. This adapter's own list is not changed here.
     * SimpleOrderCallback has no failure handler, so its failures show no toast from this class.
     */
    private void initOperator() {
        orderOperator = new OrderOperator();
        orderOperator.setDeliveryCallback(new OrderOperator.SimpleOrderCallback() {
            @Override
            public void onResult(String message) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("EGG_GOODS_ORDER_ACTIVITY").putExtra("refreshCityOrder", true));
                ToastUtils.showToast(context, message);
            }
        });
        // On success this toasts and requests a refresh; on failure it only toasts errorMsg, so
        // the orders are not reloaded.
        orderOperator.setCancelListener(new OrderOperator.OrderActionListener() {
            @Override
            public void onSuccess(String message) {
                ToastUtils.showToast(context, message);
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("EGG_GOODS_ORDER_ACTIVITY").putExtra("refreshCityOrder", true));
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showToast(context, errorMsg);
            }
        });
        // Delete results follow the same toast-and-refresh pattern as cancellation.
        orderOperator.setDeleteCallback(new OrderOperator.CommentOrderCallback() {
            @Override
            public void onSuccess(String message) {
                ToastUtils.showToast(context, message);
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("EGG_GOODS_ORDER_ACTIVITY").putExtra("refreshCityOrder", true));
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showToast(context, errorMsg);
            }
        });
    }

    public int getCount() {
        // CollectionUtils.size would report 0 for null, though orderItems is initialized and never
        // reassigned.
        return CollectionUtils.size(orderItems);
    }

    public Object getItem(int position) {
        // An out-of-range position throws IndexOutOfBoundsException from ArrayList.get.
        return orderItems.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever clearOrders or addOrders changes
        // the list; hasStableIds keeps BaseAdapter's default of false.
        return position;
    }

    /**
     * getItemViewType must stay within 0..1 to match this count, or recycled views get the wrong
     * holder.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Orders with two or more SKUs use the nested-list layout (type 0). One SKU, or none, uses
        // the single-product layout (type 1), whose binding reads order_sku.get(0).
        if (CollectionUtils.size(orderItems.get(position).order_sku) > 1) {//不是单商品订单
            return 0;
        } else {
            return 1;
        }
    }

    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView only passes back a convertView of the same view type, so the tag cast below
        // matches the holder created for that type.
        int type = getItemViewType(position);
        // Only the holder for this row's type is assigned; the other stays null and is never read
        // in the matching branch below.
        OtherOrderHolder otherHolder = null;
        OneOrderHolder oneHolder = null;
        if (convertView == null) {
            // A row is inflated only when ListView has no recycled view of this type to offer.
            switch (type) {
                case 0:
                    otherHolder = new OtherOrderHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_city_order_more, null);
                    otherHolder.listView = convertView.findViewById(R.id.lv_order);
                    otherHolder.orderNumber = convertView.findViewById(R.id.tv_other_order_number);
                    otherHolder.orderStatus = convertView.findViewById(R.id.tv_other_order_status);
                    otherHolder.okButton = convertView.findViewById(R.id.tv_ok_other);
                    otherHolder.cancelButton = convertView.findViewById(R.id.tv_cancel_other);
                    otherHolder.logisticsButton = convertView.findViewById(R.id.tv_other_logistics);
                    // Storing the holder as the tag lets recycled views skip the findViewById
                    // lookups above.
                    convertView.setTag(otherHolder);
                    break;
                case 1:
                    oneHolder = new OneOrderHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_city_order_one, null);
                    oneHolder.title = convertView.findViewById(R.id.tv_title);
                    oneHolder.image = convertView.findViewById(R.id.iv_product);
                    oneHolder.price = convertView.findViewById(R.id.tv_price);
                    oneHolder.number = convertView.findViewById(R.id.tv_number);
                    oneHolder.orderNumber = convertView.findViewById(R.id.tv_one_order_number);
                    oneHolder.status = convertView.findViewById(R.id.tv_one_order_status);
                    oneHolder.okButton = convertView.findViewById(R.id.tv_ok);
                    oneHolder.cancelButton = convertView.findViewById(R.id.tv_cancel);
                    oneHolder.logisticsButton = convertView.findViewById(R.id.tv_logistics);
                    convertView.setTag(oneHolder);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    otherHolder = (OtherOrderHolder) convertView.getTag();
                    break;
                case 1:
                    oneHolder = (OneOrderHolder) convertView.getTag();
                    break;
            }
        }
        // Captured by the anonymous listeners below, so it must stay effectively final.
        OrderItem item = orderItems.get(position);
        switch (type) {
            case 0:
                // A new OrderSkuAdapter2 on every bind keeps a recycled nested list from showing
                // the previous order's SKUs.
                OrderSkuAdapter2 orderSkuAdapter = new OrderSkuAdapter2(context);
                otherHolder.listView.setAdapter(orderSkuAdapter);
                // Items go in after the adapter is attached, and notifyDataSetChanged redraws the
                // nested list with them.
                orderSkuAdapter.setItems(item.order_sku);
                orderSkuAdapter.notifyDataSetChanged();
                otherHolder.orderNumber.setText(String.format("订单编号: %s", item.order_no));
                // order_status must not be null: equals below and the string switch in
                // updateButtons both throw NullPointerException on null.
                otherHolder.orderStatus.setText(item.order_status);
                // The logistics button is hidden while payment is pending, and its click handler
                // checks the same status again.
                if (item.order_status.equals("等待支付")) {
                    // GONE releases the button's layout space, unlike the INVISIBLE used for the
                    // right action button.
                    otherHolder.logisticsButton.setVisibility(View.GONE);
                } else {
                    otherHolder.logisticsButton.setVisibility(View.VISIBLE);
                }
                // Listeners are reassigned on every bind so a recycled row acts on the order now
                // at this position, not the one it showed before.
                otherHolder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Every SKU row in the nested list opens the same order detail, and the
                        // clicked row's position is not used.
                        AccountRouter.openOrderDetail(context, false, item.id);
                    }
                });
                otherHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Action 1 is the left button and action 2 the right one.
                        // handleOrderAction treats any value other than 1 as the right button.
                        handleOrderAction(1, item, item.order_sku, false);
                    }
                });
                otherHolder.okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleOrderAction(2, item, item.order_sku, false);
                    }
                });
                otherHolder.logisticsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!item.order_status.equals("等待支付")) {
                            Intent intent = new Intent(context, LogisticsInformationActivity.class);
                            // The extra key id carries item.id, the same key openLogistics uses.
                            intent.putExtra("id", item.id);
                            context.startActivity(intent);
                        }
                    }
                });
                // This runs on every bind so recycled rows lose the previous order's texts and
                // colors. A status not listed in updateButtons leaves the old button state in
                // place.
                updateButtons(otherHolder.cancelButton, otherHolder.okButton, item.order_status);
                break;
            case 1:
                // Type 1 rows show only the first SKU. An order with an empty order_sku would fail
                // here.
                ImageLoader.getInstance().loadImage(context, UrlBuilder.toAbsoluteUrl(item.order_sku.get(0).sku_image), oneHolder.image);
                oneHolder.title.setText(item.order_sku.get(0).goods_name);
                // With sku_sell_price_real 12.5 this reads 实付款:  ¥12.5; the value is shown as
                // given, not multiplied by sku_num.
                oneHolder.price.setText(String.format("实付款:  ¥%s", item.order_sku.get(0).sku_sell_price_real));
                // A sku_num of 2 shows as ×2.
                oneHolder.number.setText(String.format("×%s", item.order_sku.get(0).sku_num));
                oneHolder.orderNumber.setText(String.format("订单编号: %s", item.order_no));
                oneHolder.status.setText(item.order_status);
                if (item.order_status.equals("等待支付")) {
                    oneHolder.logisticsButton.setVisibility(View.GONE);
                } else {
                    oneHolder.logisticsButton.setVisibility(View.VISIBLE);
                }
                // In the single layout the whole row opens the detail page. In the multi layout,
                // clicks on the nested list do this instead.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AccountRouter.openOrderDetail(context, false, item.id);
                    }
                });
                oneHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isOne is true for this layout, so the 待评价 branch rates the first SKU
                        // directly.
                        handleOrderAction(1, item, item.order_sku, true);
                    }
                });
                oneHolder.okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleOrderAction(2, item, item.order_sku, true);
                    }
                });
                oneHolder.logisticsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!item.order_status.equals("等待支付")) {
                            Intent intent = new Intent(context, LogisticsInformationActivity.class);
                            intent.putExtra("id", item.id);
                            context.startActivity(intent);
                        }
                    }
                });
                updateButtons(oneHolder.cancelButton, oneHolder.okButton, item.order_status);
                break;
        }
        return convertView;
    }

    /**
     * Opens the logistics screen without the 等待支付 check that the inline logistics buttons make;
     * handleOrderAction only calls it for statuses other than 等待支付.
     */
    private void openLogistics(String id) {
        Intent intent = new Intent(context, LogisticsInformationActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * The status strings must match the server texts exactly. A status not listed does nothing. In
     * both branches the labels come from updateButtons, except that "等待发货" and "交易作废" only show a
     * toast.
     */
    private void handleOrderAction(int viewId, OrderItem item, ArrayList<OrderSkuItem> mDatas, boolean isOne) {
        // Callers always pass item.order_sku as mDatas. The right button has no case for 等待发货,
        // 交易作废 or 交易取消; updateButtons makes it INVISIBLE for those, and an invisible view receives
        // no clicks.
        switch (viewId) {
            case 1://按钮1
                switch (item.order_status) {
                    case "等待支付":
                        orderOperator.cancelOrder(context, item.id);
                        break;
                    case "等待发货":
                        ToastUtils.showToast(context, "         异常错误原因，通用改为：\n该功能暂停使用，请联系在线客服~");
                        break;
                    case "待确认":
                        orderOperator.cancelOrder(context, item.id);
                        break;
                    // Delete is offered while a refund is in progress as well as after it
                    // finishes.
                    case "退款中":
                        orderOperator.deleteOrder(context, item.id);
                        break;
                    case "待评价":
                        orderOperator.deleteOrder(context, item.id);
                        break;
                    case "部分退款":
                        orderOperator.deleteOrder(context, item.id);
                        break;
                    case "交易完成":
                        orderOperator.deleteOrder(context, item.id);
                        break;
                    case "交易作废":
                        ToastUtils.showToast(context, "         异常错误原因，通用改为：\n该功能暂停使用，请联系在线客服~");
                        break;
                    case "退款完成":
                        orderOperator.deleteOrder(context, item.id);
                        break;
                    case "交易取消":
                        orderOperator.deleteOrder(context, item.id);
                        break;
                }
                break;
            default://按钮2
                switch (item.order_status) {
                    case "等待支付":
                        // The total is the sum of price × quantity, e.g. 12.5×2 + 3×1 = 28.0,
                        // passed as the string "28.0". Both fields must parse as decimals, or
                        // BigDecimal throws NumberFormatException.
                        BigDecimal prices = BigDecimal.ZERO;
                        for (OrderSkuItem sku : item.order_sku) {
                            prices = prices.add(new BigDecimal(sku.sku_sell_price_real).multiply(new BigDecimal(sku.sku_num)));
                        }
                        Intent intent = new Intent(context, OrderPaymentActivity.class);
                        // An order with no SKUs leaves prices at ZERO and sends 0.0.
                        intent.putExtra("all_price", prices.doubleValue() + "");
                        intent.putExtra("order_no", item.order_no);
                        // The product name is the same fixed text for every order.
                        intent.putExtra("product_name", "示例店铺商品");
                        // order_id carries item.id, while order_no carries the displayed order
                        // number.
                        intent.putExtra("order_id", item.id);
                        context.startActivity(intent);
                        break;
                    case "待确认":
                        orderOperator.confirmDelivery(context, item.id);
                        break;
                    case "退款中":
                        // Refund and completed states use the right button to open logistics,
                        // matching its 查看物流信息 label from updateButtons.
                        openLogistics(item.id);
                        break;
                    case "待评价":
                        // A single-SKU order is rated directly with its first SKU. Otherwise the
                        // evaluation list opens. Both need context to be a GoodsOrderActivity,
                        // which receives request code 9.
                        if (isOne) {
                            Intent intent1 = new Intent(context, EvaluationActivity.class);
                            // All three extras come from the first SKU, and image_url is the raw
                            // sku_image, unlike the row image, which goes through
                            // UrlBuilder.toAbsoluteUrl.
                            intent1.putExtra("goods_id", mDatas.get(0).goods_id);
                            intent1.putExtra("order_id", mDatas.get(0).order_id);
                            intent1.putExtra("image_url", mDatas.get(0).sku_image);
                            ((GoodsOrderActivity) context).startActivityForResult(intent1, 9);
                        } else {
                            Intent intent2 = new Intent(context, EvaluationListActivity.class);
                            // Only the first SKU's order_id is passed; the intent carries no other
                            // SKU fields.
                            intent2.putExtra("order_id", mDatas.get(0).order_id);
                            ((GoodsOrderActivity) context).startActivityForResult(intent2, 9);
                        }
                        break;
                    case "部分退款":
                        openLogistics(item.id);
                        break;
                    case "交易完成":
                        openLogistics(item.id);
                        break;
                    case "退款完成":
                        openLogistics(item.id);
                        break;
                }
                break;
        }
    }

    /**
     * Maps an order status to the two button labels and styles. The left button is always shown;
     * the right one is hidden for "等待发货", "交易作废" and "交易取消".
     */
    private void updateButtons(TextView cancelButton, TextView okButton, String status) {
        switch (status) {
            case "等待支付":
                // Every two-button state pairs gray_line_shape on the left with
                // red_register_shape2 on the right; only the labels differ.
                setButtons(cancelButton, okButton, "取消订单", "付款", R.drawable.gray_line_shape, R.drawable.red_register_shape2);
                break;
            case "等待发货":
                // Left-only state: its left click only shows a toast, and the right button is
                // hidden.
                setSingleButton(cancelButton, okButton, "取消订单", R.drawable.gray_line_shape);
                break;
            case "待确认":
                setButtons(cancelButton, okButton, "取消订单", "确认收货", R.drawable.gray_line_shape, R.drawable.red_register_shape2);
                break;
            case "退款中":
            case "部分退款":
            case "退款完成":
                setButtons(cancelButton, okButton, "删除", "查看物流信息", R.drawable.gray_line_shape, R.drawable.red_register_shape2);
                break;
            case "待评价":
                setButtons(cancelButton, okButton, "删除", "评价晒单", R.drawable.gray_line_shape, R.drawable.red_register_shape2);
                break;
            case "交易完成":
                setButtons(cancelButton, okButton, "删除", "查看物流信息", R.drawable.gray_line_shape, R.drawable.red_register_shape2);
                break;
            case "交易作废":
            case "交易取消":
                // Only these two states give the left button red text; setButtons and
                // setSingleButton reset it to switch_background.
                setColoredSingleButton(cancelButton, okButton, "删除", context.getResources().getColor(R.color.red), R.drawable.red_register_shape2);
                break;
        }
    }

    private void setButtons(TextView cancelButton, TextView okButton, String cancelText, String okText, int cancelBackground, int okBackground) {
        // Both are made visible because the single-button helpers may have left the right button
        // INVISIBLE on a recycled row.
        cancelButton.setVisibility(View.VISIBLE);
        okButton.setVisibility(View.VISIBLE);
        cancelButton.setText(cancelText);
        okButton.setText(okText);
        // This resets the left text color because setColoredSingleButton turns it red, and a
        // recycled row would keep that red.
        cancelButton.setTextColor(context.getResources().getColor(R.color.switch_background));
        cancelButton.setBackgroundResource(cancelBackground);
        // The right button keeps whatever text color it already had, since none of these helpers
        // sets it.
        okButton.setBackgroundResource(okBackground);
    }

    /**
     * Used only for 等待发货: left button with the given background and switch_background text, right
     * button hidden.
     */
    private void setSingleButton(TextView cancelButton, TextView okButton, String text, int background) {
        cancelButton.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the right button's space, so the left button does not
        // shift.
        okButton.setVisibility(View.INVISIBLE);
        cancelButton.setText(text);
        cancelButton.setTextColor(context.getResources().getColor(R.color.switch_background));
        cancelButton.setBackgroundResource(background);
    }

    /**
     * Used for 交易作废 and 交易取消: the caller supplies the text color and background, and the right
     * button becomes INVISIBLE as in setSingleButton.
     */
    private void setColoredSingleButton(TextView cancelButton, TextView okButton, String text, int textColor, int background) {
        cancelButton.setVisibility(View.VISIBLE);
        okButton.setVisibility(View.INVISIBLE);
        cancelButton.setText(text);
        cancelButton.setTextColor(textColor);
        cancelButton.setBackgroundResource(background);
    }

    /**
     * Appends to the current list, as with paging; call clearOrders first to replace the list.
     */
    public void addOrders(ArrayList<OrderItem> newOrders) {
        // newOrders must not be null, since ArrayList.addAll throws NullPointerException; an empty
        // list still triggers a redraw.
        orderItems.addAll(newOrders);
        notifyDataSetChanged();
    }

    public void clearOrders() {
        // After this, the next addOrders fills the list from position 0.
        orderItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Holder for the multi-SKU layout; the SKUs are shown in listView.
     */
    static class OtherOrderHolder {
        MyListView listView;
        TextView orderNumber;
        TextView orderStatus;
        TextView okButton;
        TextView cancelButton;
        TextView logisticsButton;
    }

    /**
     * Holder for the single-SKU layout, filled from order_sku.get(0).
     */
    static class OneOrderHolder {
        ImageView image;
        TextView title;
        TextView price;
        TextView number;
        TextView orderNumber;
        TextView status;
        TextView okButton;
        TextView cancelButton;
        TextView logisticsButton;
    }
}

/*
 * Shows the user's coin orders one row per order, fills in only orders with exactly one sku, and
 * turns each row's two action buttons into order operations. getView fills the row and calls
 * updateOrderButtons to label the buttons from order_status. A click goes to handleOrderAction,
 * which maps the same status to an index and then calls the shared OrderOperator (cancel, delete,
 * confirm delivery) or starts the payment, logistics or evaluation screen. OrderOperator results
 * come back to the callbacks set up in the constructor; the list itself changes only through
 * addOrders and clearOrders.
 */
package com.bellemex.eggproject.activity.account.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderItemAdapter extends BaseAdapter {
	private ArrayList<OrderItem> orderItems = new ArrayList<>();

	private Context context;
	/**
	 * Created once per adapter in initOperatorCallbacks and shared by every row, so every button
	 * click reaches the same set of callbacks.
	 */
	private OrderOperator orderOperator;

	public OrderItemAdapter(Context context) {
		super();
		this.context = context;
		// Runs in the constructor so that orderOperator exists and its callbacks are set before
		// the first getView wires button clicks to it.
		initOperatorCallbacks();
	}

	/**
	 * Every success is announced with a local EGG_GOODS_ORDER_ACTIVITY broadcast with
	 * refreshCityOrder false, which reloads the coins order list. Failures only show the message.
	 */
	private void initOperatorCallbacks() {
		orderOperator = new OrderOperator();
		// Delivery confirmation uses a single result callback, so here the broadcast is sent
		// before the toast and there is no separate failure branch.
		orderOperator.setDeliveryCallback(new OrderOperator.SimpleOrderCallback() {

			@Override
			public void onResult(String message) {
				LocalBroadcastManager
						.getInstance(context)
						.sendBroadcast(
								new Intent("EGG_GOODS_ORDER_ACTIVITY")
										.putExtra("refreshCityOrder", false));
				ToastUtils.showToast(context, message);

			}
		});

		orderOperator.setCancelListener(new OrderOperator.OrderActionListener() {

			@Override
			public void onSuccess(String message) {
				ToastUtils.showToast(OrderItemAdapter.this.context, message);
				LocalBroadcastManager
						.getInstance(context)
						.sendBroadcast(
								new Intent("EGG_GOODS_ORDER_ACTIVITY")
										.putExtra("refreshCityOrder", false));
			}

			@Override
			public void onFailure(String message) {
				ToastUtils.showToast(OrderItemAdapter.this.context, message);
			}
		});
		orderOperator.setDeleteCallback(new OrderOperator.CommentOrderCallback() {

			@Override
			public void onSuccess(String message) {
				ToastUtils.showToast(OrderItemAdapter.this.context, message);
				LocalBroadcastManager
				.getInstance(context)
				.sendBroadcast(
						new Intent("EGG_GOODS_ORDER_ACTIVITY")
								.putExtra("refreshCityOrder", false));
			}

			@Override
			public void onFailure(String message) {
				ToastUtils.showToast(OrderItemAdapter.this.context, message);
			}
		});
	}

	@Override
	public int getCount() {
		return CollectionUtils.size(orderItems);
	}

	@Override
	public Object getItem(int position) {
		return orderItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int i, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// The layout is inflated with a null parent, which is why InflateParams is suppressed, and
		// all eight child views are cached in the holder that is kept as the view tag.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_city_order_one, null);
			viewHolder.title = (TextView) view.findViewById(R.id.tv_title);
			viewHolder.image = (ImageView) view.findViewById(R.id.iv_product);
			viewHolder.price = (TextView) view.findViewById(R.id.tv_price);
			viewHolder.count = (TextView) view.findViewById(R.id.tv_number);
			viewHolder.orderNumber = (TextView) view
					.findViewById(R.id.tv_one_order_number);
			viewHolder.status = (TextView) view
					.findViewById(R.id.tv_one_order_status);
			viewHolder.okButton = (TextView) view.findViewById(R.id.tv_ok);
			viewHolder.cancelButton = (TextView) view
					.findViewById(R.id.tv_cancel);
			viewHolder.logisticsButton = (TextView) view.findViewById(R.id.tv_logistics);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// item is final so that every listener created below captures this order. The listeners
		// are set again on each bind, so a recycled view acts on the order it currently shows.
		final OrderItem item = orderItems.get(i);
		// Only single-sku orders are drawn here. Any other sku count falls to the else branch,
		// which blanks the row.
		if (CollectionUtils.size(item.order_sku) == 1) {
			ImageLoader.getInstance().loadImage(context,
					UrlBuilder.toAbsoluteUrl(item.order_sku.get(0).sku_image),
					viewHolder.image);
			viewHolder.title.setText(item.order_sku.get(0).goods_name);
			// Coins and quantity are taken from the only sku, order_sku.get(0), not from
			// order-level fields.
			viewHolder.price.setText(String.format("实际支付蛋币:  %s蛋币",
					item.order_sku.get(0).coins));
			viewHolder.count.setText(String.format("×%s",
					item.order_sku.get(0).sku_num));
			viewHolder.orderNumber.setText(String.format("订单编号: %s",
					item.order_no));
			viewHolder.status.setText(item.order_status);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AccountRouter.openOrderDetail(context, true, item.id);
				}
			});
			viewHolder.cancelButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The left button always acts as flag 1 and the right button as flag 2.
					// isSingleSku is always true here, because only single-sku orders reach this
					// branch.
					handleOrderAction(1, item, item.order_sku, true);
				}
			});
			viewHolder.okButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					handleOrderAction(2, item, item.order_sku, true);
				}
			});
			// The labels set here must match the mapping in handleOrderAction. For example, with
			// 等待支付 the left button reads 取消订单 and leads to cancelOrder, and the right button reads
			// 付款 and opens payment.
			updateOrderButtons(viewHolder.cancelButton, viewHolder.okButton,
					item.order_status);
			viewHolder.logisticsButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					openLogistics(item.id);
					
				}
			});
		} else {
			// A row for an order with any other sku count is cleared and loses every listener, so
			// a recycled view shows no data from an earlier order and its buttons do nothing.
			viewHolder.image.setImageDrawable(null);
			viewHolder.title.setText("");
			viewHolder.price.setText("");
			viewHolder.count.setText("");
			viewHolder.orderNumber.setText("");
			viewHolder.status.setText("");
			view.setOnClickListener(null);
			viewHolder.cancelButton.setOnClickListener(null);
			viewHolder.okButton.setOnClickListener(null);
			viewHolder.logisticsButton.setOnClickListener(null);
		}
		return view;
	}


	/**
	 * Used by the logistics button and by several ok-button states, and passes the order id as the
	 * "id" extra.
	 */
	private void openLogistics(String id) {
		Intent intent = new Intent(context,LogisticsInformationActivity.class);
		intent.putExtra("id", id);
		context.startActivity(intent);
		
	}

	// flag 1: cancel button, otherwise: ok button
	private void handleOrderAction(int flag, OrderItem data,
			ArrayList<OrderSkuItem> skus, boolean isSingleSku) {
		// Works in two steps: the status string picks an index, then the index picks the action. A
		// status that is not listed leaves index at -1, which matches no case, so the click does
		// nothing. A null order_status throws NullPointerException in the string switch.
		int index = -1;
		String order_status = data.order_status;
		if (flag == 1) {
			switch (order_status) {
			case "待确认":
				index = 3;
				break;
			case "等待发货":
				index = 1;
				break;
			case "等待支付":
				index = 2;
				break;
			case "交易完成":
				index = 4;
				break;
			case "退款完成":
				index = 5;
				break;
			case "部分退款":
				index = 6;
				break;
			case "退款中":
				index = 7;
				break;
			case "交易取消":
				index = 8;
				break;
			case "待评价":
				index = 9;
				break;
			case "交易作废":
				index = 0;
				break;
			}
			// Cancel-side actions: 等待支付 (2) and 待确认 (3) cancel through OrderOperator, indexes 4 to
			// 9 delete the order, and 交易作废 (0) and 等待发货 (1) only show a notice.
			switch (index) {
			case 0:
				ToastUtils.showToast(context, "         异常错误原因，通用改为：该功能暂停使用，请联系在线客服~");
				break;
			case 7:
			case 8:
			case 4:
			case 5:
			case 6:
			case 9:
				orderOperator.deleteOrder(context, data.id);
				break;
			case 3:
			case 2:
				orderOperator.cancelOrder(context, data.id);
				break;
			case 1:
				ToastUtils.showToast(context, "         异常错误原因，通用改为：该功能暂停使用，请联系在线客服~");
				break;
			}
		} else {
			// The ok-side map is separate, and 等待支付 maps to 0 here. 等待发货, 交易取消 and 交易作废 are absent
			// because updateOrderButtons hides the right button for those statuses.
			switch (order_status) {
			case "待确认":
				index = 1;
				break;
			case "等待支付":
				index = 0;
				break;
			case "交易完成":
				index = 2;
				break;
			case "退款完成":
				index = 3;
				break;
			case "部分退款":
				index = 4;
				break;
			case "退款中":
				index = 5;
				break;
			case "待评价":
				index = 6;
				break;
			}
			switch (index) {
			case 1:
				// Confirming delivery reports back through the delivery callback set in
				// initOperatorCallbacks.
				orderOperator.confirmDelivery(context, data.id);
				break;
			case 0:
				// Total is the sum of sku_sell_price_real × sku_num over all skus, both parsed as
				// decimals. For example, 12.5×2 + 3×1 = 28.0, which is sent as the string "28.0". A
				// non-numeric field throws NumberFormatException.
				BigDecimal sum = BigDecimal.ZERO;
				for (OrderSkuItem item : data.order_sku) {
					BigDecimal price = new BigDecimal(item.sku_sell_price_real);
					sum = sum.add(price.multiply(new BigDecimal(item.sku_num)));

				}
				// Converting to double means the extra's text follows Double.toString. For
				// example, 14.00 × 2 gives a BigDecimal of 28.00, but the extra is sent as "28.0".
				double allprice = sum.doubleValue();
				Intent intent = new Intent(context, OrderPaymentActivity.class);
				intent.putExtra("all_price", allprice + "");
				intent.putExtra("order_no", data.order_no);
				intent.putExtra("product_name", "示例商城商品");
				intent.putExtra("order_id", data.id);
				context.startActivity(intent);
				break;
			// Cases 2 to 5 all open logistics for the order id, which matches the 查看物流信息 label on
			// those rows.
			case 2:
				openLogistics(data.id);
				break;
			case 3:
			case 4:
			case 5:
				openLogistics(data.id);
				break;
			case 6:

				// isSingleSku chooses between evaluating the first sku directly and opening the
				// order's evaluation list. Both start for a result on the hosting activity, so
				// context must be a GoodsOrderActivity or the cast throws ClassCastException, and
				// skus must not be empty.
				if (isSingleSku) {
					Intent smallintent = new Intent(context,
							EvaluationActivity.class);
					smallintent.putExtra("goods_id", skus.get(0).goods_id);
					smallintent.putExtra("order_id", skus.get(0).order_id);
					smallintent.putExtra("image_url", skus.get(0).sku_image);
					((GoodsOrderActivity) context).startActivityForResult(
							smallintent, 9);
				} else {
					Intent bigintent = new Intent(context,
							EvaluationListActivity.class);
					bigintent.putExtra("order_id", skus.get(0).order_id);
					((GoodsOrderActivity) context).startActivityForResult(
							bigintent, 9);
				}
				break;
			}

		}

	}

	private void updateOrderButtons(TextView cancelButton, TextView okButton,
			String order_status) {
		// Sets labels and backgrounds for both buttons from order_status. For a status that is not
		// listed, neither button is changed, and a null status throws NullPointerException.
		switch (order_status) {
		case "待确认":
			showTwoButtons(cancelButton, okButton, "取消订单", "确认收货",
					R.drawable.gray_line_shape,
					R.drawable.red_register_shape2);
			break;
		case "等待发货":
			showOneButton(cancelButton, okButton, "取消订单",
					R.drawable.gray_line_shape);
			break;
		case "等待支付":
			showTwoButtons(cancelButton, okButton, "取消订单", "付款",
					R.drawable.gray_line_shape,
					R.drawable.red_register_shape2);
			break;
		case "交易完成":
			showTwoButtons(cancelButton, okButton, "删除", "查看物流信息",
					R.drawable.gray_line_shape,
					R.drawable.red_register_shape2);
			break;
		case "退款完成":
			showTwoButtons(cancelButton, okButton, "删除", "查看物流信息",
					R.drawable.gray_line_shape,
					R.drawable.red_register_shape2);
			break;
		case "部分退款":
			showTwoButtons(cancelButton, okButton, "删除", "查看物流信息",
					R.drawable.gray_line_shape,
					R.drawable.red_register_shape2);
			break;
		case "退款中":
			showTwoButtons(cancelButton, okButton, "删除", "查看物流信息",
					R.drawable.gray_line_shape,
					R.drawable.red_register_shape2);
			break;
		case "交易取消":
			// 交易取消 and 交易作废 show only the left delete button with red text, and the right button
			// is hidden.
			showOneColoredButton(cancelButton, okButton, "删除",
					context.getResources().getColor(R.color.red),
					R.drawable.red_register_shape2);
			break;
		case "待评价":
			showTwoButtons(cancelButton, okButton, "删除", "评价晒单",
					R.drawable.gray_line_shape,
					R.drawable.red_register_shape2);
			break;
		case "交易作废":
			showOneColoredButton(cancelButton, okButton, "删除",
					context.getResources().getColor(R.color.red),
					R.drawable.red_register_shape2);
			break;
		}

	}
	/**
	 * Makes both buttons visible and sets their text and background. Unlike the one-button
	 * helpers, it leaves the text colour unchanged.
	 */
	private void showTwoButtons(TextView leftButton, TextView rightButton,
			String leftButtonText, String rightButtonText, int leftBackground,
			int rightBackground) {
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		leftButton.setText(leftButtonText);
		rightButton.setText(rightButtonText);
		leftButton.setBackgroundResource(leftBackground);
		rightButton.setBackgroundResource(rightBackground);
	}
	
	private void showOneButton(TextView leftButton, TextView rightButton,
			String leftButtonText, int leftBackground) {
		leftButton.setVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE keeps the hidden right button's space in the row layout.
		rightButton.setVisibility(View.INVISIBLE);
		leftButton.setText(leftButtonText);
		leftButton
				.setTextColor(context.getResources().getColor(
						R.color.switch_background));
		leftButton.setBackgroundResource(leftBackground);
	}
	private void showOneColoredButton(TextView leftButton, TextView rightButton,
			String leftButtonText, int color, int leftBackground) {
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.INVISIBLE);
		leftButton.setText(leftButtonText);
		leftButton.setTextColor(color);
		leftButton.setBackgroundResource(leftBackground);
	}

	/**
	 * Appends to the current orders, so a caller that reloads must call clearOrders first or the
	 * earlier rows stay in front of the new ones.
	 */
	public void addOrders(ArrayList<OrderItem> orders) {
		orderItems.addAll(orders);
		notifyDataSetChanged();
	}

	public void clearOrders() {
		orderItems.clear();
		notifyDataSetChanged();
	}

	static class ViewHolder {
		TextView title, price, count, okButton, cancelButton, orderNumber,
				status,logisticsButton;

		ImageView image;
	}
}

/*
 * Shows a paged list of orders of type "8", with a status chosen by setStatus, in a
 * pull-to-refresh list. OrderListLoader requests one page at a time; on a "y" result the callback
 * stores the server's page count, appends the orders and advances page. Pulling down clears the
 * adapter and resets to page 1, and pulling up requests page only while it does not exceed
 * pageCount.
 */
package com.bellemex.eggproject.activity.account.fragment;

import butterknife.Bind;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.adapter.OrderItemAdapter;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.api.presenter.OrderListLoader;
import com.bellemex.eggproject.base.activity.BaseFragment;
import com.bellemex.eggproject.entity.OrderListResult;
import com.bellemex.eggproject.widget.pullToRefresh.OnRefreshListener;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshMode;

public class IntegralOrderListFrag extends BaseFragment implements
		OnRefreshListener {

	@Bind(R.id.lv_order)
	PullToRefreshListView lv_order;
	private OrderItemAdapter orderAdapter;
	private OrderListLoader orderRequest;
	private int page = 1;
	private String status = "0";
	private String type = "8";

	private int pageCount = 1;

	public IntegralOrderListFrag() {
	}

	public void setStatus(String status){
		this.status = status;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.frag_integral_order_list;
	}

	@Override
	protected void initViews() {
		// The field also carries @Bind, and this assignment sets it directly from the layout as
		// well.
		lv_order = (PullToRefreshListView) findView(R.id.lv_order);
		lv_order.setMode(PullToRefreshMode.BOTH);
		lv_order.setRefreshListener(this);
		lv_order.setAdapter(orderAdapter);
	}

	@Override
	protected void initData() {
		orderAdapter = new OrderItemAdapter(context);

		orderRequest = new OrderListLoader();
		orderRequest.setCallback(new ResultCallback<OrderListResult>() {

			@Override
			public void onResult(OrderListResult result) {
				if (result != null && result.status.equals("y")) {

					// Integer.valueOf throws NumberFormatException if page_count is not a decimal
					// integer string.
					pageCount = Integer.valueOf(result.result.page_count);

					orderAdapter.addOrders(result.result.data);

					page++;
				}
			}
		});

	}

	@Override
	protected void onActivityReady() {
		orderRequest.loadOrders(context,""+page,status,type);
	}

	@Override
	public void onRefresh() {
		if (orderAdapter != null) {
			page = 1;
			orderAdapter.clearOrders();
			orderRequest.loadOrders(context,""+page,status,type);
			lv_order.onRefreshComplete();
		}
	}


	@Override
	protected void releaseResources() {
		orderRequest.cancelRequest();
	}


	@Override
	public void onLoadMore() {
		// With pageCount 3: page 1 loads and page becomes 2, two pulls load pages 2 and 3, then
		// page is 4, so no request is made and the indicator just closes.
		if( page<=pageCount ){
			orderRequest.loadOrders(context,""+page,status,type);
		}
		lv_order.onRefreshComplete();
	}

}

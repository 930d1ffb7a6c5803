/*
 * Shows a paged order list in a pull-to-refresh list view, querying with a fixed type "1" and a
 * status set by setStatus. OrderListLoader fetches one page at a time, and its callback appends
 * the orders to the adapter, records the server's page count and advances page. Pulling down
 * clears the adapter and restarts from page 1, and pulling up asks for the next page only while
 * page has not passed pageCount.
 */
package com.bellemex.eggproject.activity.account.fragment;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.adapter.CityOrderAdapter;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.api.presenter.OrderListLoader;
import com.bellemex.eggproject.base.activity.BaseFragment;
import com.bellemex.eggproject.entity.OrderListResult;
import com.bellemex.eggproject.widget.pullToRefresh.OnRefreshListener;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshMode;

public class CityOrderListFrag extends BaseFragment implements OnRefreshListener{

	private CityOrderAdapter adapter;
	PullToRefreshListView listView;
	private OrderListLoader request;
	/**
	 * Next page to request, counting from 1; it moves only on a successful result, so after a
	 * failed load a later pull asks for the same page number again.
	 */
	private int page = 1;
	private String status = "0";
	private String type = "1";
	private int pageCount = 1;

	public CityOrderListFrag() {
	}
	/**
	 * Must be called before onActivityReady to affect the first load; later calls take effect from
	 * the next request on.
	 */
	public void setStatus(String status){
		this.status = status;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.frag_city_order_list;
	}

	@Override
	protected void initViews() {
		listView = (PullToRefreshListView) findView(R.id.lv_order);
		listView.setMode(PullToRefreshMode.BOTH);
		listView.setRefreshListener(this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initData() {
		adapter = new CityOrderAdapter(context);

		request = new OrderListLoader();
		request.setCallback(new ResultCallback<OrderListResult>() {

			@Override
			public void onResult(OrderListResult result) {
				if (result != null && result.status.equals("y")) {

					pageCount = Integer.valueOf(result.result.page_count);

					adapter.addOrders(result.result.data);
					page++;
				}
			}

		});
	}

	@Override
	protected void onActivityReady() {
		request.loadOrders(context,""+page,status,type);
	}

	@Override
	public void onRefresh() {
		if (adapter != null) {
			page = 1;
			adapter.clearOrders();
			request.loadOrders(context,""+page,status,type);
			listView.onRefreshComplete();
		}
	}

	@Override
	protected void releaseResources() {
		request.cancelRequest();
	}

	@Override
	public void onLoadMore() {
		if( page<=pageCount ){
			request.loadOrders(context,""+page,status,type);
		}
		listView.onRefreshComplete();
	}

}

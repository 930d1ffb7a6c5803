/*
 * Shows the user's shipping addresses in a swipe-menu list and lets them pick a default, edit,
 * delete or add one. onCreate builds the list and its swipe menu, wires menu clicks, creates three
 * loaders and then requests the list. Each load result replaces the adapter data and is followed
 * by two local broadcasts. Deleting reloads the list only after the server answers. Choosing a
 * default changes the flags locally at once and then sends the request. Any return from the edit
 * screen triggers a fresh load.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.applibrary.util.DisplayUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.adapter.ShippingAddressAdapter;
import com.bellemex.eggproject.api.presenter.AddressListLoader;
import com.bellemex.eggproject.api.presenter.DeleteAddressLoader;
import com.bellemex.eggproject.api.presenter.SetDefaultAddressLoader;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.DeleteAddressResult;
import com.bellemex.eggproject.entity.SetDefaultAddressResult;
import com.bellemex.eggproject.entity.ShippingAddressRep;
import com.bellemex.eggproject.widget.swipemenulistview.SwipeMenu;
import com.bellemex.eggproject.widget.swipemenulistview.SwipeMenuCreator;
import com.bellemex.eggproject.widget.swipemenulistview.SwipeMenuItem;
import com.bellemex.eggproject.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;

/**
 * 收货地址选择界面
 * 
 */
public class AddressSelectionActivity extends BaseActivity {

	@Bind(R.id.lv_address)
	SwipeMenuListView lv_address;
	@Bind(R.id.tv_add_address)
	TextView tv_add_address;
	/**
	 * Created in setUpAddressList; the loader callbacks and the row click all work through this
	 * one adapter.
	 */
	private ShippingAddressAdapter adapter;

	private DeleteAddressLoader deleteRequest;
	private AddressListLoader addressListRequest;
	private SetDefaultAddressLoader setDefaultRequest;
	
	/**
	 * Replaced by each non-empty load result; positions from the swipe menu and from adapter
	 * clicks index into this list.
	 */
	private ArrayList<ShippingAddressRep> addressList = new ArrayList<>();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_address_selection_layout);
		ButterKnife.bind(this);
		inflateTitleModel();
		setTitleText("地址选择");
		setUpAddressList();
		bindMenuItemClicks();
		initLoaders();
		// addressListRequest is created in initLoaders, so that call must stay before this one
		// or the loader is still null here.
		addressListRequest.loadAddressList(this);
	}
	/**
	 * Creates the three loaders and their callbacks. It must run before any request is sent, and
	 * after setUpAddressList, because the callbacks use adapter.
	 */
	private void initLoaders() {
		deleteRequest = new DeleteAddressLoader();
		addressListRequest = new AddressListLoader();
		setDefaultRequest = new SetDefaultAddressLoader();
		// On a non-null answer, shows the server's info text and reloads, so the list changes only
		// after the server replies; a null result changes nothing.
		deleteRequest.setCallback(new ResultCallback<DeleteAddressResult>(){

			@Override
			public void onResult(DeleteAddressResult result) {
				if(null != result){
					ToastUtils.showToast(AddressSelectionActivity.this, result.info);
					addressListRequest.loadAddressList(AddressSelectionActivity.this);
				}
			}
			
		});
		addressListRequest.setCallback(new ResultCallback<ArrayList<ShippingAddressRep>>(){

			@Override
			public void onResult(ArrayList<ShippingAddressRep> result) {
				// A null or empty result clears the adapter and hides the list, and the broadcasts
				// below go out in both cases.
				if(!CollectionUtils.isEmpty(result)){
					addressList = result;
					adapter.setAddresses(result);
					adapter.notifyDataSetChanged();
					lv_address.setVisibility(View.VISIBLE);
				}else{
					adapter.clear();
					lv_address.setVisibility(View.GONE);
				}
				// Sends two local broadcasts under these action strings with isRefresh true, so
				// any receiver registered for them can refresh the address it shows.
				LocalBroadcastManager.getInstance(AddressSelectionActivity.this).sendBroadcast(new Intent("EGG_INTEGRAL_CONFIRM_ORDER_ACTIVITY").putExtra("isRefresh", true));
				LocalBroadcastManager.getInstance(AddressSelectionActivity.this).sendBroadcast(new Intent("EGG_CONFIRM_ORDER_ACTIVITY").putExtra("isRefresh", true));
			}
		});
		// The list was already updated in setDefaultAddress, so this callback only toasts and
		// broadcasts; a null result does neither.
		setDefaultRequest.setCallback(new ResultCallback<SetDefaultAddressResult>(){

			@Override
			public void onResult(SetDefaultAddressResult result) {
				if(null != result){
					ToastUtils.showToast(AddressSelectionActivity.this, result.info);
					LocalBroadcastManager.getInstance(AddressSelectionActivity.this).sendBroadcast(new Intent("EGG_INTEGRAL_CONFIRM_ORDER_ACTIVITY").putExtra("isRefresh", true));
					LocalBroadcastManager.getInstance(AddressSelectionActivity.this).sendBroadcast(new Intent("EGG_CONFIRM_ORDER_ACTIVITY").putExtra("isRefresh", true));
				}
			}
		});
	}

	/**
	 * Reloads whatever the request code, result code or data, so a cancelled edit also refreshes
	 * the list.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		addressListRequest.loadAddressList(this);
	}

	/**
	 * Opens the edit screen in add mode with request code 0; the new address appears through the
	 * reload in onActivityResult.
	 */
	@OnClick(R.id.tv_add_address)
	public void addAddress() {
		Intent intent = new Intent(this, AddressEditActivity.class);
		intent.putExtra("isAdd", true);
		startActivityForResult(intent, 0);
	}

	private void bindMenuItemClicks() {
		lv_address.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
				// index is the item's place in the swipe menu: 0 is edit and 1 is delete, matching
				// the order used in setUpAddressList. Edit passes only the row position, not the
				// address itself.
				switch (index) {
				case 0:
					Intent intent = new Intent(AddressSelectionActivity.this, AddressEditActivity.class);
					intent.putExtra("isAdd", false);
					intent.putExtra("position", position);
					startActivityForResult(intent, 0);
					break;
				case 1:
					// Sends the delete at once, with no confirmation, using the id at this
					// position; the list refreshes from the delete callback.
					deleteRequest.deleteAddress(AddressSelectionActivity.this,addressList.get(position).id);
					break;
				}
				return false;
			}
		});

	}

	private void setUpAddressList() {
		adapter = new ShippingAddressAdapter(this);
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(AddressSelectionActivity.this);
				deleteItem.setBackground(R.color.red);
				// Both items are 50dp wide, converted to pixels for the current screen density.
				deleteItem.setWidth(DisplayUtils.dp2px(AddressSelectionActivity.this, 50.0F));
				// The newline stacks the two characters vertically to fit the narrow button.
				deleteItem.setTitle("删\n除");
				deleteItem.setTitleSize(15);
				deleteItem.setTitleColor(Color.WHITE);
				SwipeMenuItem editItem = new SwipeMenuItem(AddressSelectionActivity.this);
				editItem.setBackground(R.color.gray);
				editItem.setWidth(DisplayUtils.dp2px(AddressSelectionActivity.this, 50.0F));
				editItem.setTitle("编\n辑");
				editItem.setTitleSize(15);
				editItem.setTitleColor(R.color.gray2);
				// Edit is added before delete, and the switch in bindMenuItemClicks relies on this
				// order.
				menu.addMenuItem(editItem);
				menu.addMenuItem(deleteItem);
			}
		};
		lv_address.setMenuCreator(creator);
		// Tapping a row makes that address the default.
		adapter.setOnAddressClickListener(new ShippingAddressAdapter.OnAddressClickListener() {

			@Override
			public void onAddressSelected(ShippingAddressRep address,int position) {
				setDefaultAddress(address,position);
			}
		});
		lv_address.setAdapter(adapter);
	}
	
	/**
	 * Sets is_default to "0" on every entry and "1" at position, then redraws before the request
	 * goes out, so the mark moves at once. For example, with three addresses and position 2 the
	 * flags become 0, 0, 1. The request uses the id of the address object the adapter passed in.
	 */
	private void setDefaultAddress(ShippingAddressRep address,int position) {
		int size = CollectionUtils.size(addressList);
		for(int i=0; i<size; i++){
			addressList.get(i).is_default = "0";
		}
		addressList.get(position).is_default = "1";
		adapter.setAddresses(addressList);
		adapter.notifyDataSetChanged();
		
		setDefaultRequest.setDefaultAddress(AddressSelectionActivity.this, address.id);
	}
}

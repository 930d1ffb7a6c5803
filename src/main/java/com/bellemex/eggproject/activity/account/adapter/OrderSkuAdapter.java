/*
 * Lists the skus of one order in item_order_detail5 rows with the image, the goods name, the
 * quantity and a price, shown either as ¥ from sku_sell_price_real or in coins. setSkus replaces
 * the whole list and redraws it. setShowRmbPrice picks which price form getView uses for each row
 * it binds.
 */
package com.bellemex.eggproject.activity.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellemex.applibrary.glide.ImageLoader;
import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.entity.OrderSku;
import com.bellemex.eggproject.util.UrlBuilder;

import java.util.ArrayList;

public class OrderSkuAdapter extends BaseAdapter {
	private ArrayList<OrderSku> skus = new ArrayList<>();
	private Context context;
	/**
	 * False by default, so prices appear in coins unless setShowRmbPrice(true) is called.
	 */
	private boolean showRmbPrice = false;

	public OrderSkuAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return CollectionUtils.size(skus);
	}

	@Override
	public Object getItem(int position) {
		return skus.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_order_detail5, null);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_product);
			viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.count = (TextView) convertView.findViewById(R.id.tv_count);
			viewHolder.price = (TextView) convertView.findViewById(R.id.tv_price);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		OrderSku sku = skus.get(position);
		viewHolder.title.setText(sku.goods_name);
		viewHolder.count.setText(String.format("数量：%s", sku.sku_num));
		// For example, with sku_sell_price_real "12.5" and coins "25", the row shows ¥12.5 when
		// the flag is true and 25蛋币 otherwise.
		if (showRmbPrice) {
			viewHolder.price
					.setText(String.format("¥%s", sku.sku_sell_price_real));
		} else {
			viewHolder.price.setText(String.format("%s蛋币", sku.coins));

		}
		ImageLoader.getInstance().loadImage(context,
				UrlBuilder.toAbsoluteUrl(sku.sku_image), viewHolder.image);

		return convertView;
	}

	static class ViewHolder {
		TextView title, count, price;

		ImageView image;
	}

	public void setSkus(ArrayList<OrderSku> skus) {
		// Keeps the caller's list itself rather than a copy, so later changes to that list reach
		// this adapter.
		this.skus = skus;
		notifyDataSetChanged();
	}

	public void setShowRmbPrice(boolean showRmbPrice) {
		// Only stores the flag. Rows use it the next time getView binds them.
		this.showRmbPrice = showRmbPrice;

	}
}

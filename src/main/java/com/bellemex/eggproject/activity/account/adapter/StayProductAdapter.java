/*
 * Lists an order's products for evaluation, and each row's button either starts a new evaluation
 * or opens the existing one, depending on is_comment. A new evaluation is started for a result on
 * the hosting EvaluationListActivity, while an existing one opens EvaluationDetailActivity by
 * comment_id. Rows reuse a ViewHolder kept as the view tag, and the list changes only through
 * addProducts and clearProducts.
 */
package com.bellemex.eggproject.activity.account.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellemex.applibrary.glide.ImageLoader;
import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.activity.EvaluationActivity;
import com.bellemex.eggproject.activity.account.activity.EvaluationDetailActivity;
import com.bellemex.eggproject.activity.account.activity.EvaluationListActivity;
import com.bellemex.eggproject.entity.StayProductRep;
import com.bellemex.eggproject.util.UrlBuilder;

import java.util.ArrayList;

public class StayProductAdapter extends BaseAdapter {
	private ArrayList<StayProductRep> products = new ArrayList<>();
	private Context context;

	public StayProductAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return CollectionUtils.size(products);
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// With no recycled row, the same item_to_evaluation layout is inflated and its three child
		// views are cached in a holder kept as the view tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_to_evaluation, null);
			viewHolder.button = (TextView) convertView.findViewById(R.id.tv_button);
			viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_product);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final StayProductRep product = products.get(position);
		// is_comment is compared as a string: "0" gives the 评价晒单 label and "1" gives the 查看评价
		// label. A null is_comment throws NullPointerException here.
		if (product.is_comment.equals("0")) {
			viewHolder.button.setText("评价晒单");
		} else if (product.is_comment.equals("1")) {
			viewHolder.button.setText("查看评价");
		}
		ImageLoader.getInstance().loadImage(context,
				UrlBuilder.toAbsoluteUrl(product.sku_image), viewHolder.image);
		viewHolder.title.setText(product.goods_name);
		viewHolder.button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Re-reads is_comment at click time from the captured product, so the action
				// matches the label set in this bind. The cast requires context to be an
				// EvaluationListActivity, which receives the result under request code 25.
				if (product.is_comment.equals("0")) {
					Intent intent = new Intent(context,EvaluationActivity.class);
				    intent.putExtra("goods_id", product.goods_id);
				    intent.putExtra("order_id", product.order_id);
				    intent.putExtra("image_url", product.sku_image);
					( (EvaluationListActivity) context).startActivityForResult(intent,25);
					
				} else if (product.is_comment.equals("1")) {
					Intent intent = new Intent(context,EvaluationDetailActivity.class);
				    intent.putExtra("comment_id", product.comment_id);
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {
		TextView button, title;

		ImageView image;
	}

	public void clearProducts() {
		products.clear();
		notifyDataSetChanged();
	}

	/**
	 * Appends to the current products, so a caller that reloads calls clearProducts first.
	 */
	public void addProducts(ArrayList<StayProductRep> products) {
		this.products.addAll(products);
		notifyDataSetChanged();
	}
}

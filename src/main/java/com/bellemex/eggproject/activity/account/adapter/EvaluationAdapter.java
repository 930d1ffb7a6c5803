/*
 * Feeds a list of already-evaluated products into item_to_evaluation rows, each showing the
 * product image, the goods name and a fixed "查看评价" button that opens EvaluationDetailActivity for
 * that row's comment_id. Rows are reused through a ViewHolder kept as the view tag. The backing
 * list grows only through addProducts and empties only through clearProducts, and each of these
 * redraws the list.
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
import com.bellemex.eggproject.activity.account.activity.EvaluationDetailActivity;
import com.bellemex.eggproject.entity.EvaluationData;
import com.bellemex.eggproject.util.UrlBuilder;

import java.util.ArrayList;

public class EvaluationAdapter extends BaseAdapter {
	/**
	 * Owned by the adapter: addProducts copies the caller's elements into this list rather than
	 * keeping the caller's list.
	 */
	private ArrayList<EvaluationData> products = new ArrayList<>();
	private Context context;

	public EvaluationAdapter(Context context) {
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
		// A null convertView means there is no recycled row, so the layout is inflated with a null
		// parent and its three child views are cached in a holder, which lets later binds skip
		// findViewById.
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

		// data is final so that the click listener created below captures this row's item. The
		// listener is replaced on every bind, so a recycled row opens the comment of the item it
		// now shows.
		final EvaluationData data = products.get(position);
		viewHolder.button.setText("查看评价");
		ImageLoader.getInstance().loadImage(context,
				UrlBuilder.toAbsoluteUrl(data.sku_image), viewHolder.image);
		viewHolder.title.setText(data.goods_name);
		viewHolder.button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					Intent intent = new Intent(context,EvaluationDetailActivity.class);
				    intent.putExtra("comment_id", data.comment_id);
					context.startActivity(intent);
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

	public void addProducts(ArrayList<EvaluationData> products) {
		this.products.addAll(products);
		notifyDataSetChanged();
	}
}

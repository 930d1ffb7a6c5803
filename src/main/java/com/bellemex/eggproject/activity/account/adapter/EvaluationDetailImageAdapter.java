/*
 * Shows a list of review images whose URLs come from setImages, which stores the array and
 * refreshes the list. getView inflates an item_image row or reuses a recycled one, sizes its
 * rounded image from the screen metrics, loads the URL through ImageLoader and sends taps back to
 * the host activity with the row position. The screen metrics are read once in the constructor, so
 * the adapter must be built with an Activity before any row is drawn.
 */
package com.bellemex.eggproject.activity.account.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.bellemex.applibrary.glide.ImageLoader;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.activity.EvaluationDetailActivity;
import com.bellemex.eggproject.widget.roundimage.RoundedImageView;

/**
 * Shows review image URLs. Tapping one asks EvaluationDetailActivity to show the image at that
 * position.
 */
public class EvaluationDetailImageAdapter extends BaseAdapter {
	private Context context;
	private String[] images;

	/**
	 * Filled once in the constructor and read by every getView call. It holds the whole display's
	 * width, not the width of the list.
	 */
	private DisplayMetrics metrics;

	/**
	 * The context must be an Activity, because the screen metrics are read once from its window.
	 * Clicks also need it to be an EvaluationDetailActivity.
	 */
	public EvaluationDetailImageAdapter(Context context) {

		this.context = context;
		if (metrics == null) {
			metrics = new DisplayMetrics();
			((Activity) this.context).getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);

		}

	}

	@Override
	public int getCount() {
		// A null array and an empty array both give 0 rows, so the list never asks getView or
		// getItem for a position while there are no images.
		return (images != null && images.length > 0) ? images.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return images[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// convertView is null only when the list has no recycled row to offer. The holder is
		// tagged onto the new row so that later binds can skip findViewById.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_image,
					null);
			viewHolder.image = (RoundedImageView) convertView
					.findViewById(R.id.iv_image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The image's parent in item_image must be a LinearLayout for this cast to hold.
		final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.image
				.getLayoutParams();
		// Each image is 1.5 times the screen width tall, e.g. a 1080 px wide screen gives 1620 px.
		params.height = (int) (metrics.widthPixels * 1.5);
		// The image is loaded on every bind, so a recycled row shows this position's URL and not
		// the one it first held.
		ImageLoader.getInstance().loadImage(context, images[position],
				viewHolder.image);

		// A new listener is set on every bind so that a recycled row reports its current position,
		// not the position it was built for.
		viewHolder.image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((EvaluationDetailActivity) context).showImage(position);
			}
		});
		return convertView;
	}

	/**
	 * Holds the image view that is looked up once for each inflated row.
	 */
	static class ViewHolder {
		RoundedImageView image;
	}

	/**
	 * Keeps the given array itself, not a copy; null or empty shows no rows.
	 */
	public void setImages(String[] image) {
		this.images = image;
		notifyDataSetChanged();
	}

}

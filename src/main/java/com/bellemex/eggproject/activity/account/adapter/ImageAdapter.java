/*
 * Drives a grid of picked images for EvaluationActivity. The list holds image paths plus a
 * trailing "add" marker string, which is drawn as an add button. setImages appends paths and keeps
 * one marker at the end while there are fewer than nine entries. removeImage deletes by position
 * and rebuilds the marker through setImages. The context is cast to Activity in the constructor
 * and to EvaluationActivity on clicks.
 */
package com.bellemex.eggproject.activity.account.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bellemex.applibrary.glide.ImageLoader;
import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.activity.EvaluationActivity;
import com.bellemex.eggproject.widget.picture.imageloader.PictureMainActivity;

import java.util.ArrayList;

/***************************************************
 * 评论界面图片适配器
 ***************************************************/
public class ImageAdapter extends BaseAdapter {
    private ArrayList<String> images = new ArrayList<>();
    private Context context;
    private DisplayMetrics metrics;
    /**
     * Overwritten in the constructor with 100dp in pixels before any use, for example 300 pixels
     * at a density of 3.
     */
    private int thumbSize = 80;

    public ImageAdapter(Context context) {
        this.context = context;
        if (metrics == null) {
            metrics = new DisplayMetrics();
            ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        thumbSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(images);
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageHolder holder = null;
        if (convertView == null) {
            holder = new ImageHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_evaluation_image, null);
            holder.delete = convertView.findViewById(R.id.iv_delete);
            holder.image = convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
        // Each cell is a square of (screen width − thumbSize) / 3. For example, a 1080-pixel
        // screen at density 3 gives (1080 − 300) / 3 = 260 pixels.
        lp.height = (metrics.widthPixels - thumbSize) / 3;
        lp.width = (metrics.widthPixels - thumbSize) / 3;

        // The marker cell hides the delete icon and opens the picker. Path cells clear any click
        // listener left from when this recycled view showed the marker.
        if (images.get(position).equals("add")) {
            holder.delete.setVisibility(View.GONE);
            holder.image.setImageResource(R.mipmap.tianjia_image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PictureMainActivity.class);
                    // The size still counts the marker, so three photos plus "add" pass 10 − 4 =
                    // 6. The result returns to EvaluationActivity under request code 144.
                    intent.putExtra("mImageLength", 10 - CollectionUtils.size(images));
                    ((EvaluationActivity) context).startActivityForResult(intent, 144);
                }
            });
        } else {
            holder.delete.setVisibility(View.VISIBLE);
            holder.image.setOnClickListener(null);
            ImageLoader.getInstance().loadImage(context, images.get(position), holder.image);
        }
        // Rebound on every call because the listener captures position, and recycled views change
        // position.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeImage(position);
            }
        });
        return convertView;
    }

    public void setImages(ArrayList<String> images) {
        // The old marker is dropped first so that new paths land before it.
        if (this.images.contains("add")) {
            this.images.remove("add");
        }
        if (!CollectionUtils.isEmpty(images)) {
            this.images.addAll(images);
        }
        // The marker is added back only below nine entries, so no add cell appears once nine or
        // more are held.
        if (CollectionUtils.size(this.images) < 9) {
            this.images.add("add");
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, including the "add" marker when it is present.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    static class ImageHolder {
        ImageView image;
        ImageView delete;
    }

    /**
     * setImages(null) only moves "add" back to the end. A size of 1 afterwards means only "add" is
     * left, so the list is emptied and EvaluationActivity shows its image tips again.
     */
    public void removeImage(int position) {
        // An int argument selects remove(int), which deletes by index rather than by value.
        images.remove(position);
        setImages(null);
        if (CollectionUtils.size(images) == 1) {
            images.clear();
            ((EvaluationActivity) context).showImageTips();
        }
        notifyDataSetChanged();
    }
}

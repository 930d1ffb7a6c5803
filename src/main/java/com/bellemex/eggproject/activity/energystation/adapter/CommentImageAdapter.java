/*
 * Supplies the image cells for one comment's image grid and loads each URL with Glide into a
 * square rounded image. Cell size comes from the screen width read at construction. Every cell
 * opens the evaluation detail for the comment id given to the constructor, and setImages supplies
 * the URLs and refreshes the grid.
 */
package com.bellemex.eggproject.activity.energystation.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.activity.EvaluationDetailActivity;
import com.bellemex.eggproject.util.UrlBuilder;
import com.bellemex.eggproject.widget.roundimage.RoundedImageView;

public class CommentImageAdapter extends BaseAdapter {
    private Context context;
    private String[] imageUrls;
    private int imageSize = 80;
    private DisplayMetrics displayMetrics;
    private String commentId;

    /**
     * The context must be an Activity, because it is cast to one to read the display metrics.
     */
    public CommentImageAdapter(Context context, String id) {
        this.commentId = id;
        this.context = context;
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
            ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        // Replaces the default 80 with 50dp converted to pixels. This margin comes off the screen
        // width before the width is split among four cells.
        imageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getCount() {
        // A null array and an empty array both give zero cells.
        return (imageUrls == null || imageUrls.length == 0) ? 0 : imageUrls.length;
    }

    @Override
    public Object getItem(int position) {
        return imageUrls[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_image, null);
            vh.image = (RoundedImageView) convertView.findViewById(R.id.iv_comment);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vh.image.getLayoutParams();
        // Each cell is a square with a side of a quarter of the remaining width. On a 1080-pixel
        // screen at density 3, imageSize is 150, so each side is (1080 - 150) / 4 = 232 pixels.
        layoutParams.height = (displayMetrics.widthPixels - imageSize) / 4;
        layoutParams.width = (displayMetrics.widthPixels - imageSize) / 4;
        Glide.with(context).load(UrlBuilder.toAbsoluteUrl(imageUrls[position])).centerCrop().into(vh.image);
        vh.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EvaluationDetailActivity.class);
                intent.putExtra("comment_id", commentId);
                context.startActivity(intent);

            }
        });
        return convertView;
    }

    public void setImages(String[] images) {
        this.imageUrls = images;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        RoundedImageView image;
    }
}

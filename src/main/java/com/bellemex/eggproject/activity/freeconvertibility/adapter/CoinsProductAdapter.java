/*
 * Lists coin-priced products, each cell showing a square image, the name and a formatted coin
 * price. Tapping the image opens IntegralProductDetailActivity with the product id. Cell size
 * comes from the screen width, measured once in the constructor, minus a fixed 84dp margin.
 */
package com.bellemex.eggproject.activity.freeconvertibility.adapter;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellemex.applibrary.glide.ImageLoader;
import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.freeconvertibility.activity.IntegralProductDetailActivity;
import com.bellemex.eggproject.entity.CoinsProductData;
import com.bellemex.eggproject.util.PriceFormatter;
import com.bellemex.eggproject.util.UrlBuilder;

import java.util.ArrayList;

public class CoinsProductAdapter extends BaseAdapter {

    private ArrayList<CoinsProductData> products = new ArrayList<>();
    private Context context;
    private DisplayMetrics metrics;
    /**
     * The constructor replaces this with 84dp in pixels before any read, so the initial 80 is not
     * used.
     */
    private int itemSize = 80;

    public CoinsProductAdapter(Context context) {
        this.context = context;
        // metrics is always null at this point in a new instance, so the screen is always
        // measured.
        if (metrics == null) {
            metrics = new DisplayMetrics();
            ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        // This is the horizontal space reserved per row; at density 3, for example, 84dp becomes
        // 252px.
        itemSize=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 84, context
                .getResources().getDisplayMetrics());
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(products);
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoinsProductViewHolder holder;
        if (convertView == null) {
            holder = new CoinsProductViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hot, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_product);
            holder.info = (TextView) convertView.findViewById(R.id.tv_info);
            holder.point = (TextView) convertView.findViewById(R.id.tv_point);
            convertView.setTag(holder);
        } else {
            holder = (CoinsProductViewHolder) convertView.getTag();
        }
        // three square images per row, minus the horizontal padding
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
        // Worked example: on a 1080px-wide screen with itemSize 252, (1080 - 252) / 3 = 276px for
        // both width and height. Integer division drops any remainder.
        params.height = (int) (this.metrics.widthPixels- itemSize) / 3;
        params.width = (int) (this.metrics.widthPixels- itemSize) / 3;
        final CoinsProductData product = products.get(position);
        ImageLoader.getInstance().loadImage(context, UrlBuilder.toAbsoluteUrl(product.image), holder.image);
        holder.info.setText(product.name);
        holder.point.setText(String.format("%s蛋币", PriceFormatter.formatPrice(product.coins)));
        // Only the image is clickable. The listener is set again on every call, so a recycled cell
        // opens the product it currently shows.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, IntegralProductDetailActivity.class);
                intent.putExtra("id", product.id);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Stores the caller's list itself, so changes the caller makes later appear on the next
     * notify.
     */
    public void setProducts(ArrayList<CoinsProductData> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    static class CoinsProductViewHolder {
        ImageView image;
        TextView info;
        TextView point;
    }
}

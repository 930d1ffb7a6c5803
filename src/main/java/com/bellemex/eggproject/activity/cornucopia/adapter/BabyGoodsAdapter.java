/*
 * Feeds a list of goods to a list view, showing each item's name, a price with a fixed suffix and
 * a square image, and opening the product detail screen with the item's id on tap. The constructor
 * reads the screen metrics and turns an 84dp margin into pixels once, and getView sizes every
 * image from those values. setGoods swaps in the caller's list and redraws; until then the list is
 * empty and no rows show.
 */
package com.bellemex.eggproject.activity.cornucopia.adapter;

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
import com.bellemex.eggproject.activity.cornucopia.activity.CustomProductDetailActivity;
import com.bellemex.eggproject.entity.BabyGoods;
import com.bellemex.eggproject.util.PriceFormatter;
import com.bellemex.eggproject.util.UrlBuilder;

import java.util.ArrayList;

public class BabyGoodsAdapter extends BaseAdapter {

    private ArrayList<BabyGoods> goods = new ArrayList<>();

    /**
     * Pixel width taken off the screen width before it is split among the images; the constructor
     * overwrites this value.
     */
    private int itemSize = 80;
    private DisplayMetrics displayMetrics;
    private Context context;

    public BabyGoodsAdapter(Context context) {
        this.context = context;
        // The cast needs an Activity context, because the window manager is read from it; any
        // other Context throws ClassCastException.
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
            ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        // For example, at a density of 3, 84dp becomes 252 pixels.
        itemSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 84, context.getResources().getDisplayMetrics()));
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(goods);
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BabyGoodsViewHolder holder;
        final BabyGoods item;
        // Only a newly inflated row runs findViewById; a recycled row brings its holder back
        // through its tag.
        if (convertView == null) {
            holder = new BabyGoodsViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_baby, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_product);
            holder.info = (TextView) convertView.findViewById(R.id.tv_info);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);

            convertView.setTag(holder);
        } else {
            holder = (BabyGoodsViewHolder) convertView.getTag();
        }
        item = goods.get(position);

        holder.info.setText(item.name);
        // Only the first element returned by PriceFormatter.splitPrice is shown, followed by the
        // fixed suffix.
        holder.price.setText(PriceFormatter.splitPrice(item.initial_amount)[0] + "元起");

        // Square image: a quarter of the screen width left after the margins
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
        // For example, on a 1080-pixel-wide screen with a 252-pixel margin, (1080 - 252) / 4 gives
        // 207 pixels per side, and integer division drops any remainder. The cast requires the
        // image's parent to be a LinearLayout.
        layoutParams.height = (displayMetrics.widthPixels - itemSize) / 4;
        layoutParams.width = (displayMetrics.widthPixels - itemSize) / 4;
        ImageLoader.getInstance().loadImage(context, UrlBuilder.toAbsoluteUrl(item.image), holder.image);


        // The listener is set again on every call, so a recycled row opens the item now at its
        // position; item is final so the anonymous listener can capture it.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CustomProductDetailActivity.class);
                intent.putExtra("goods_id", item.id);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * The adapter keeps the caller's list object itself, so later edits by the caller reach the
     * adapter directly but appear only after another notifyDataSetChanged.
     */
    public void setGoods(ArrayList<BabyGoods> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    static class BabyGoodsViewHolder {
        ImageView image;
        TextView info;
        TextView price;
    }
}

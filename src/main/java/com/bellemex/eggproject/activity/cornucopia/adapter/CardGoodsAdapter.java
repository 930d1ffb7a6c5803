/*
 * Binds goods to a list view as cards with a name, an official price, a starting price and a
 * square image. Tapping a card opens the product detail screen with the item's id. The image side
 * is a third of the screen width, less an 84dp margin. The constructor computes that margin once
 * from an Activity context, and setGoods replaces the backing list and asks the view to redraw.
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

public class CardGoodsAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 and no cards appear before setGoods is called.
     */
    private ArrayList<BabyGoods> goods = new ArrayList<>();

    private int itemSize = 80;
    private DisplayMetrics displayMetrics;
    private Context context;

    public CardGoodsAdapter(Context context) {
        this.context = context;
        // The Activity cast is required to reach the window manager; a plain application Context
        // would throw ClassCastException here.
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
            ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        // This pixel value is subtracted from the screen width in getView; at a density of 2, for
        // example, 84dp gives 168 pixels.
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
        CardGoodsViewHolder holder;
        final BabyGoods item;
        // New rows are inflated once and their four views are stored in a holder tag; recycled
        // rows skip the lookups.
        if (convertView == null) {
            holder = new CardGoodsViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_card, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_product);
            holder.info = (TextView) convertView.findViewById(R.id.tv_info);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.officialPrice = (TextView) convertView.findViewById(R.id.tv_official);

            convertView.setTag(holder);
        } else {
            holder = (CardGoodsViewHolder) convertView.getTag();
        }
        item = goods.get(position);

        holder.info.setText(item.name);
        // The %s conversion prints market_price through its string form, and a null value would
        // print as the text null.
        holder.officialPrice.setText(String.format("官方价格%s元", item.market_price));
        // Only element 0 of splitPrice's result is used, placed before the fixed suffix.
        holder.price.setText(String.format("%s元起", PriceFormatter.splitPrice(item.initial_amount)[0]));

        // Square image: a third of the screen width left after the margins
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
        // For example, a 1080-pixel screen with a 252-pixel margin gives (1080 - 252) / 3 = 276
        // pixels per side. The LayoutParams cast assumes the image sits in a LinearLayout.
        layoutParams.height = (displayMetrics.widthPixels - itemSize) / 3;
        layoutParams.width = (displayMetrics.widthPixels - itemSize) / 3;
        ImageLoader.getInstance().loadImage(context, UrlBuilder.toAbsoluteUrl(item.image), holder.image);


        // The listener is replaced on each bind, so a reused card always opens the goods at its
        // current position.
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
     * The list is held by reference rather than copied, and notifyDataSetChanged makes the view
     * ask again for the count and rows.
     */
    public void setGoods(ArrayList<BabyGoods> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    static class CardGoodsViewHolder {
        ImageView image;
        TextView info;
        TextView price;
        TextView officialPrice;
    }
}

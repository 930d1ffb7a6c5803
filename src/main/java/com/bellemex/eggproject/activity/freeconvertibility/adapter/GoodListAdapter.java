/*
 * Shows category goods as rows with an image, a name and a coin price. A row tap opens
 * IntegralProductDetailActivity with the good's id. Rows build up through addItems until clear
 * empties the list, so callers can append batches and reset.
 */
package com.bellemex.eggproject.activity.freeconvertibility.adapter;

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
import com.bellemex.eggproject.activity.freeconvertibility.activity.IntegralProductDetailActivity;
import com.bellemex.eggproject.entity.GoodList;
import com.bellemex.eggproject.util.UrlBuilder;

import java.util.ArrayList;

public class GoodListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Owned by the adapter; addItems copies entries into it, so the caller's lists are not kept.
     */
    private ArrayList<GoodList> goodList = new ArrayList<>();

    public GoodListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(goodList);
    }

    @Override
    public Object getItem(int position) {
        return goodList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodListViewHolder holder;
        if (convertView == null) {
            holder = new GoodListViewHolder();
            // Inflated without a parent, so the layout params on the XML root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classification, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_product);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.point = (TextView) convertView.findViewById(R.id.tv_point);
            convertView.setTag(holder);
        } else {
            holder = (GoodListViewHolder) convertView.getTag();
        }
        final GoodList good = goodList.get(position);
        ImageLoader.getInstance().loadImage(context, UrlBuilder.toAbsoluteUrl(good.image), holder.icon);
        holder.title.setText(good.name);
        // coins is inserted as it is, unlike CoinsProductAdapter, which formats it first.
        holder.point.setText(String.format("%s蛋币", good.coins));
        // The whole row is clickable. Setting the listener again on each call makes a recycled row
        // open the good it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, IntegralProductDetailActivity.class);
                intent.putExtra("id", good.id);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Appends after the existing items and redraws; the list passed in must not be null.
     */
    public void addItems(ArrayList<GoodList> list) {
        goodList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws, leaving the view with no rows.
     */
    public void clear() {
        goodList.clear();
        notifyDataSetChanged();
    }

    static class GoodListViewHolder {
        ImageView icon;
        TextView title;
        TextView point;
    }
}

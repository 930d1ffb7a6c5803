/*
 * Lists goods waiting for a review, one row per entry with an image, a name and a review button.
 * Callers fill it through clearItems and addItems. Tapping a row's button starts
 * EvaluationActivity for that goods and order, and the result returns to the hosting
 * EvaluationCenterActivity under request code 9.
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
import com.bellemex.eggproject.activity.account.activity.EvaluationCenterActivity;
import com.bellemex.eggproject.entity.EvaluationData;
import com.bellemex.eggproject.util.UrlBuilder;

import java.util.ArrayList;

public class EvaluationAdapter2 extends BaseAdapter {
    private Context context;
    private ArrayList<EvaluationData> items = new ArrayList<>();

    public EvaluationAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(items);
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        EvaluationViewHolder holder;
        // On first use the row is inflated and its title, button and image are cached in a holder;
        // recycled rows reuse the holder from the tag.
        if (view == null) {
            holder = new EvaluationViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_to_evaluation, null);
            holder.button = (TextView) view.findViewById(R.id.tv_button);
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.image = (ImageView) view.findViewById(R.id.iv_product);
            view.setTag(holder);
        } else {
            holder = (EvaluationViewHolder) view.getTag();
        }
        // Final so the button's listener captures this row's entry; each getView replaces the
        // listener, so a recycled row points at the entry it now shows.
        final EvaluationData data = items.get(i);
        holder.button.setText("评价晒单");
        // The stored image path is made absolute only for loading here, while the raw path is what
        // gets passed on to EvaluationActivity.
        ImageLoader.getInstance().loadImage(context, UrlBuilder.toAbsoluteUrl(data.sku_image), holder.image);
        holder.title.setText(data.goods_name);
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context must be an EvaluationCenterActivity or the cast fails; that activity
                // receives request code 9 with the result, which lets it tell this screen's result
                // apart.
                Intent intent = new Intent(context, EvaluationActivity.class);
                intent.putExtra("goods_id", data.goods_id);
                intent.putExtra("order_id", data.order_id);
                intent.putExtra("image_url", data.sku_image);
                ((EvaluationCenterActivity) context).startActivityForResult(intent, 9);
            }
        });
        return view;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(ArrayList<EvaluationData> list) {
        // Appends to the current entries, so clearItems must empty the list first when reloading.
        items.addAll(list);
        notifyDataSetChanged();
    }

    static class EvaluationViewHolder {
        TextView title;
        TextView button;
        ImageView image;
    }

}

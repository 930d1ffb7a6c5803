/*
 * Shows the goods of one order, each row with an image, a name, the paid price and the quantity.
 * The caller hands over the whole list through setItems. getView recycles rows with a holder kept
 * in the view tag and adds no click handling.
 */
package com.bellemex.eggproject.activity.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellemex.applibrary.glide.ImageLoader;
import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.entity.OrderSkuItem;
import com.bellemex.eggproject.util.UrlBuilder;

import java.util.ArrayList;

public class OrderSkuAdapter2 extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so the adapter shows no rows until setItems is called.
     */
    private ArrayList<OrderSkuItem> items = new ArrayList<>();
    public OrderSkuAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(items);
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        OrderViewHolder holder;
        // On first use the row is inflated and its four views are cached in a holder; recycled
        // rows take the holder from the tag.
        if (view == null) {
            holder = new OrderViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_order3, null);
            holder.productImage = (ImageView) view.findViewById(R.id.iv_product);
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.price = (TextView) view.findViewById(R.id.tv_price);
            holder.number = (TextView) view.findViewById(R.id.tv_number);
            view.setTag(holder);
        } else {
            holder = (OrderViewHolder) view.getTag();
        }
        OrderSkuItem item = items.get(i);
        ImageLoader.getInstance().loadImage(context, UrlBuilder.toAbsoluteUrl(item.sku_image),
                holder.productImage);
        holder.title.setText(item.goods_name);
        // Price and count are inserted as given, e.g. a price of 19.9 and a count of 2 read as
        // 实付款:  ¥19.9 and ×2.
        holder.price.setText(String.format("实付款:  ¥%s", item.sku_sell_price_real));
        holder.number.setText(String.format("×%s", item.sku_num));
        return view;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes the caller makes to it appear
     * in these rows; this method does not call notifyDataSetChanged.
     */
    public void setItems(ArrayList<OrderSkuItem> items) {
        this.items = items;
    }

    static class OrderViewHolder {
        ImageView productImage;
        TextView title;
        TextView price;
        TextView number;
    }
}

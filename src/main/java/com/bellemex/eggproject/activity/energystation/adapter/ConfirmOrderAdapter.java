/*
 * Lists the SKU lines of an order being confirmed, showing each line's product image, name and
 * price fields from its SkuOrderList entry. Prices go through PriceFormatter: splitPrice splits
 * sell_price into parts, and formatPrice formats sku_sell_price. The lines come from
 * setOrderItems, or from the public orderItems field set directly.
 */
package com.bellemex.eggproject.activity.energystation.adapter;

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
import com.bellemex.eggproject.entity.SkuOrderList;
import com.bellemex.eggproject.util.PriceFormatter;
import com.bellemex.eggproject.util.UrlBuilder;

import java.util.ArrayList;

public class ConfirmOrderAdapter extends BaseAdapter {
    private Context context;
    /**
     * Public, so callers can read or replace the order lines without going through setOrderItems.
     */
    public ArrayList<SkuOrderList> orderItems=new ArrayList<SkuOrderList>();

    public ConfirmOrderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(orderItems);
    }

    @Override
    public Object getItem(int position) {
        return orderItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_confirm_order, null);
            vh.productImage= (ImageView) convertView.findViewById(R.id.iv_product);
            vh.titleText= (TextView) convertView.findViewById(R.id.tv_product_title);
            vh.countTitleText= (TextView) convertView.findViewById(R.id.tv_count_title);
            vh.numberText= (TextView) convertView.findViewById(R.id.tv_count_number);
            vh.countPriceText= (TextView) convertView.findViewById(R.id.tv_count_price);
            vh.bottomPriceText= (TextView) convertView.findViewById(R.id.tv_bottom_price);
            vh.pointText= (TextView) convertView.findViewById(R.id.tv_point);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final SkuOrderList item = orderItems.get(position);
        // Image paths are made absolute before loading, as in the other adapters.
        ImageLoader.getInstance().loadImage(context,UrlBuilder.toAbsoluteUrl(item.image),vh.productImage);
        vh.titleText.setText(item.name);
        // The first element of the array that splitPrice returns fills the bottom price view.
        vh.bottomPriceText.setText(PriceFormatter.splitPrice(item.sell_price)[0]);
        vh.pointText.setText(String.format("",PriceFormatter.splitPrice(item.sell_price)[1]));
        vh.numberText.setText(String.format("",item.num));
        vh.countTitleText.setText(String.format("",item.num));
        vh.countPriceText.setText(String.format("",PriceFormatter.formatPrice(item.sku_sell_price)));
        return convertView;
    }

    /**
     * Stores the caller's list itself and does not notify, so the screen changes only after
     * notifyDataSetChanged or when the adapter is first attached.
     */
    public void setOrderItems(ArrayList<SkuOrderList> orderItems) {
        this.orderItems = orderItems;
    }

    static class ViewHolder {
        ImageView productImage;
        TextView bottomPriceText;
        TextView pointText;
        TextView countPriceText;
        TextView titleText;
        TextView countTitleText;
        TextView numberText;
    }
}

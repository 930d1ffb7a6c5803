/*
 * Shows the items of an order being confirmed, one SkuOrderList per row, with image, name, item
 * count and a coin price. Rows are display-only, since getView binds text and the image and
 * attaches no click handling. The same coins value fills both the unit price line and the total
 * line. The count appears both as a ×N badge and inside the summary sentence.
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
import com.bellemex.eggproject.util.UrlBuilder;

import java.util.ArrayList;

public class SkuOrderAdapter extends BaseAdapter {
    /**
     * Public and also replaceable through setSkuOrders; neither path redraws, so callers must call
     * notifyDataSetChanged after changing it.
     */
    public ArrayList<SkuOrderList> skuOrders = new ArrayList<>();
    private Context context;

    public SkuOrderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(skuOrders);
    }

    @Override
    public Object getItem(int position) {
        return skuOrders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConfirmOrderViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ConfirmOrderViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_integral_confirm_order, null);
            viewHolder.productImage = (ImageView) convertView.findViewById(R.id.iv_product);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_product_title);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.countTitleText = (TextView) convertView.findViewById(R.id.tv_count_title);
            viewHolder.countText = (TextView) convertView.findViewById(R.id.tv_count_number);
            viewHolder.countPriceText = (TextView) convertView.findViewById(R.id.tv_count_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ConfirmOrderViewHolder) convertView.getTag();
        }

        SkuOrderList data = skuOrders.get(position);
        ImageLoader.getInstance().loadImage(context, UrlBuilder.toAbsoluteUrl(data.image), viewHolder.productImage);
        viewHolder.titleText.setText(data.name);
        // Both price views show data.coins as-is after the coin prefix, and nothing here
        // multiplies it by num. For example, num "2" with coins "40" shows ×2, a count of 2, and
        // 40 on both price lines.
        viewHolder.priceText.setText(String.format("蛋币 %s", data.coins));
        viewHolder.countText.setText(String.format("×%s", data.num));
        viewHolder.countTitleText.setText(String.format("共计%s件商品 合计: ", data.num));
        viewHolder.countPriceText.setText(String.format("蛋币 %s", data.coins));
        return convertView;
    }

    static class ConfirmOrderViewHolder {
        ImageView productImage;
        TextView titleText;
        TextView priceText;
        TextView countTitleText;
        TextView countText;
        TextView countPriceText;
    }

    public void setSkuOrders(ArrayList<SkuOrderList> skuOrders) {
        this.skuOrders = skuOrders;
    }
}

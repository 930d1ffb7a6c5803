/*
 * Feeds a HorizontalView strip with every goods item after the first. Each item is a square image
 * with its name and price and opens the product detail when tapped. Item sizes come from the
 * screen width, minus an 84dp margin, split three ways, and each item view is inflated fresh
 * instead of being recycled.
 */
package com.bellemex.eggproject.activity.energystation.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellemex.applibrary.glide.ImageLoader;
import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.energystation.ProductDetailRouter;
import com.bellemex.eggproject.activity.main.view.HorizontalAdapterBase;
import com.bellemex.eggproject.entity.Goods;
import com.bellemex.eggproject.util.PriceFormatter;
import com.bellemex.eggproject.util.ScreenUtil;
import com.bellemex.eggproject.util.UrlBuilder;

import java.util.ArrayList;

public class HorizontalGoodsAdapter extends HorizontalAdapterBase {
    private Context context;
    ArrayList<Goods> goodsList = new ArrayList<>();
    private DisplayMetrics metrics;
    private int itemSpacing = 80;

    public HorizontalGoodsAdapter(Context context, ArrayList<Goods> goods) {
        this.context = context;
        // Keeps the caller's list itself, so HomeCategoryAdapter's category and this strip share
        // one goods list.
        this.goodsList = goods;
        metrics = ScreenUtil.getDisplayMetrics(this.context);
        // Replaces the default 80 with 84dp converted to pixels before any item is sized.
        itemSpacing = (int) ScreenUtil.dip2px(this.context, 84.0f);
    }

    // The first item is shown separately, so the list starts at the second one
    @Override
    public int getItemCount() {
        return CollectionUtils.size(goodsList) - 1;
    }

    @Override
    public View getItemView(int position) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_model1, null);
        ImageView productImage = (ImageView) convertView.findViewById(R.id.iv_product);
        TextView infoText = (TextView) convertView.findViewById(R.id.tv_info);
        TextView priceText = (TextView) convertView.findViewById(R.id.tv_price);
        // The index is shifted by one to skip the featured first item, so strip position 0 shows
        // goodsList.get(1).
        final Goods goods = goodsList.get(position + 1);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) productImage.getLayoutParams();
        // Each side is a third of the remaining width. On a 1080-pixel screen at density 3 the
        // margin is 252, giving (1080 - 252) / 3 = 276 pixels. The name text gets the same width
        // so it lines up with its image.
        layoutParams.height = (metrics.widthPixels - itemSpacing) / 3;
        layoutParams.width = (metrics.widthPixels - itemSpacing) / 3;
        LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) infoText.getLayoutParams();
        textLayoutParams.width = (metrics.widthPixels - itemSpacing) / 3;
        ImageLoader.getInstance().loadImageWithPlaceholder(context, UrlBuilder.toAbsoluteUrl(goods.image), R.mipmap.default_image, productImage);
        productImage.setLayoutParams(layoutParams);
        infoText.setLayoutParams(textLayoutParams);
        infoText.setText(goods.name);
        priceText.setText(String.format("", PriceFormatter.formatPrice(goods.sell_price)));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductDetailRouter.openProductDetail(context, goods.id);
            }
        });
        return convertView;
    }
}

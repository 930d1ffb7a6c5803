package com.bellemex.eggproject.activity.energystation.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bellemex.applibrary.glide.ImageLoader;
import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.energystation.ProductDetailRouter;
import com.bellemex.eggproject.activity.energystation.activity.HomeSearchResultActivity;
import com.bellemex.eggproject.activity.main.view.HorizontalView;
import com.bellemex.eggproject.entity.Goods;
import com.bellemex.eggproject.entity.GoodsCateListRep;
import com.bellemex.eggproject.util.PriceFormatter;
import com.bellemex.eggproject.util.ScreenUtil;
import com.bellemex.eggproject.util.UrlBuilder;

import java.util.ArrayList;

public class HomeCategoryAdapter extends BaseAdapter {
    private Context context;
    private DisplayMetrics metrics;
    private ArrayList<GoodsCateListRep> categories = new ArrayList<GoodsCateListRep>();

    public HomeCategoryAdapter(Context context) {
        this.context = context;
        metrics = ScreenUtil.getDisplayMetrics(this.context);
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(categories);
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home, null);
            vh.goodsList = (HorizontalView) convertView.findViewById(R.id.lv_list);
            vh.rightContainer = (LinearLayout) convertView.findViewById(R.id.ll_right);
            vh.moreImage = (ImageView) convertView.findViewById(R.id.iv_more);
            vh.topContainer = (LinearLayout) convertView.findViewById(R.id.ll_top);
            vh.topImage = (ImageView) convertView.findViewById(R.id.iv_top);
            vh.iconImage = (ImageView) convertView.findViewById(R.id.iv_icon);
            vh.rightTitle = (TextView) convertView.findViewById(R.id.tv_right_title);
            vh.rightPrice = (TextView) convertView.findViewById(R.id.tv_right_price);
            vh.actionTitle = (TextView) convertView.findViewById(R.id.tv_action_title);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vh.topImage.getLayoutParams();
            layoutParams.height = metrics.widthPixels / 3;
            vh.topImage.setLayoutParams(layoutParams);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final GoodsCateListRep category = categories.get(position);
        if (category.goods != null) {
            final Goods goods = category.goods.get(0);
            Glide.with(context)
                    .load(UrlBuilder.toAbsoluteUrl(goods.image))
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.mipmap.default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(vh.topImage);
            vh.rightContainer.setVisibility(View.VISIBLE);
            vh.rightTitle.setText(goods.name);
            vh.rightPrice.setText(String.format("", PriceFormatter.formatPrice(goods.sell_price)));
            vh.actionTitle.setText(category.name);
            ImageLoader.getInstance().loadImage(context, UrlBuilder.toAbsoluteUrl(category.image), vh.iconImage);
            HorizontalGoodsAdapter adapter = new HorizontalGoodsAdapter(context, category.goods);
            vh.goodsList.setAdapter(adapter);
            vh.goodsList.refresh();
            vh.moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(context, HomeSearchResultActivity.class);
                    intent1.putExtra("", category.id);
                    intent1.putExtra("shop_id", "1");
                    intent1.putExtra("icon", UrlBuilder.toAbsoluteUrl(category.image));
                    intent1.putExtra("tag", category.name);
                    ((Activity) context).startActivityForResult(intent1, 90);

                }
            });
            vh.topContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailRouter.openProductDetail(context, goods.id);
                }
            });
        }
        return convertView;
    }

    public void addCategories(ArrayList<GoodsCateListRep> commentRepsResult) {
        for (GoodsCateListRep r : commentRepsResult) {
            if (!CollectionUtils.isEmpty(r.goods)) {
                this.categories.add(r);
            }
        }
        notifyDataSetChanged();
    }

    public void clearCategories() {
        this.categories.clear();
        notifyDataSetChanged();
    }

    static class ViewHolder {
        HorizontalView goodsList;
        LinearLayout rightContainer;
        ImageView moreImage;
        LinearLayout topContainer;
        ImageView topImage;
        ImageView iconImage;
        TextView rightTitle;
        TextView rightPrice;
        TextView actionTitle;
    }
}

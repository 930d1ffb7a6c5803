/*
 * Builds a vertical LinearLayout that holds a category's name above a HorizontalView of its goods.
 * setData clears and rebuilds the layout, so one instance can be bound again, and it returns this
 * so a call chain can end in getView. createGoodsView makes a new cell for each goods. The cell
 * has a 100 dp square image loaded with Glide from an absolute URL and a one-line name. A tap on
 * the cell starts IntegralProductDetailActivity with the goods id under the key "id".
 */
package com.bellemex.eggproject.activity.main.view.row;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellemex.eggproject.activity.freeconvertibility.activity.IntegralProductDetailActivity;
import com.bellemex.eggproject.activity.main.view.HorizontalAdapterBase;
import com.bellemex.eggproject.activity.main.view.HorizontalView;
import com.bellemex.eggproject.entity.Goods;
import com.bellemex.eggproject.entity.GoodsCateListRep;
import com.bellemex.eggproject.util.UrlBuilder;
import com.bumptech.glide.Glide;

/**
 * One category row of the coins store: the category's name over a sideways row of its goods;
 * a tap on a goods opens its exchange detail.
 */
public class CategoryRowView {

    private Context context;
    private LinearLayout view;

    public CategoryRowView(Context context) {
        this.context = context;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
    }

    public CategoryRowView setData(final GoodsCateListRep category) {
        // Old children are removed first so that a second setData call replaces the title and row
        // instead of stacking new ones below them.
        view.removeAllViews();
        TextView title = new TextView(context);
        title.setText(category.name);
        view.addView(title);
        HorizontalView goodsRow = new HorizontalView(context);
        goodsRow.setAdapter(new HorizontalAdapterBase() {
            @Override
            public int getItemCount() {
                // category.goods must not be null. An empty list gives a row that holds only the
                // title.
                return category.goods.size();
            }

            @Override
            public View getItemView(int position) {
                return createGoodsView(category.goods.get(position));
            }
        });
        goodsRow.refresh();
        view.addView(goodsRow);
        return this;
    }

    public View getView() {
        return view;
    }

    private View createGoodsView(final Goods goods) {
        // Converts 100 dp to pixels. For example, a density of 3.0 gives 300 px, and the cast
        // drops any fraction.
        int size = (int) (100 * context.getResources().getDisplayMetrics().density);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(UrlBuilder.toAbsoluteUrl(goods.image)).into(image);
        item.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setText(goods.name);
        name.setMaxLines(1);
        // The name gets the same width as the image, so a long name is cut to one line under it.
        item.addView(name, new LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.WRAP_CONTENT));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, IntegralProductDetailActivity.class);
                intent.putExtra("id", goods.id);
                context.startActivity(intent);
            }
        });
        return item;
    }
}

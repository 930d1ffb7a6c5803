/*
 * Lists product search results, each row showing a GoodList's image, name, price split into whole
 * and fractional views, review figures and a tag label. Tapping the row opens the product detail
 * page through ProductDetailRouter. The send button either opens that page too or hands the item
 * to the buy listener, depending on the item's one_buy_status. setGoods swaps the backing list
 * without redrawing, so callers follow it with notifyDataSetChanged.
 */
package com.bellemex.eggproject.activity.energystation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellemex.applibrary.glide.ImageLoader;
import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.energystation.ProductDetailRouter;
import com.bellemex.eggproject.entity.GoodList;
import com.bellemex.eggproject.util.PriceFormatter;
import com.bellemex.eggproject.util.UrlBuilder;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseAdapter {
    private ArrayList<GoodList> goods = new ArrayList<>();
    private Context context;

    private OnBuyClickListener buyListener;

    public interface OnBuyClickListener {
        void onBuyClick(GoodList good);
    }

    public SearchResultAdapter(Context context) {
        this.context = context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new SearchViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_result, null);
            viewHolder.productImage = (ImageView) convertView.findViewById(R.id.iv_product);
            viewHolder.sendButton = (RelativeLayout) convertView.findViewById(R.id.rl_send_button);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.pointText = (TextView) convertView.findViewById(R.id.tv_point);
            viewHolder.commentText = (TextView) convertView.findViewById(R.id.tv_comment);
            viewHolder.tagText = (TextView) convertView.findViewById(R.id.tv_tag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SearchViewHolder) convertView.getTag();
        }
        final GoodList good = goods.get(position);
        ImageLoader.getInstance().loadImage(context, UrlBuilder.toAbsoluteUrl(good.image), viewHolder.productImage);
        viewHolder.nameText.setText(good.name);
        viewHolder.priceText.setText(PriceFormatter.splitPrice(good.sell_price)[0]);
        viewHolder.pointText.setText(String.format(".%s", PriceFormatter.splitPrice(good.sell_price)[1]));
        // Puts the review count and the positive rate into one formatted string; the run of spaces
        // separates the two figures on screen.
        viewHolder.commentText.setText(String.format("%s条评价     %s好评", good.comments, good.level_goods_rate));
        // Tag "1" and tag "2" map to two fixed labels, and any other value gives blank text, which
        // also clears a label left on a recycled row. The tag must not be null, since equals is
        // called on it.
        viewHolder.tagText.setText(good.tag.equals("1") ? "自营" : good.tag.equals("2") ? "推荐" : "");

        viewHolder.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a one_buy_status of exactly "1" sends the user to the detail page. A null,
                // empty or other value goes to the buy listener, and nothing happens if no
                // listener is set.
                if (TextUtils.isEmpty(good.one_buy_status) == false && good.one_buy_status.equals("1")) {
                    ProductDetailRouter.openProductDetail(context, good.id);
                } else {
                    if (buyListener != null) {
                        buyListener.onBuyClick(good);
                    }
                }
            }
        });
        // Set on every bind so a recycled row opens the product it now shows, not the one it was
        // first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductDetailRouter.openProductDetail(context, good.id);
            }
        });
        return convertView;
    }

    static class SearchViewHolder {
        ImageView productImage;
        RelativeLayout sendButton;
        TextView nameText;
        TextView priceText;
        TextView pointText;
        TextView commentText;
        TextView tagText;
    }

    public void setBuyListener(OnBuyClickListener buyListener) {
        this.buyListener = buyListener;
    }

    /**
     * Stores the given list itself and does not redraw.
     */
    public void setGoods(ArrayList<GoodList> goods) {
        this.goods = goods;
    }
}

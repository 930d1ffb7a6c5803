/*
 * Turns coin entries into rows of title, time and coin amount for the coin detail list, reusing a
 * view holder kept in each row's tag. addCoins appends to the backing list and clearCoins empties
 * it, and both then call notifyDataSetChanged.
 */
package com.bellemex.eggproject.activity.fullreturn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.entity.ItemCoins;
import com.bellemex.eggproject.util.PriceFormatter;

import java.util.ArrayList;

/**
 * 蛋币
 */
public class CoinsAdapter extends BaseAdapter {

    private Context context;

    /**
     * This list is public, but changes made outside addCoins or clearCoins do not notify the
     * ListView.
     */
    public ArrayList<ItemCoins> coinsList = new ArrayList<>();

    public CoinsAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(coinsList);
    }

    @Override
    public Object getItem(int i) {
        return coinsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        Holder h;
        // A new row inflates item_integral with no parent and stores its holder in the tag, and a
        // recycled row reuses that holder.
        if (convertView == null){
            h = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_integral,null);
            h.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            h.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            h.integralView = (TextView) convertView.findViewById(R.id.tv_integral);
            convertView.setTag(h);
        }
        else
        {
            h = (Holder) convertView.getTag();
        }

        ItemCoins data = coinsList.get(i);
        // The title falls back from goods to the first goods_list name, and then to an empty
        // string.
        h.titleView.setText(TextUtils.isEmpty(data.goods) ?
                (CollectionUtils.isEmpty(data.goods_list) ? "" : data.goods_list.get(0).goods_name) : data.goods);
        h.timeView.setText(data.ctime);
        // The colour depends on the sign: zero and above is red, below zero is green. Unlike the
        // bonus detail adapter, no "+" is added, so 5 and -5 are formatted exactly as given.
        if (Double.valueOf(data.coins) >= 0){
            h.integralView.setTextColor(context.getResources().getColor(R.color.red));
        }
        else
        {
            h.integralView.setTextColor(context.getResources().getColor(R.color.main_green));
        }
        h.integralView.setText(PriceFormatter.formatPrice(data.coins));

        return convertView;
    }

    static class Holder {
        TextView titleView;
        TextView timeView;
        TextView integralView;
    }

    public void addCoins(ArrayList<ItemCoins> itemCoinsList) {
        // Appends in arrival order without removing duplicates.
        coinsList.addAll(itemCoinsList);
        notifyDataSetChanged();
    }

    public void clearCoins() {
        coinsList.clear();
        notifyDataSetChanged();
    }
}

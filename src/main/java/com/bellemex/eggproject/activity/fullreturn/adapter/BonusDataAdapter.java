/*
 * Turns bonus entries into rows of title, time and signed amount for the operation detail list.
 * Each row keeps a view holder in its tag for reuse. addBonusData and clearBonusData change the
 * backing list and then refresh the ListView.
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
import com.bellemex.eggproject.entity.BonusData;
import com.bellemex.eggproject.util.PriceFormatter;

import java.util.ArrayList;

/**
 * 蛋币
 */
public class BonusDataAdapter extends BaseAdapter {

    private Context context;

    /**
     * This list is public and mutable, but changes made outside addBonusData or clearBonusData
     * skip notifyDataSetChanged.
     */
    public ArrayList<BonusData> bonusDataList = new ArrayList<>();

    public BonusDataAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(bonusDataList);
    }

    @Override
    public Object getItem(int i) {
        return bonusDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        Holder h;
        // A new row inflates item_integral with no parent and stores its holder in the tag, and a
        // recycled row reads the holder back.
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

        BonusData data = bonusDataList.get(i);
        // The title falls back from goods to the first goods_list name, and then to an empty
        // string.
        h.titleView.setText(TextUtils.isEmpty(data.goods) ?
                (CollectionUtils.isEmpty(data.goods_list) ? "" : data.goods_list.get(0).goods_name) : data.goods);
        h.timeView.setText(data.ctime);
        // Zero and positive amounts are shown in red with "+" added before formatting, so a bonus
        // of 12.5 is formatted as "+12.5". Negative amounts are shown in green and formatted as
        // they are, with the minus already present.
        if (Double.valueOf(data.bonus) >= 0){
            h.integralView.setTextColor(context.getResources().getColor(R.color.red));
            h.integralView.setText(PriceFormatter.formatPrice("+" + data.bonus));
        }
        else
        {
            h.integralView.setTextColor(context.getResources().getColor(R.color.main_green));
            h.integralView.setText(PriceFormatter.formatPrice(data.bonus));
        }

        return convertView;
    }

    static class Holder {
        TextView titleView;
        TextView timeView;
        TextView integralView;
    }

    public void addBonusData(ArrayList<BonusData> itemBonusList) {
        // Appends without removing duplicates, so loading the same entries twice shows them twice.
        bonusDataList.addAll(itemBonusList);
        notifyDataSetChanged();
    }

    public void clearBonusData() {
        bonusDataList.clear();
        notifyDataSetChanged();
    }
}

/*
 * Turns bonus entries into rows showing order coins, member coins, annual rate, income, order id
 * and order time, for the list on the coin management screen. Each row reuses a holder kept in its
 * view tag. addBonuses appends a page of entries and clearBonuses empties the list before a
 * refresh, and both notify the ListView.
 */
package com.bellemex.eggproject.activity.fullreturn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.entity.ItemBonus;
import com.bellemex.eggproject.util.PriceFormatter;

import java.util.ArrayList;

/**
 * 蛋币
 */
public class ItemBonusAdapter extends BaseAdapter {

    private Context context;

    /**
     * This list is private, so it changes only through addBonuses and clearBonuses.
     */
    private ArrayList<ItemBonus> bonusList = new ArrayList<>();

    public ItemBonusAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(bonusList);
    }

    @Override
    public Object getItem(int i) {
        return bonusList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        Holder h;
        if (convertView == null){
            h = new Holder();
            // A new row inflates item_integral2 with no parent, and a recycled row reuses the
            // holder from its tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_integral2,null);
            h.orderCoinsView = (TextView) convertView.findViewById(R.id.tv_order_coins);
            h.memberCoinsView = (TextView) convertView.findViewById(R.id.tv_member_coins);
            h.annualRateView = (TextView) convertView.findViewById(R.id.tv_annual_rate);
            h.incomeView = (TextView) convertView.findViewById(R.id.tv_income);
            h.orderIdView = (TextView) convertView.findViewById(R.id.tv_order_id);
            h.orderTimeView = (TextView) convertView.findViewById(R.id.tv_order_time);
            convertView.setTag(h);
        }
        else
        {
            h = (Holder) convertView.getTag();
        }

        ItemBonus data = bonusList.get(i);
        h.orderCoinsView.setText(PriceFormatter.formatPrice(data.order_coins));
        h.memberCoinsView.setText(PriceFormatter.formatPrice(data.member_coins));
        // "%%" prints a literal percent sign, so an annual_rate of 5.2 shows as "5.2%".
        h.annualRateView.setText(String.format("%s%%", data.annual_rate));
        h.incomeView.setText(PriceFormatter.formatPrice(data.income));
        // The order id is shown after a fixed label, filled in through "%s".
        h.orderIdView.setText(String.format("订单编号: %s", data.order_id));
        h.orderTimeView.setText(data.order_time);

        return convertView;
    }

    static class Holder {
        TextView orderCoinsView; // 订单蛋币
        TextView memberCoinsView; // 会员蛋币
        TextView annualRateView; // 年化率
        TextView incomeView; // 收益
        TextView orderIdView; // 订单编号
        TextView orderTimeView; // 订单时间
    }

    public void addBonuses(ArrayList<ItemBonus> itemBonusList) {
        // Pages are appended in the order they arrive, with no check for duplicates.
        bonusList.addAll(itemBonusList);
        notifyDataSetChanged();
    }

    public void clearBonuses() {
        bonusList.clear();
        notifyDataSetChanged();
    }
}

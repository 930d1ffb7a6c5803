/*
 * Shows balance income and expense entries. addRecords appends them page by page and clear empties
 * them, and both redraw the list. Each row shows the entry's goods text, its ctime string as
 * received, and its amount colored by sign.
 */
package com.bellemex.eggproject.activity.account.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.entity.BalanceData;
import com.bellemex.eggproject.util.PriceFormatter;

import java.util.ArrayList;

/**
 * 余额收支明细adapter
 */
public class BalanceRecordAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<BalanceData> records = new ArrayList<>();

    public BalanceRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return CollectionUtils.getSize(records);
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        BalanceRecordViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new BalanceRecordViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cash_record, null);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.integralText = (TextView) convertView.findViewById(R.id.tv_integral);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (BalanceRecordViewHolder) convertView.getTag();
        }

        // Rows are recycled through the holder tag, and every field is set again on each bind.
        BalanceData data = records.get(position);
        viewHolder.titleText.setText(data.goods);
        String time = data.ctime;
        viewHolder.timeText.setText(time);
        // The amount is parsed only to test its sign. Below zero uses fml_green, and zero or above
        // uses red, so "-5.00" is green and "0" is red. A null or non-numeric amount makes
        // Double.valueOf throw.
        if (Double.valueOf(data.amount) < 0 ) {
            viewHolder.integralText.setTextColor(context.getResources().getColor(R.color.fml_green));
        } else {
            viewHolder.integralText.setTextColor(context.getResources().getColor(R.color.red));
        }
        // The original string, not the parsed double, goes to PriceFormatter.
        viewHolder.integralText.setText(
                PriceFormatter.formatPrice(data.amount));
        return convertView;
    }

    public void clear() {
        records.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so a reload needs clear() first. The given elements are added
     * to this adapter's own list.
     */
    public void addRecords(ArrayList<BalanceData> records) {
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    /**
     * Holder view for balance record
     */
    static class BalanceRecordViewHolder {
        TextView titleText;
        TextView timeText;
        TextView integralText;
    }
}

/*
 * Lists withdrawal records that addRecords appends. Each row shows a fixed title, a formatted
 * time, and the amount as a negative value in green. Tapping a row opens WithdrawDetailActivity
 * with the record's id as the r_id extra.
 */
package com.bellemex.eggproject.activity.account.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.activity.WithdrawDetailActivity;
import com.bellemex.eggproject.entity.WithdrawData;
import com.bellemex.eggproject.util.PriceFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 提现记录adapter
 */
public class WithdrawRecordAdapter extends BaseAdapter {
    /**
     * One formatter is shared by all rows. It uses the device's default time zone and locale.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Context context;
    private ArrayList<WithdrawData> records = new ArrayList<>();

    public WithdrawRecordAdapter(Context context) {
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
        WithdrawRecordViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new WithdrawRecordViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cash_record, null);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.integralText = (TextView) convertView.findViewById(R.id.tv_integral);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (WithdrawRecordViewHolder) convertView.getTag();
        }

        final WithdrawData record = records.get(position);
        viewHolder.titleText.setText("提现");
        // addtime is parsed as seconds and turned into milliseconds by the long multiply, so "60"
        // gives 60000 ms. Integer.valueOf throws on text that is non-numeric or outside int range.
        String time = dateFormat.format(new Date(Integer.valueOf(record.addtime) * 1000L));
        viewHolder.timeText.setText(time);
        // amount is divided by 100 first, so "1250" becomes 12.5. It is printed through %s as
        // "12.5", passed to PriceFormatter and then prefixed with a minus sign.
        viewHolder.integralText.setText(
                String.format("-%s",
                PriceFormatter.formatPrice(String.format("%s", (Double.valueOf(record.amount) / 100)))));
        viewHolder.integralText.setTextColor(context.getResources().getColor(R.color.main_green));
        // The record is captured as final, so each recycled row opens the details of the entry it
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WithdrawDetailActivity.class);
                intent.putExtra("r_id", record.id);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    public void clear() {
        records.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so a reload needs clear() first.
     */
    public void addRecords(ArrayList<WithdrawData> records) {
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    static class WithdrawRecordViewHolder {
        TextView titleText;
        TextView timeText;
        TextView integralText;
    }
}

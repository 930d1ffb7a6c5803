/*
 * Lists cash top-up records as rows. Callers fill it through clearItems and addItems, and each of
 * these notifies the view. getView recycles rows through a holder kept in the view tag, shows the
 * status, time and a signed, colored amount, and opens TopUpDetailActivity for the tapped record.
 */
package com.bellemex.eggproject.activity.account.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.activity.TopUpDetailActivity;
import com.bellemex.eggproject.entity.TopUpData;
import com.bellemex.eggproject.util.PriceFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CashRecordAdapter extends BaseAdapter {
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Context context;
    private ArrayList<TopUpData> items = new ArrayList<>();

    public CashRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count comes from the record list, which starts empty, so an adapter that has no
        // records shows no rows.
        return CollectionUtils.size(items);
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        CashRecordViewHolder holder;
        // A null view means there is no row to recycle, so one is inflated and its three text
        // views are cached in a holder stored in the tag; a recycled row reuses that holder and
        // skips the lookups.
        if (view == null) {
            holder = new CashRecordViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_cash_record, null);
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.time = (TextView) view.findViewById(R.id.tv_time);
            holder.integral = (TextView) view.findViewById(R.id.tv_integral);
            view.setTag(holder);
        } else {
            holder = (CashRecordViewHolder) view.getTag();
        }
        TopUpData data = items.get(i);
        holder.title.setText(String.format("现金充值(%s)",data.state));
        holder.time.setText(data.time);
        // Negative amounts already carry their minus sign and show in green; the rest get a
        // leading plus and red. For example, -20 gets no added sign and shows green, while 20
        // becomes +20 in red, both after formatPrice. The amount must be numeric for this
        // comparison.
        if (Double.valueOf(data.amount) < 0) {
            holder.integral.setText(PriceFormatter.formatPrice(data.amount));
            holder.integral.setTextColor(context.getResources().getColor(R.color.main_green));
        } else {
            holder.integral.setText(String.format("+%s", PriceFormatter.formatPrice(data.amount)));
            holder.integral.setTextColor(context.getResources().getColor(R.color.red));
        }
        // Copied to a final local so the listener captures this row's id; each getView sets a new
        // listener, so a recycled row opens the record it now shows.
        final String recordId = data.id;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TopUpDetailActivity reads the record's id as "r_id".
                context.startActivity(new Intent(context, TopUpDetailActivity.class).putExtra("r_id", recordId));
            }
        });
        return view;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(ArrayList<TopUpData> list) {
        // Appends to the current records rather than replacing them, so call clearItems first when
        // reloading.
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Caches a row's views so recycled rows skip findViewById.
     */
    static class CashRecordViewHolder {
        TextView title;
        TextView time;
        TextView integral;
    }

}

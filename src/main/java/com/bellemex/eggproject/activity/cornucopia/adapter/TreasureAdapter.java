/*
 * Shows a fixed list of three rows whose rate, title and description are hard-coded by position.
 * Tapping the first row sends a ColorRequest; the callback registered when the adapter is built
 * opens ColorWebActivity with the returned address, but only if the result's status is "y". The
 * other two rows open WebActivity directly with a fixed title and address, so only the first row
 * depends on a network result.
 */
package com.bellemex.eggproject.activity.cornucopia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.cornucopia.activity.ColorWebActivity;
import com.bellemex.eggproject.activity.web.WebActivity;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.color.ColorRequest;
import com.bellemex.eggproject.entity.ColorResult;

public class TreasureAdapter extends BaseAdapter {
    private Context context;
    /**
     * Created once in the constructor and reused by every tap on the first row, so its single
     * callback handles each load's result.
     */
    private ColorRequest loader;
    public TreasureAdapter(Context context) {
        this.context = context;
        loadProducts();
    }

    /**
     * Only registers the callback; no request goes out until the first row is tapped.
     */
    private void loadProducts() {
        loader = new ColorRequest();
        loader.setCallback(new ResultCallback<ColorResult>() {
            @Override
            public void onResult(ColorResult data) {
                // On success the result carries the page to open
                if (data.status.equals("y")) {
                    Intent intent = new Intent(context, ColorWebActivity.class);
                    intent.putExtra("title", "彩豆理财活期宝");
                    // data.info becomes the url extra that ColorWebActivity reads in
                    // readIntentExtras and loads into its WebView.
                    intent.putExtra("url", data.info);
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getCount() {
        // Fixed at three to match the branches in getView; any position above 1 falls into the
        // last branch.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, because the rows have no backing data objects.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TreasureViewHolder holder;
        // The holder is made once per inflated row and read back from the tag when the row is
        // recycled.
        if (convertView == null) {
            holder = new TreasureViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_treasure_view1, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.description = (TextView) convertView.findViewById(R.id.tv_depict);
            holder.rate = (TextView) convertView.findViewById(R.id.tv_rate);
            convertView.setTag(holder);
        } else {
            holder = (TreasureViewHolder) convertView.getTag();
        }
        // Each branch sets all three texts and the click listener again, so a recycled row never
        // keeps another position's content or action.
        if (position == 0) {
            holder.rate.setText("7.2%");
            holder.title.setText("彩豆理财活期宝");
            holder.description.setText("随时存取 分散投资 专业风控");
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result arrives later through the callback from loadProducts; any status
                    // other than "y" opens nothing.
                    loader.load(context, "huoqi_buy");
                }
            });

        }
        else if (position == 1) {
            holder.rate.setText("8.7%");
            holder.title.setText("彩豆企业生产贷");
            holder.description.setText("按月付息 到期还本 专业风控 三个月锁定期");
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // WebActivity gets the same title and url extras that ColorWebActivity reads,
                    // here with fixed values instead of a loaded address.
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("title", "彩豆企业生产贷");
                    intent.putExtra("url", "http://n2.finance.example/v1/Foundation2.html");
                    context.startActivity(intent);
                }
            });
        } else {
            holder.rate.setText("10.2%");
            holder.title.setText("彩豆农业生产贷");
            holder.description.setText("7.45起息 按月付息 到期还本 专业风控 三个月锁定期");
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("title", "彩豆农业生产贷");
                    intent.putExtra("url", "http://n2.finance.example/v1/Foundation2.html");
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    static class TreasureViewHolder {
        TextView title;
        TextView description;
        TextView rate;
    }
}

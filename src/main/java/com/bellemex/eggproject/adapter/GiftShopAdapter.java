/*
 * Every method returns a fixed value: zero rows, a null item, the position as id and the given
 * convertView. A ListView built on this adapter therefore lays out no rows.
 */
package com.bellemex.eggproject.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 礼品商城: its screen gives it no data yet, so the list stays empty.
 */
public class GiftShopAdapter extends BaseAdapter {
    private Context context;

    public GiftShopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Because getCount is 0, the list has no position to ask for, so this return is never used
        // to draw a row.
        return convertView;
    }
}

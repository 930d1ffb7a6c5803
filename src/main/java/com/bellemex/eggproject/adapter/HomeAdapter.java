/*
 * Every list method returns a fixed value: zero rows, a null item, the position as id and the
 * given convertView. A ListView built on this adapter therefore lays out no rows, and the stored
 * click listener is never called.
 */
package com.bellemex.eggproject.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * HomeListActivity's product list: the screen gives it no data yet, so the list stays empty and
 * the item listener is only kept.
 */
public class HomeAdapter extends BaseAdapter {

    /**
     * The callback for a tapped row, which gets that row's data object.
     */
    public interface ItemClickListener {
        void onItemClick(Object data);
    }

    private Context context;
    private ItemClickListener listener;

    public HomeAdapter(Context context) {
        this.context = context;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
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

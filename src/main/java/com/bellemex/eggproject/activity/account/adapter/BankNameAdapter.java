/*
 * Lists bank names, one text row per entry. setNames swaps in a new list and redraws at once. Rows
 * are recycled through a holder stored as the view's tag.
 */
package com.bellemex.eggproject.activity.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.entity.BankName;

import java.util.ArrayList;

/**
 * Adapter for bank names
 */
public class BankNameAdapter extends BaseAdapter {
    private ArrayList<BankName> names = new ArrayList<>();
    private Context context;

    public BankNameAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return CollectionUtils.getSize(names);
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankNameViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new BankNameViewHolder();
            // Inflated with a null parent, only when no recycled view is available.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank_name, null);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_bank_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BankNameViewHolder) convertView.getTag();
        }

        BankName name = names.get(position);
        viewHolder.nameText.setText(name.bankName);
        return convertView;
    }

    /**
     * Keeps the given list by reference in place of the empty default, so later changes the caller
     * makes to it show on the next redraw.
     */
    public void setNames(ArrayList<BankName> names) {
        this.names = names;
        notifyDataSetChanged();
    }

    /**
     * View holder for bank names
     */
    static class BankNameViewHolder {
        TextView nameText;
    }
}

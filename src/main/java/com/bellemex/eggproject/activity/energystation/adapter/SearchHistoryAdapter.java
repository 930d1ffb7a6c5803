/*
 * Lists saved search keywords, each with a delete icon. A delete removes the entry through
 * SearchHelper's database and then reloads the whole history from it, so the list follows the
 * stored rows rather than just dropping one item. setHistories supplies the first list.
 */
package com.bellemex.eggproject.activity.energystation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.dao.search.SearchHelper;
import com.bellemex.eggproject.dao.search.SearchHistory;

import java.util.ArrayList;

public class SearchHistoryAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SearchHistory> histories = new ArrayList<>();

    public SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(histories);
    }

    @Override
    public Object getItem(int position) {
        return histories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_history, null);
            vh.keyText = (TextView) convertView.findViewById(R.id.tv_key);
            vh.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final SearchHistory history = histories.get(position);
        vh.keyText.setText(history.getName());
        vh.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query result is cast to ArrayList, so query must return one at runtime. The
                // reload replaces histories before notifyDataSetChanged redraws the list.
                SearchHelper.getInstance().openDb(context).delete(history);
                histories = (ArrayList<SearchHistory>) SearchHelper.getInstance().openDb(context).query();
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Stores the given list as it is and does not notify, so the change shows only once the
     * adapter is attached or notified.
     */
    public void setHistories(ArrayList<SearchHistory> histories) {
        this.histories = histories;
    }

    static class ViewHolder {
        TextView keyText;
        ImageView deleteButton;
    }
}

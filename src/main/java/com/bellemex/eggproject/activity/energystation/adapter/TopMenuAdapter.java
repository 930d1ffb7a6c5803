/*
 * Supplies the cells of a top menu, each showing an IndexCustomRep's icon and name plus a marker
 * on the selected entry. setMenus replaces the list and redraws at once, so the marker moves after
 * isSelected changes once the list is set again or notifyDataSetChanged is called.
 */
package com.bellemex.eggproject.activity.energystation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellemex.applibrary.glide.ImageLoader;
import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.entity.IndexCustomRep;
import com.bellemex.eggproject.util.UrlBuilder;

import java.util.ArrayList;

public class TopMenuAdapter extends BaseAdapter {
    private ArrayList<IndexCustomRep> menus = new ArrayList<IndexCustomRep>();
    private Context context;

    public TopMenuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(menus);
    }

    @Override
    public Object getItem(int position) {
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopMenuViewHolder holder;
        if (convertView == null) {
            holder = new TopMenuViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_top_menu, null);
            holder.menuIcon = (ImageView) convertView.findViewById(R.id.iv_menu);
            holder.menuName = (TextView) convertView.findViewById(R.id.tv_menu);
            holder.topIcon = (ImageView) convertView.findViewById(R.id.iv_top_icon);
            convertView.setTag(holder);
        } else {
            holder = (TopMenuViewHolder) convertView.getTag();
        }

        IndexCustomRep data = menus.get(position);
        ImageLoader.getInstance().loadImage(context, UrlBuilder.toAbsoluteUrl(data.image), holder.menuIcon);
        // INVISIBLE rather than GONE keeps the marker's space in unselected cells, so every cell
        // lays out the same way. The else case also hides a marker left on a recycled view.
        holder.topIcon.setVisibility(data.isSelected ? View.VISIBLE : View
                .INVISIBLE);
        holder.menuName.setText(data.name);
        return convertView;
    }

    static class TopMenuViewHolder {
        ImageView menuIcon;
        TextView menuName;
        ImageView topIcon;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and redraws immediately, unlike the list
     * setters of the other adapters.
     */
    public void setMenus(ArrayList<IndexCustomRep> menus) {
        this.menus = menus;
        notifyDataSetChanged();
    }
}

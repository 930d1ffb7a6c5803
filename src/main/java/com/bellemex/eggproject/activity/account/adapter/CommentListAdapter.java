/*
 * Binds a list of CommentList entries to rows built from item_comment_detail, each showing a
 * circular-cropped avatar, user name, add time and description. Callers supply data through
 * setComments, which swaps the backing list and triggers a redraw. getView recycles rows through a
 * CommentHolder kept in the view tag, so the findViewById lookups run only when a row is first
 * inflated.
 */
package com.bellemex.eggproject.activity.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bellemex.applibrary.glide.CircleCrop;
import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.entity.CommentList;
import com.bellemex.eggproject.util.UrlBuilder;

import java.util.ArrayList;

/***************************************************
 * 评论列表适配器
 ***************************************************/
public class CommentListAdapter extends BaseAdapter {
    /**
     * Starts empty so the list shows no rows before setComments is called. setComments replaces it
     * with the caller's own list object rather than a copy.
     */
    private ArrayList<CommentList> comments = new ArrayList<>();
    private Context context;

    public CommentListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(comments);
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentHolder holder = null;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // child views are cached in a holder. Otherwise the holder saved with setTag is reused.
        if (convertView == null) {
            holder = new CommentHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_detail, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.name =  convertView.findViewById(R.id.tv_name);
            holder.addTime =  convertView.findViewById(R.id.tv_add_time);
            holder.desc =  convertView.findViewById(R.id.tv_desc);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }
        CommentList data = comments.get(position);
        // The avatar is loaded again on every bind, so a recycled row gets this position's
        // picture. The stored path goes through UrlBuilder.toAbsoluteUrl before Glide loads it.
        Glide.with(context)
                .load(UrlBuilder.toAbsoluteUrl(data.headimgurl))
                .transform(new CircleCrop(context))
                .into(holder.avatar);
        holder.addTime.setText(data.addtime);
        holder.desc.setText(data.desc);
        holder.name.setText(data.username);
        return convertView;
    }

    static class CommentHolder {
        ImageView avatar;
        TextView name;
        TextView addTime;
        TextView desc;
    }

    /**
     * Replaces the backing list and calls notifyDataSetChanged, so the list view asks for the
     * count and rows again.
     */
    public void setComments(ArrayList<CommentList> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }
}

/*
 * Binds a list of comments to rows that show a star score, the text, the user name, a round avatar
 * and a grid of attached images. Each row builds its own CommentImageAdapter for the image grid.
 * Tapping the row or one of its images opens EvaluationDetailActivity with the comment's id under
 * "comment_id". Comments come in as batches through addComments or singly through addComment, and
 * clearComments removes them all at once.
 */
package com.bellemex.eggproject.activity.energystation.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bellemex.applibrary.glide.CircleCrop;
import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.activity.EvaluationDetailActivity;
import com.bellemex.eggproject.entity.CommentData;
import com.bellemex.eggproject.util.UrlBuilder;
import com.bellemex.eggproject.widget.MyGridView;
import com.bellemex.eggproject.widget.score.ScoreView;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CommentData> comments=new ArrayList<CommentData>();

    public CommentAdapter(Context context) {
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
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
            vh.scoreView= (ScoreView) convertView.findViewById(R.id.sv_score);
            vh.contentText= (TextView) convertView.findViewById(R.id.tv_content);
            vh.nameText= (TextView) convertView.findViewById(R.id.tv_name);
            vh.headImage= (ImageView) convertView.findViewById(R.id.iv_head);
            vh.imageGrid= (MyGridView) convertView.findViewById(R.id.gv_comment_image);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final CommentData comment = comments.get(position);
        // level must be a numeric string, or Integer.valueOf throws. The star value is one less
        // than the level, so a level of "5" passes 4.
        vh.scoreView.setStar(Integer.valueOf(comment.level)-1);
        vh.scoreView.setStarSize(15);
        vh.contentText.setText(comment.desc);
        vh.nameText.setText(comment.username);
        // Each bind creates a new image adapter that carries this comment's id, so a recycled
        // row's grid never keeps the previous comment's images or click target. The adapter is
        // attached before setImages so that the notify inside that call redraws the grid.
        CommentImageAdapter adapter=new CommentImageAdapter(context,comment.id);
        vh.imageGrid.setAdapter(adapter);
        adapter.setImages(comment.image_url);

        Glide.with(context).load(UrlBuilder.toAbsoluteUrl(comment.headimgurl)).transform(new BitmapTransformation[]{new CircleCrop(context)}).into(vh.headImage);
        // The listener is replaced on each bind, so a recycled row opens the comment now at this
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,EvaluationDetailActivity.class);
                intent.putExtra("comment_id",comment.id);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Appends to the current comments instead of replacing them. clearComments empties the list
     * before a fresh load.
     */
    public void addComments(ArrayList<CommentData> commentRepsResult){
        this.comments.addAll(commentRepsResult);
        notifyDataSetChanged();
    }
    /**
     * Unlike addComments, this does not call notifyDataSetChanged, so the new comment appears only
     * after a later notify.
     */
    public void addComment(CommentData comment){
        this.comments.add(comment);
    }

    public void clearComments(){
        this.comments.clear();
        notifyDataSetChanged();
    }
    static class ViewHolder {
        ScoreView scoreView;
        TextView contentText;
        TextView nameText;
        ImageView headImage;
        MyGridView imageGrid;
    }
}

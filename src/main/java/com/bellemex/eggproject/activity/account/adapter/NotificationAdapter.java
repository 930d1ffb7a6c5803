/*
 * Lists notifications read from the local store through NotificationHelper and sends a tap to a
 * screen chosen by the notification's type code. A long press reveals an overlay on the row with
 * cancel and delete. Delete removes the entry from the store, queries the whole store again and
 * redraws, so the store rather than the adapter's list decides what is shown. Each row is rebuilt
 * from its NotificationInfo on every bind.
 */
package com.bellemex.eggproject.activity.account.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellemex.applibrary.glide.ImageLoader;
import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.AccountRouter;
import com.bellemex.eggproject.activity.account.activity.LogisticsInformationActivity;
import com.bellemex.eggproject.activity.energystation.ProductDetailRouter;
import com.bellemex.eggproject.activity.freeconvertibility.activity.IntegralProductDetailActivity;
import com.bellemex.eggproject.activity.web.WebActivity;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.dao.notification.NotificationHelper;
import com.bellemex.eggproject.dao.notification.NotificationInfo;

import java.util.ArrayList;

/**
 * 消息推送adapter
 */
public class NotificationAdapter extends BaseAdapter {
    private ArrayList<NotificationInfo> notifications = new ArrayList<>();
    private Context context;

    public NotificationAdapter(Context context) {
        this.context = context;
        // The query result is cast to ArrayList, so query must return that list type or the
        // constructor throws ClassCastException.
        this.notifications = (ArrayList<NotificationInfo>) NotificationHelper.getInstance()
                .openDb(context).query();
    }


    @Override
    public int getCount() {
        return CollectionUtils.getSize(notifications);
    }

    @Override
    public Object getItem(int position) {
        return notifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        NotificationViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new NotificationViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_alert, null);
            viewHolder.background = (RelativeLayout) convertView.findViewById(R.id.rl_background);
            viewHolder.group = (LinearLayout) convertView.findViewById(R.id.ll_group);
            viewHolder.imageGroup = (LinearLayout) convertView.findViewById(R.id.ll_image_group);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.cancelText = (TextView) convertView.findViewById(R.id.tv_cancel);
            viewHolder.infoText = (TextView) convertView.findViewById(R.id.tv_info);
            viewHolder.deleteText = (TextView) convertView.findViewById(R.id.tv_delete);

            viewHolder.productImage = (ImageView) convertView.findViewById(R.id.iv_product);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (NotificationViewHolder) convertView.getTag();
        }

        final NotificationInfo info = notifications.get(position);
        // The overlay is hidden on every bind so a recycled row never shows an overlay opened on
        // another notification.
        viewHolder.background.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(info.getImageUri())) {
            ImageLoader.getInstance().loadImage(context, info.getImageUri(), viewHolder.productImage);
        }
        // When the type name is empty, none of these backgrounds, colors or the title are set on
        // this bind.
        if (!TextUtils.isEmpty(info.getTypeName())) {
            viewHolder.group.setBackgroundResource(R.drawable.alert_white);
            viewHolder.imageGroup.setBackgroundResource(R.drawable.line_shape2);
            viewHolder.titleText.setTextColor(context.getResources()
                    .getColor(R.color.text_sixth_color));
            viewHolder.infoText.setTextColor(context.getResources()
                    .getColor(R.color.fml_title_black));
            viewHolder.titleText.setText(info.getTypeName());
        }
        if (!TextUtils.isEmpty(info.getContent())) viewHolder.infoText.setText(info.getContent());

        // A final copy of the holder lets the listeners below reach this row's overlay.
        final NotificationViewHolder holder = viewHolder;
        viewHolder.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.background.setVisibility(View.GONE);
            }
        });

        viewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes from the store, then replaces the whole list with a fresh query instead
                // of removing the item by position.
                NotificationHelper.getInstance().openDb(context).delete(info);
                notifications = (ArrayList<NotificationInfo>) NotificationHelper.getInstance()
                        .openDb(context).query();
                notifyDataSetChanged();
            }
        });

        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Shows the cancel/delete overlay. Returning true consumes the long press.
                holder.background.setVisibility(View.VISIBLE);
                return true;
            }
        });

        // The tap dispatches on the info captured at this bind.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(info);
            }
        });
        return convertView;
    }

    /**
     * Different intent according to the notification type
     */
    private void handleClick(NotificationInfo info) {
        String type = info.getType();
        // Switching on a null type throws NullPointerException. Codes not listed here do nothing.
        switch(type) {
            // Codes 1 and 6 pass getNotificationId to an activity as the id extra. Code 2 opens a
            // non-team order detail through AccountRouter. Codes 3 and 4 open WebActivity with
            // that id used as the URL and a fixed title. Code 5 opens product detail through
            // ProductDetailRouter.
            case "1":
                Intent intent1 = new Intent(context, LogisticsInformationActivity.class);
                intent1.putExtra("id", info.getNotificationId());
                context.startActivity(intent1);
                break;
            case "2":
                AccountRouter.openOrderDetail(context, false, info.getNotificationId());
                break;
            case "3":
                Intent intent3 = new Intent(context, WebActivity.class);
                intent3.putExtra("title", "礼包详情");
                intent3.putExtra("url", info.getNotificationId());
                context.startActivity(intent3);
                break;
            case "4":
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", "活动详情");
                intent.putExtra("url", info.getNotificationId());
                context.startActivity(intent);
                break;
            case "5":
                ProductDetailRouter.openProductDetail(context, info.getNotificationId());
                break;
            case "6":
                Intent intent6 = new Intent(context, IntegralProductDetailActivity.class);
                intent6.putExtra("id", info.getNotificationId());
                context.startActivity(intent6);
                break;
            case "7":
                // Code 7 needs a logged-in user. Its web URL carries the user's m_id and token as
                // query parameters, and nothing opens when currentUser is null.
                if (EggApplication.currentUser != null) {
                    Intent intent7 = new Intent(context, WebActivity.class);
                    intent7.putExtra("title", "大转盘");
                    intent7.putExtra("url", "http://n2.app-server.example/v1/lottery/Index/index.html?m_id="
                            + EggApplication.currentUser.m_id +
                            "&token=" + EggApplication.currentUser.token);
                    context.startActivity(intent7);
                }
            default:
                break;
        }
    }

    /**
     * Caches the row's child views. background is the overlay that a long press shows and that
     * bind and cancel hide.
     */
    static class NotificationViewHolder {
        RelativeLayout background;
        LinearLayout group;
        LinearLayout imageGroup;
        TextView titleText;
        TextView cancelText;
        TextView infoText;
        ImageView productImage;
        TextView deleteText;
    }
}

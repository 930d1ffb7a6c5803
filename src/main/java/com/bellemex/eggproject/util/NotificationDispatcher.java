/*
 * Handles a push payload in JSON: it copies the fields into a NotificationInfo, saves it in the
 * local notification database, then opens the screen that matches its type. Every payload with a
 * "type" key is saved, even when the type has no screen, and payloads without that key are dropped
 * before saving. The optional "id" field is the target for every screen: an order, product or
 * logistics id, or a URL for the web pages.
 */
package com.bellemex.eggproject.util;

import android.content.Context;
import android.content.Intent;

import com.bellemex.eggproject.activity.account.AccountRouter;
import com.bellemex.eggproject.activity.account.activity.LogisticsInformationActivity;
import com.bellemex.eggproject.activity.energystation.ProductDetailRouter;
import com.bellemex.eggproject.activity.freeconvertibility.activity.IntegralProductDetailActivity;
import com.bellemex.eggproject.activity.web.WebActivity;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.dao.notification.NotificationHelper;
import com.bellemex.eggproject.dao.notification.NotificationInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationDispatcher {

    public static void dispatchNotification(Context context, String notificationJson) {
        try {
            JSONObject jsonObject = new JSONObject(notificationJson);
            // Without a type there is nothing to route, so nothing is saved either.
            if (!jsonObject.has("type")) {
                return;
            }

            NotificationInfo notificationInfo = new NotificationInfo();

            String type = jsonObject.getString("type");
            notificationInfo.setType(type);

            // Stays null when the payload has no id, and every branch below then gets null as its
            // target.
            String id = null;
            if (jsonObject.has("id")) {
                id = jsonObject.getString("id");
                notificationInfo.setNotificationId(id);
            }

            if (jsonObject.has("mid")) {
                notificationInfo.setMid(jsonObject.getString("mid"));
            }

            if (jsonObject.has("typeName")) {
                notificationInfo.setTypeName(jsonObject.getString("typeName"));
            }

            if (jsonObject.has("time")) {
                notificationInfo.setTime(jsonObject.getString("time"));
            }

            if (jsonObject.has("content")) {
                notificationInfo.setContent(jsonObject.getString("content"));
            }

            if (jsonObject.has("imageUri")) {
                notificationInfo.setImageUri(jsonObject.getString("imageUri"));
            }

            // Saving happens before routing, so a notification is recorded even when no screen
            // opens for it.
            NotificationHelper.getInstance().openDb(context).insert(notificationInfo);

            // Maps type "1" to "7" onto indices 0 to 6; any other value, such as "8" or "01",
            // leaves -1 and falls to the default branch. Example: type "4" gives index 3, the
            // activity-detail web page.
            int typeIndex = -1;
            switch (type) {
                case "1":
                    typeIndex = 0;
                    break;
                case "2":
                    typeIndex = 1;
                    break;
                case "3":
                    typeIndex = 2;
                    break;
                case "4":
                    typeIndex = 3;
                    break;
                case "5":
                    typeIndex = 4;
                    break;
                case "6":
                    typeIndex = 5;
                    break;
                case "7":
                    typeIndex = 6;
                    break;
            }

            // The id is passed on unchanged, so for the web-page types it must already be a full
            // URL.
            String link = id;
            switch (typeIndex) {
                case 0: // 物流详情
                    Intent logisticsIntent = new Intent(context, LogisticsInformationActivity.class);
                    logisticsIntent.putExtra("id", link);
                    context.startActivity(logisticsIntent);
                    break;
                case 1:
                    // Opens the order detail for the id, passing the false flag through to
                    // AccountRouter.
                    AccountRouter.openOrderDetail(context, false, link);
                    break;
                case 2: // 礼包详情
                    Intent giftIntent = new Intent(context, WebActivity.class);
                    giftIntent.putExtra("title", "礼包详情");
                    giftIntent.putExtra("url", link);
                    context.startActivity(giftIntent);
                    break;
                case 3: // 活动详情
                    Intent activityIntent = new Intent(context, WebActivity.class);
                    activityIntent.putExtra("title", "活动详情");
                    activityIntent.putExtra("url", link);
                    context.startActivity(activityIntent);
                    break;
                case 4:
                    // Type "5" opens the product detail for the id through ProductDetailRouter.
                    ProductDetailRouter.openProductDetail(context, link);
                    break;
                case 5: // 兑换商品详情
                    Intent productIntent = new Intent(context, IntegralProductDetailActivity.class);
                    productIntent.putExtra("id", link);
                    context.startActivity(productIntent);
                    break;
                case 6: // 大转盘
                    // The wheel URL carries the logged-in user's m_id and token, so with no
                    // current user the notification is saved but nothing opens.
                    if (EggApplication.currentUser != null) {
                        Intent wheelIntent = new Intent(context, WebActivity.class);
                        wheelIntent.putExtra("title", "大转盘");
                        wheelIntent.putExtra("url",
                                "http://web.app.example/v1/lottery/Index/index.html?m_id=" + EggApplication.currentUser.m_id + "&token=" + EggApplication.currentUser.token);
                        context.startActivity(wheelIntent);
                    }
                    break;
                default:
                    // 暂不处理
                    break;
            }
        } catch (JSONException e) {
            // The exception is printed and swallowed, so the caller is never told the payload was
            // dropped.
            e.printStackTrace();
        }
    }

}

/*
 * Receives push messages from the Getui SDK service, decodes each payload as JSON, stores it as a
 * notification record and then opens the screen that matches its type. onReceiveMessageData puts
 * the raw bytes into the payload field and calls dispatchPayload, which reads that field and fills
 * the other instance fields in turn; these fields are shared across calls and are never reset.
 * Types 1 to 7 each map to a screen, with the id value serving as a record id, product id or web
 * URL depending on the type; unknown types are stored but open nothing.
 */
package com.bellemex.eggproject.push;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.bellemex.eggproject.activity.account.AccountRouter;
import com.bellemex.eggproject.activity.account.activity.LogisticsInformationActivity;
import com.bellemex.eggproject.activity.energystation.ProductDetailRouter;
import com.bellemex.eggproject.activity.freeconvertibility.activity.IntegralProductDetailActivity;
import com.bellemex.eggproject.activity.web.WebActivity;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.dao.notification.NotificationHelper;
import com.bellemex.eggproject.dao.notification.NotificationInfo;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息处理
 */

public class EggIntentService extends GTIntentService {

    /**
     * 消息的类型
     */
    private String messageType;

    /**
     * 推送消息
     */
    private String payload;

    /**
     * Parsed form of payload, replaced on every dispatch.
     */
    private JSONObject jsonObject;

    /**
     * id
     */
    private String notificationId;
    /**
     * mid
     */
    private String mid;

    /**
     * typeName
     */

    private String typeName;
    /**
     * time
     */
    private String time;

    /**
     * content
     */
    private String content;

    /**
     * imageUri
     */

    private String imageUri;

    /**
     * Built fresh for each payload that has a type key, so it carries only the keys present in
     * that payload.
     */
    private NotificationInfo notificationInfo;


    public EggIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int i) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {

        // A null payload is ignored entirely: nothing is parsed, stored or opened.
        byte[] payload = msg.getPayload();
        if (payload != null) {
            // The bytes are decoded with the platform default charset; dispatchPayload reads this
            // field rather than a parameter, so it must be set first.
            this.payload = new String(payload);

            dispatchPayload(context);
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        postClientId(clientId, 1);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        gtCmdMessage.getAction();
    }


    private void postClientId(String cid, int tag) {
        Message msg = Message.obtain();
        msg.what = tag;
        msg.obj = cid;

    }

    /**
     * 解析推送内容，保存通知并按类型打开对应页面
     */
    private void dispatchPayload(Context context) {
        try {
            jsonObject = new JSONObject(payload);
            // A payload without a type key is dropped: no record is stored and no screen opens.
            if (jsonObject.has("type")) {
                messageType = jsonObject.getString("type");


                    notificationInfo = new NotificationInfo();
                    notificationInfo.setType(messageType);


                // Each optional key is copied into both its instance field and the record; a
                // missing key leaves the field with the previous payload's value, and
                // notificationId is the value the navigation below reads.
                if (jsonObject.has("id")) {
                    notificationId = jsonObject.getString("id");
                    notificationInfo.setNotificationId(notificationId);
                }


                if (jsonObject.has("mid")) {
                    mid = jsonObject.getString("mid");
                    notificationInfo.setMid(mid);
                }

                if (jsonObject.has("typeName")) {
                    typeName = jsonObject.getString("typeName");
                    notificationInfo.setTypeName(typeName);
                }

                if (jsonObject.has("time")) {
                     time = jsonObject.getString("time");
                    notificationInfo.setTime(time);
                }
                if (jsonObject.has("content")) {
                     content = jsonObject.getString("content");
                    notificationInfo.setContent(content);
                }
                if (jsonObject.has("imageUri")) {
                     imageUri = jsonObject.getString("imageUri");
                    notificationInfo.setImageUri(imageUri);
                }



                // The record is stored before any navigation, so it is kept even when the type
                // matches no branch or when type 7 finds no logged-in user.
                NotificationHelper.getInstance().openDb(this).insert(notificationInfo);


                // Type strings are compared exactly, so "01" or " 1" match no branch; messageType
                // cannot be null here because getString returned it.
                if (messageType.equals("1")) {

                    Intent intent=new Intent(context, LogisticsInformationActivity.class);
                    intent.putExtra("id",notificationId);
                    // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK,
                    // and every branch that builds its own Intent adds it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                }else if(messageType.equals("2")){

                    // Type 2 hands false and the id to the router, which decides how the order
                    // detail screen opens.
                    AccountRouter.openOrderDetail(context,false,notificationId);


                }else if(messageType.equals("3")){

                    Intent intentPacket=new Intent(context, WebActivity.class);
                    intentPacket.putExtra("title","礼包详情");
                    // For types 3 and 4 the id value is loaded as the page URL, so these payloads
                    // must carry a full address in id.
                    intentPacket.putExtra("url",notificationId);
                        intentPacket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentPacket);
                }else if(messageType.equals("4")){

                    Intent intentActivity=new Intent(context, WebActivity.class);
                    intentActivity.putExtra("title","活动详情");
                    intentActivity.putExtra("url",notificationId);
                        intentActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentActivity);
                }else if(messageType.equals("5")){
                    // Type 5 treats the id as a product id and leaves opening the screen to the
                    // router.
                    ProductDetailRouter.openProductDetail(context,notificationId);

                }else if(messageType.equals("6")){
                    Intent intentExchange=new Intent(context, IntegralProductDetailActivity.class);
                    intentExchange.putExtra("id",notificationId);
                    intentExchange.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentExchange);

                }else if(messageType.equals("7")){
                    // Type 7 needs a logged-in user because the page URL is built from that user's
                    // m_id and token; with no user, nothing opens.
                    if(EggApplication.currentUser!=null) {


                        Intent intentLottery = new Intent(context, WebActivity.class);
                        intentLottery.putExtra("title", "大转盘");
                        // The query appends m_id and then token: m_id 12 and token ab give
                        // "?m_id=12&token=ab".
                        intentLottery.putExtra("url", "http://n2.app-server.example/v1/lottery/Index/index.html?" + "m_id=" + EggApplication.currentUser.m_id + "&" + "token=" + EggApplication.currentUser.token);
                        intentLottery.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentLottery);
                    }
                }


            }
        } catch (JSONException e) {
            // Malformed JSON ends here before anything is stored, and the error is only logged.
            e.printStackTrace();
        }

    }


}

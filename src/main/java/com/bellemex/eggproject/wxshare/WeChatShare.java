/*
 * Shares web links to WeChat through its open SDK, either to a chat or to the timeline. A lazily
 * created singleton holds the IWXAPI client, built from the application context and registered
 * with the app id once. Both share methods first check that the WeChat package is installed and
 * show a toast prompt if it is not. Otherwise they wrap the URL in a webpage message with a
 * thumbnail and send it with the singleton's client. The image variant waits for Glide to load the
 * thumbnail, scales it with createThumb and sends from Glide's callback.
 */
package com.bellemex.eggproject.wxshare;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.base.app.EggApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class WeChatShare {
    private IWXAPI api;
    private static WeChatShare instance;
    private WeChatShare(){
        // The client is built once from the application context, and registerApp uses the same id
        // that createWXAPI was given.
        api= WXAPIFactory.createWXAPI(EggApplication.getAppContext(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }
    //单例模式
    public static synchronized WeChatShare getInstance(){
        // Because the method is synchronized, the null check and the creation happen atomically,
        // so concurrent first calls still create only one client.
        if (instance == null){
            instance = new WeChatShare();
        }
        return instance;
    }
    public IWXAPI getApi(){
        return api;
    }

    /**
     * 分享朋友圈， 网页分享使用
     * @param isTimelineCb 是否分享到朋友圈
     * @param string 网址
     * @param title 分享标题
     * @param des 分享描述
     */
    public void shareWebpage(Context context, boolean isTimelineCb, String string, String title, String des) {
        if (isWeChatInstalled(context)) {
            // 初始化一个WXWebpageObject对象
            WXWebpageObject webpage = new WXWebpageObject();

            webpage.webpageUrl = string;
            // 用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.description = des;// 分享内容
            msg.title = title;// 分享标题
            // 将缩略位图内容转换为要传输到微信的 PNG/JPEG 格式数据。

            Bitmap bmp = BitmapFactory.decodeResource(EggApplication.getAppContext().getResources(), R.mipmap.ic_launcher);
            // The thumbnail here is always the launcher icon, whatever page is shared.
            msg.setThumbImage(bmp);
            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction string, so two shares
            // made in the same millisecond get the same value.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // 可选类型参数，如果不选，默认分享给好友
            req.scene = isTimelineCb ? SendMessageToWX.Req.WXSceneTimeline
                    : SendMessageToWX.Req.WXSceneSession;

            // 调用api接口发送数据到微信
            WeChatShare.getInstance().getApi().sendReq(req);
        }else {
            ToastUtils.showToast(context,"请安装微信");
        }
    }

    /**
     * 分享网页，带网络图片
     * @param isTimelineCb 是否分享到朋友圈
     * @param string 网址
     * @param des 分享描述
     * @param imgurl 缩略图的网络地址
     */
    public void shareWebpageWithImage(final Context context, final boolean isTimelineCb, final String string, final String des, String imgurl) {
        if (isWeChatInstalled(context)) {
            // 用 Glide 加载网络图片，加载完成后再分享
            com.bumptech.glide.Glide.with(context).load(imgurl).asBitmap().into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                    // 初始化一个WXWebpageObject对象
                    WXWebpageObject webpage = new WXWebpageObject();

                    webpage.webpageUrl = string;
                    // 用WXWebpageObject对象初始化一个WXMediaMessage对象
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.description = des;// 分享内容
                    // Unlike shareWebpage, this title is fixed and not taken from the caller.
                    msg.title = "小巨蛋礼包分享";// 分享标题
                    // 将缩略位图内容转换为要传输到微信的 PNG/JPEG 格式数据。
                    msg.setThumbImage(createThumb(resource));
                    // 构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    // 可选类型参数，如果不选，默认分享给好友
                    req.scene = isTimelineCb ? SendMessageToWX.Req.WXSceneTimeline
                            : SendMessageToWX.Req.WXSceneSession;

                    // 调用api接口发送数据到微信
                    WeChatShare.getInstance().getApi().sendReq(req);
                }
            });

        }else {
            ToastUtils.showToast(context,"请安装微信");
        }
    }
    /**
     * 判断是否安装了微信客户端
     */
    public static boolean isWeChatInstalled(Context ctx) {
        final PackageManager packageManager = ctx.getPackageManager();// 获取packagemanager
        // Flag 0 asks for the basic package info of every installed app. A null list is treated as
        // not installed.
        final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * 将图片缩放为 99x99 的缩略图
     */
    public Bitmap createThumb(Bitmap bmp){

        int w=bmp.getWidth();
        int h=bmp.getHeight();
        // Width and height are scaled separately to exactly 99 pixels, so the aspect ratio is not
        // kept: a 198x396 image gets factors 0.5 and 0.25 and comes out at 99x99.
        float sw=99/(float)w;
        float sh=99/(float)h;
        Matrix matrix=new Matrix();
        matrix.postScale(sw, sh);
        // The last argument turns on filtering for smoother scaling. The source bitmap is not
        // recycled here.
        return Bitmap.createBitmap(bmp, 0, 0, w, h, matrix,true);
    }
}

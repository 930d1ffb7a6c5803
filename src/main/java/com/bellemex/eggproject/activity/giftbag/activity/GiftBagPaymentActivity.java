package com.bellemex.eggproject.activity.giftbag.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.energystation.activity.OrderPaymentActivity;
import com.bellemex.eggproject.base.activity.BaseActionBarActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.entity.PlaceOrderResult;
import com.bellemex.eggproject.entity.SendGoodsResult;
import com.bellemex.eggproject.goods.GoodsRepository;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.wxshare.WeChatShare;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.logging.util.LogHelper;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.HashMap;

public class GiftBagPaymentActivity extends BaseActivity
        implements BaseActionBarActivity.BackListener, BaseActionBarActivity.BackRightListener {

    private String productId;
    /**
     * Null until the page sends an isCommit message; the receiver checks it to tell whether an
     * order was submitted.
     */
    private HashMap<String, String>  orderParams;
    private String totalPrice;
    /**
     * Defaults to "0" and is overwritten by every commit message before submitOrder uses it in the
     * price calculation.
     */
    private String bonus = "0";
    private String isUsed;
    @Bind(R.id.wv_gift_bag_payment)
    WebView wv_gift_bag_payment;
    /**
     * Assigned from the place-order response whatever its status; its info is used as the order
     * number and package id in later URLs and share calls.
     */
    private PlaceOrderResult orderResult;
    private String cartJson = "";
    private String cartTotal = "";
    /**
     * Only the single-product commit sets this field; the cart commit puts give_number straight
     * into orderParams and leaves this value unchanged.
     */
    private String giveNumber = "";
    /**
     * Set by shareToWeChat and read when a shareSuccess broadcast arrives; stays empty if no share
     * was started.
     */
    private String packageId = "";
    private boolean isCart = false;

    /**
     * Flags are checked in priority order: isRefresh, then isFinish, then shareSuccess, then
     * shareCancel. A refresh reloads the share page for the placed order, using type cart for cart
     * orders. Otherwise the type is single when giveNumber is 1 and multi when it is greater, and
     * a giveNumber of 0 loads nothing.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Boolean isRefresh = intent.getBooleanExtra("isRefresh", false);
            if(isRefresh){
                if(orderParams != null){
                    if(isCart){
                        wv_gift_bag_payment.loadUrl("http://n2.appserver.example/v1/pack2/packShare.html?type=cart&package_id="+orderResult.info);
                    }else{
                        if(Integer.valueOf(giveNumber).intValue() == 1){
                            wv_gift_bag_payment.loadUrl("http://n2.appserver.example/v1/pack2/packShare.html?type=single&package_id="+orderResult.info);
                        }else if(Integer.valueOf(giveNumber).intValue() > 1){
                            wv_gift_bag_payment.loadUrl("http://n2.appserver.example/v1/pack2/packShare.html?type=multi&package_id="+orderResult.info);
                        }
                    }
                }
            }else{
                if(intent.getBooleanExtra("isFinish",false)){
                    finish();
                } else {
                    if(intent.getBooleanExtra("shareSuccess",false)){
                        Intent inte = new Intent(GiftBagPaymentActivity.this,ShareSuccessActivity.class);
                        inte.putExtra("package_id",packageId);
                        startActivity(inte);
                    }else if(intent.getBooleanExtra("shareCancel",false)){
                        ToastUtils.showToast(GiftBagPaymentActivity.this,"取消分享");
                    }
                }
            }
        }
    };

    private void registerRefreshReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("EGG_GIFT_BAG_PAYMENT_ACTIVITY");
        // LocalBroadcastManager delivers only broadcasts sent inside this app process; onDestroy
        // holds the matching unregister.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gift_bag_payment);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleWithBackRight("礼包付款", "");
        setBackListener(this);
        setBackRightListener(this);
        // readIntentExtras must run before setUpWebView, which builds its URL from isCart,
        // cartJson, cartTotal or productId.
        readIntentExtras();
        setUpWebView();
        registerRefreshReceiver();
    }

    @Override
    public void onBackRightClick() {
        // Unlike the back button, this closes the screen at once without walking the web history.
        finish();
    }

    @Override
    public void onBackClick() {
        // Back steps through the WebView history first and closes the screen only when no earlier
        // page is left.
        if (wv_gift_bag_payment.canGoBack()) {
            wv_gift_bag_payment.goBack();
        } else {
            finish();
        }
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        isCart = intent.getBooleanExtra("isCart",false);
        // Cart launches read total and cart_json, and others read proid. Fields that are not read
        // keep their defaults: empty strings for the cart fields, null for productId.
        if(isCart){
            cartTotal = intent.getStringExtra("total");
            cartJson = intent.getStringExtra("cart_json");
        }else{
            productId = intent.getStringExtra("proid");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setUpWebView() {
        // With no current user, no page is loaded and the WebView is left unconfigured.
        if(EggApplication.currentUser != null){
            if(isCart){
                try {
                    // The cart JSON is URL-encoded because it sits in a query parameter, so
                    // {"a":1} becomes %7B%22a%22%3A1%7D; m_id and the total are appended as they
                    // are.
                    String url = "http://n2.appserver.example/v1/pack2/packShareSetting.html?goodsparam=" + URLEncoder.encode(cartJson, "utf-8") + "&m_id=" + EggApplication.currentUser.m_id+"&totalprice="+cartTotal;
                    wv_gift_bag_payment.loadUrl(url);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }else{
                wv_gift_bag_payment.loadUrl("http://n2.appserver.example/v1/pack2/packIndex.html?proid=" + productId + "&m_id=" + EggApplication.currentUser.m_id);
            }
            WebSettings webSettings = wv_gift_bag_payment.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAllowFileAccess(false); //不允许访问本地文件
            webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源
            webSettings.setAppCacheEnabled(false); //是否使用缓存
            webSettings.setDisplayZoomControls(false);

            wv_gift_bag_payment.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    LogHelper.log("TAG",url);
                    setTitleWithBackRight("礼包付款", "关闭");
                    if (url.startsWith("poweregg://")) {
                        // 去掉协议前缀后是Base64编码的JSON
                        byte[] decode = Base64.decode(url.substring(11),Base64.DEFAULT);
                        String str = new String(decode);
                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(str);
                        // Keys are tested in the order isCommit, isShareSingle, isShareAll,
                        // isShareCart, so only the first key present is acted on.
                        if(jsonObject.has("isCommit")){
                            // Value 1 is a single-product order where every parameter comes from
                            // the message. total, bonus, is_used and give_number are also kept in
                            // fields for submitOrder's price and the refresh receiver.
                            if(jsonObject.get("isCommit").getAsString().equals("1")){
                                orderParams = new HashMap<>();
                                totalPrice = jsonObject.get("total").getAsString();
                                bonus = jsonObject.get("bonus").getAsString();
                                isUsed = jsonObject.get("is_used").getAsString();
                                giveNumber = jsonObject.get("give_number").getAsString();
                                orderParams.put("m_id",jsonObject.get("m_id").getAsString());
                                orderParams.put("goods_id",jsonObject.get("goods_id").getAsString());
                                orderParams.put("give_number",giveNumber);
                                orderParams.put("obtain_number",jsonObject.get("obtain_number").getAsString());
                                orderParams.put("content",jsonObject.get("content").getAsString());
                                orderParams.put("annual_rate",jsonObject.get("annual_rate").getAsString());
                                orderParams.put("bonus",bonus);
                                orderParams.put("is_used",isUsed);
                                orderParams.put("total",totalPrice);
                                orderParams.put("client",jsonObject.get("client").getAsString());
                                try {
                                    submitOrder(orderParams);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else if(jsonObject.get("isCommit").getAsString().equals("2")){
                                // Value 2 is a cart order: the total comes from the launch extra
                                // cartTotal rather than the message. The goods list is forwarded
                                // as the data array serialized back to JSON text.
                                orderParams = new HashMap<>();
                                totalPrice = cartTotal;
                                bonus = jsonObject.get("bonus").getAsString();
                                isUsed = jsonObject.get("is_used").getAsString();
                                String gData = jsonObject.get("data").getAsJsonArray().toString();
                                orderParams.put("content",jsonObject.get("content").getAsString());
                                orderParams.put("bonus",bonus);
                                orderParams.put("is_used",isUsed);
                                orderParams.put("total",totalPrice);
                                orderParams.put("data",gData);
                                orderParams.put("client",jsonObject.get("client").getAsString());
                                orderParams.put("give_number",jsonObject.get("give_number").getAsString());
                                orderParams.put("m_id",jsonObject.get("m_id").getAsString());
                                submitOrder(orderParams);
                            }
                        }else if(jsonObject.has("isShareSingle")){
                            // Any isShareSingle value other than "1" is ignored.
                            if(jsonObject.get("isShareSingle").getAsString().equals("1")){//单份
                                shareGoods("isShareSingle");
                            }
                        }else if(jsonObject.has("isShareAll")){//全部
                            shareGoods("isShareAll");
                        }else if(jsonObject.has("isShareCart")){//多种商品
                            shareGoods("isShareCart");
                        }
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * The redirect target is the package receive page for orderNo, encoded because it sits inside
     * the authorize link's query string; if encoding fails, the raw URL is used. id is stored in
     * packageId for the later shareSuccess broadcast.
     */
    private void shareToWeChat(String id,String orderNo,String title,String image) {
        String redirect_uri = "http://n2.appserver.example/v1/pack2/packReceive.html?package_no="+orderNo;
        try {
            redirect_uri = URLEncoder.encode(redirect_uri,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri="+redirect_uri+"&response_type=code&scope=snsapi_userinfo&state=123#wechat_redirect";
        WeChatShare.getInstance().shareWebpageWithImage(GiftBagPaymentActivity.this, false, url, title, image);
        packageId = id;
    }

    /**
     * Asks for share content for orderResult.info, so a place-order response must have arrived
     * first. On status "y", a single share uses the result's single value as the package number.
     * Every other type uses the order number both as package id and as package number.
     */
    private void shareGoods(final String type){
        GoodsRepository.getInstance().sendGoods(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object obj) {
                SendGoodsResult sendGoodsResult = (SendGoodsResult) obj;
                if(sendGoodsResult.status.equals("y")){
                    if(type.equals("isShareSingle")){
                        shareToWeChat(orderResult.info,sendGoodsResult.result.single,sendGoodsResult.result.content,sendGoodsResult.result.image);
                    }else{
                        shareToWeChat(orderResult.info,orderResult.info,sendGoodsResult.result.content,sendGoodsResult.result.image);
                    }
                }
            }
        },GiftBagPaymentActivity.this,true),orderResult.info);
    }

    /**
     * On status "y", opens OrderPaymentActivity with order_no, gift_bag and all_price. When
     * is_used is "1", the bonus is subtracted from the total with BigDecimal; otherwise the total
     * text passes through unchanged.
     */
    private void submitOrder(HashMap orderParams){
        GoodsRepository.getInstance().placeOrder(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object obj) {
                orderResult = (PlaceOrderResult) obj;
                if(orderResult.status.equals("y")){
                    Intent intent = new Intent(GiftBagPaymentActivity.this,OrderPaymentActivity.class);
                    if(isUsed.equals("1")){
                        // Going through doubleValue prints a double, so a total of 100 with bonus
                        // 12.5 gives "87.5", while 100 with bonus 0 gives "100.0" rather than
                        // "100".
                        intent.putExtra("all_price",""+new BigDecimal(totalPrice).subtract(new BigDecimal(bonus)).doubleValue());
                    }else{
                        intent.putExtra("all_price",totalPrice);
                    }
                    intent.putExtra("order_no",orderResult.info);
                    intent.putExtra("gift_bag",true);
                    intent.putExtra("product_name","示例礼包");
                    startActivity(intent);
                }
            }
        },GiftBagPaymentActivity.this,true),orderParams);
    }
}

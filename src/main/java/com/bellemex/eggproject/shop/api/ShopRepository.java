/*
 * Turns shop actions into ShopApi calls. Each method builds a string-keyed parameter map and calls
 * the endpoint. It maps the HttpResult through HttpResultFunc down to the payload type and passes
 * that Observable, with the caller's Subscriber, to HttpMethods.getData. Identity comes from
 * EggApplication.currentUser, which is read at call time; its token and m_id are added to most
 * maps. Many methods do nothing when no user is signed in, and the subscriber then gets no event
 * at all. The two payment-request methods work differently: they build their own Retrofit and
 * return the Observable for the caller to subscribe.
 */
package com.bellemex.eggproject.shop.api;

import android.text.TextUtils;

import com.bellemex.applibrary.http.HttpMethods;
import com.bellemex.eggproject.ProjectIndex;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.entity.CartCountResult;
import com.bellemex.eggproject.entity.CommentListResult;
import com.bellemex.eggproject.entity.CommitOrderResult;
import com.bellemex.eggproject.entity.DeleteCartResult;
import com.bellemex.eggproject.entity.DoPayResult;
import com.bellemex.eggproject.entity.GoodListResult;
import com.bellemex.eggproject.entity.GoodsCateResult;
import com.bellemex.eggproject.entity.OrderConfirmResult;
import com.bellemex.eggproject.entity.PaymentResult;
import com.bellemex.eggproject.entity.ProductDetailResult;
import com.bellemex.eggproject.entity.ShoppingCartResult;
import com.bellemex.eggproject.http.base.HttpResultFunc;
import com.bellemex.eggproject.network.api.PayApi;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Retrofit;

import rx.Subscriber;

import java.util.HashMap;

public class ShopRepository {

    /**
     * Field initializers run before the constructor body, and the constructor relies on this to
     * create apiService from its Retrofit.
     */
    private HttpMethods httpMethods = HttpMethods.getInstance();
    private ShopApi apiService;

    /**
     * The constructor is private, so the only instance is the one created by SingletonHolder.
     */
    private ShopRepository() {
        this.apiService = httpMethods.getRetrofit().create(ShopApi.class);
    }

    /**
     * The first call loads the holder class and builds INSTANCE. JVM class initialization makes
     * that creation happen once, even across threads.
     */
    public static ShopRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Needs no signed-in user and sends no token. The three arguments go out unchanged as query
     * values.
     */
    public void getGoodsCates(Subscriber<GoodsCateResult> subscriber, int limit, int page, String shopId) {
        rx.Observable<GoodsCateResult> result = apiService.getGoodsCates(limit, page, shopId).map(new HttpResultFunc<GoodsCateResult>());
        httpMethods.getData(result, subscriber);
    }

    public void getCartCount(Subscriber<CartCountResult> subscriber) {
        // With no current user nothing is requested and the subscriber is never called, so callers
        // must not wait on it in a signed-out state.
        if (EggApplication.currentUser != null) {
            HashMap<String, String> param = new HashMap<>();
            param.put("token", EggApplication.currentUser.token);
            param.put("m_id", EggApplication.currentUser.m_id);
            rx.Observable<CartCountResult> result = apiService.getCartCount(param).map(new HttpResultFunc<CartCountResult>());
            httpMethods.getData(result, subscriber);
        }
    }

    public void getGoodsList(Subscriber<GoodListResult> subscriber, String cateId, String keyword, int limit, int page, String shopId) {
        HashMap<String, String> param = new HashMap();
        param.put("cat_id", cateId);
        // keyword is sent only when non-empty, so null and "" both mean no keyword. cat_id and
        // shop_id are put into the map unconditionally.
        if (!TextUtils.isEmpty(keyword)) {
            param.put("keyword", keyword);
        }
        // The ints become strings by concatenation; for example, limit 20 gives "20".
        param.put("limit", limit + "");
        param.put("page", page + "");
        // is_hot is always "desc"; callers have no way to change it.
        param.put("is_hot", "desc");
        param.put("shop_id", shopId);
        rx.Observable<GoodListResult> result = apiService.getGoodsList(param).map(new HttpResultFunc<GoodListResult>());
        httpMethods.getData(result, subscriber);
    }

    public void getCategories(Subscriber<ProjectIndex> subscriber) {
        HashMap<String, String> param = new HashMap<>();
        // Both values are fixed, reid "0" and shop_id "1", and the method takes no argument to
        // change them.
        param.put("reid", 0 + "");
        param.put("shop_id", 1 + "");
        rx.Observable<ProjectIndex> result = apiService.getCategories(param).map(new HttpResultFunc<ProjectIndex>());
        httpMethods.getData(result, subscriber);
    }

    public void getProductDetail(Subscriber<ProductDetailResult> subscriber, String productId) {
        HashMap<String, String> param = new HashMap<>();
        // Token and m_id are optional here: a signed-out user still sends the request, just
        // without the identity fields.
        if (EggApplication.currentUser != null) {
            param.put("token", EggApplication.currentUser.token);
            param.put("m_id", EggApplication.currentUser.m_id);
        }
        param.put("id", productId);
        rx.Observable<ProductDetailResult> result = apiService.getProductDetail(param).map(new HttpResultFunc<ProductDetailResult>());
        httpMethods.getData(result, subscriber);
    }

    public void getCommentList(Subscriber<CommentListResult> subscriber, String goodsId, String type, String cur_page) {
        HashMap<String, String> param = new HashMap<>();
        if (EggApplication.currentUser != null) {
            param.put("m_id", EggApplication.currentUser.m_id);
            param.put("token", EggApplication.currentUser.token);
        }
        param.put("id", goodsId);
        param.put("status", type);
        param.put("cur_page", cur_page);
        // Page size is fixed at 10, and cur_page arrives from the caller already as a string.
        param.put("per_page", 10 + "");
        rx.Observable<CommentListResult> result = apiService.getCommentList(param).map(new HttpResultFunc<CommentListResult>());
        httpMethods.getData(result, subscriber);
    }

    public void addToCart(Subscriber<CartCountResult> subscriber, String skuId, int num) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> param = new HashMap<>();
            param.put("token", EggApplication.currentUser.token);
            param.put("m_id", EggApplication.currentUser.m_id);
            param.put("sku_id", skuId);
            // Skipped silently without a user. Otherwise num 3, for example, is sent as num "3".
            param.put("num", num + "");
            rx.Observable<CartCountResult> result = apiService.addToCart(param).map(new HttpResultFunc<CartCountResult>());
            httpMethods.getData(result, subscriber);
        }
    }

    public void commitOrder(Subscriber<CommitOrderResult> subscriber, String skuId, int num,
                            String addressId, String deliveryId, String bonus,
                            String desc, String invoiceContent, String invoice,String type) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> param = new HashMap<>();
            param.put("token", EggApplication.currentUser.token);
            param.put("m_id", EggApplication.currentUser.m_id);
            param.put("sku_id", skuId);
            param.put("buy_type", type);
            // A quantity of 0 leaves buy_num out entirely rather than sending "0"; num 2 sends
            // buy_num "2".
            if (num != 0) {
                param.put("buy_num", num + "");
            }
            param.put("address_id", addressId);
            param.put("delivery_id", deliveryId);
            // bonus, m_desc and invoice_content are sent only when non-empty. address_id,
            // delivery_id and invoice are put into the map unconditionally.
            if (!TextUtils.isEmpty(bonus)) {
                param.put("bonus", bonus);
            }
            if (!TextUtils.isEmpty(desc)) {
                param.put("m_desc", desc);
            }
            if (!TextUtils.isEmpty(invoiceContent)) {
                param.put("invoice_content", invoiceContent);
            }
            param.put("invoice", invoice);
            rx.Observable<CommitOrderResult> result = apiService.commitOrder(param).map(new HttpResultFunc<CommitOrderResult>());
            httpMethods.getData(result, subscriber);
        }
    }

    /**
     * Unlike commitOrder, buyNum is a string and is dropped when null or empty. A signed-out user
     * still sends sku_id and buy_type.
     */
    public void confirmOrder(Subscriber<OrderConfirmResult> subscriber, String skuId, String buyNum,String type) {
        HashMap<String, String> param = new HashMap<>();
        if (EggApplication.currentUser != null) {
            param.put("token", EggApplication.currentUser.token);
            param.put("m_id", EggApplication.currentUser.m_id);
        }
        param.put("sku_id", skuId);
        param.put("buy_type", type);
        if (!TextUtils.isEmpty(buyNum)) {
            param.put("buy_num",buyNum);
        }
        rx.Observable<OrderConfirmResult> result = apiService.confirmOrder(param).map(new HttpResultFunc<OrderConfirmResult>());
        httpMethods.getData(result, subscriber);
    }

    public void doPay(Subscriber<DoPayResult> subscriber,
                      String payPasword, String orderNo, String packageNo) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> param = new HashMap<>();
            param.put("m_id", EggApplication.currentUser.m_id);
            param.put("token", EggApplication.currentUser.token);
            // The pay password goes into the query map as pay_pass, next to the identity fields.
            param.put("pay_pass", payPasword);
            // package_no and order_no are each left out when empty, and both may be sent together.
            if (!TextUtils.isEmpty(packageNo)) {
                param.put("package_no", packageNo);
            }
            if (!TextUtils.isEmpty(orderNo)) {
                param.put("order_no", orderNo);
            }
            // client and payment are fixed values sent on every call.
            param.put("client", "Android");
            param.put("payment", "2");
            rx.Observable<DoPayResult> result = apiService.doPay(param).map(new HttpResultFunc<DoPayResult>());
            httpMethods.getData(result, subscriber);
        }
    }

    public void getPaymentDetail(Subscriber<PaymentResult> subscriber,
                                 String orderId) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> param = new HashMap<>();
            param.put("m_id", EggApplication.currentUser.m_id);
            param.put("token", EggApplication.currentUser.token);
            // The order id is sent under the key id, not order_no.
            param.put("id", orderId);
            rx.Observable<PaymentResult> result = apiService.getPaymentDetail(param).map(new HttpResultFunc<PaymentResult>());
            httpMethods.getData(result, subscriber);
        }
    }

    public void getShoppingCart(Subscriber<ShoppingCartResult> subscriber) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> param = new HashMap<>();
            param.put("token", EggApplication.currentUser.token);
            param.put("m_id", EggApplication.currentUser.m_id);
            rx.Observable<ShoppingCartResult> result = apiService.getShoppingCart(param).map(new HttpResultFunc<ShoppingCartResult>());
            httpMethods.getData(result, subscriber);
        }
    }

    public void deleteCartItem(Subscriber<DeleteCartResult> subscriber, String skuId) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> param = new HashMap<>();
            param.put("token", EggApplication.currentUser.token);
            param.put("m_id", EggApplication.currentUser.m_id);
            // Removes one sku per call; the sku id is the only item-specific parameter.
            param.put("sku_id", skuId);
            rx.Observable<DeleteCartResult> result = apiService.deleteCartItem(param).map(new HttpResultFunc<DeleteCartResult>());
            httpMethods.getData(result, subscriber);
        }
    }

    public rx.Observable<ResponseBody> createPaymentRequest(String payType,String amount,
                                          String orderNo,String productName) {
        // Returns null when no user is signed in, so callers must check for null before
        // subscribing. Otherwise nothing is sent until the returned Observable is subscribed.
        if (EggApplication.currentUser != null) {
            HashMap<String, String> param = new HashMap<>();
            param.put("token", EggApplication.currentUser.token);
            param.put("m_id", EggApplication.currentUser.m_id);
            param.put("channel", payType);
            param.put("amount", amount);
            param.put("order_no", orderNo);
            param.put("product_name",productName);
            // A new Retrofit is built on each call with only the RxJava call adapter and no
            // converter. The response therefore comes back as a raw ResponseBody for the caller to
            // parse, and it bypasses HttpMethods and HttpResultFunc.
            return new Retrofit.Builder().baseUrl("https://n1.shop.example/api_v0/").addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                    .create(PayApi.class).createCharge(param);
        }
        return null;
    }

    public rx.Observable<ResponseBody> createRechargeRequest(String payType,String amount,
                                          String orderNo,String productName) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> param = new HashMap<>();
            param.put("token", EggApplication.currentUser.token);
            param.put("m_id", EggApplication.currentUser.m_id);
            param.put("channel", payType);
            param.put("amount", amount);
            // Calls the same createCharge endpoint as createPaymentRequest and differs from it
            // only by this extra is_recharge value.
            param.put("is_recharge","2");
            param.put("order_no", orderNo);
            param.put("product_name",productName);
            return new Retrofit.Builder().baseUrl("https://n1.shop.example/api_v0/").addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
                    .create(PayApi.class).createCharge(param);
        }
        return null;
    }

    /**
     * The instance lives in a nested holder class so it is not created until getInstance first
     * touches it.
     */
    private static class SingletonHolder {
        private static final ShopRepository INSTANCE = new ShopRepository();
    }
}

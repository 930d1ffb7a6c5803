/*
 * Singleton that builds parameter maps for the OrderApi calls and hands each mapped Observable,
 * with the caller's Subscriber, to HttpMethods.getData. How each method treats the user differs.
 * loadCategory never sends user fields. confirmOrder and loadProductDetail add token and m_id only
 * when EggApplication.currentUser is set, and send the request either way. commitOrder sends
 * nothing at all without a user. Every method except loadProductDetail fixes shop_id to "8";
 * loadProductDetail takes shop_id from its caller.
 */
package com.bellemex.eggproject.network.order;

import android.text.TextUtils;

import com.bellemex.applibrary.http.HttpMethods;
import com.bellemex.eggproject.ProjectIndex;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.entity.CommitOrderResult;
import com.bellemex.eggproject.entity.OrderConfirmResult;
import com.bellemex.eggproject.entity.ProductDetailResult;
import com.bellemex.eggproject.http.base.HttpResultFunc;

import rx.Observable;
import rx.Subscriber;

import java.util.HashMap;

public class OrderService {

    /**
     * Declared before api, so field initialization assigns it before the constructor calls
     * getRetrofit on it.
     */
    private HttpMethods httpMethods = HttpMethods.getInstance();
    private OrderApi api;

    private OrderService() {
        api = httpMethods.getRetrofit().create(OrderApi.class);
    }

    /**
     * OrderHolder is initialized on the first getInstance call, so the Retrofit proxy is built
     * lazily and once.
     */
    private static class OrderHolder {
        private static final OrderService INSTANCE = new OrderService();
    }

    public static OrderService getInstance() {
        return OrderHolder.INSTANCE;
    }

    /**
     * The id goes out under the key reid. No token is sent, so this works without a logged-in
     * user.
     */
    public void loadCategory(Subscriber<ProjectIndex> o, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("reid", id);
        map.put("shop_id", "8");
        Observable loadDataObservable = api.fetchCategory(map).map(new HttpResultFunc());
        httpMethods.getData(loadDataObservable, o);
    }

    /**
     * buy_type is fixed to "sku" here, while commitOrder takes it from its caller.
     */
    public void confirmOrder(Subscriber<OrderConfirmResult> o, String sku_id, String buy_num,String coins){
        HashMap<String, String> map = new HashMap<>();
        if (EggApplication.currentUser!=null){
            map.put("token", EggApplication.currentUser.token);
            map.put("m_id", EggApplication.currentUser.m_id);
        }
        map.put("sku_id",sku_id);
        map.put("buy_type","sku");
        map.put("buy_num",buy_num);
        map.put("coins",coins);
        map.put("shop_id", "8");

        Observable loadDataObservable = api.fetchConfirm(map).map(new HttpResultFunc());
        httpMethods.getData(loadDataObservable, o);
    }

    /**
     * buy_num and m_desc are left out of the map when null or empty (TextUtils.isEmpty), so the
     * server sees them missing rather than blank. All other arguments are put unconditionally.
     */
    public void commitOrder(Subscriber<CommitOrderResult> o, String sku_id,
                            String buy_num, String address_id,
                            String delivery_id, String delivery_time,
                            String m_desc, String coins, String buy_type) {
        if (EggApplication.currentUser!=null){
            HashMap<String, String> map = new HashMap<>();
            map.put("token", EggApplication.currentUser.token);
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("sku_id",sku_id);
            map.put("buy_type",buy_type);
            if (!TextUtils.isEmpty(buy_num)) {
                map.put("buy_num",buy_num);
            }
            map.put("address_id", address_id);
            map.put("delivery_id", delivery_id);
            map.put("delivery_time", delivery_time);
            map.put("coins", coins);
            if (!TextUtils.isEmpty(m_desc)) {
                map.put("m_desc", m_desc);
            }
            map.put("shop_id", "8");

            Observable loadDataObservable = api.fetchCommit(map).map(new HttpResultFunc());
            httpMethods.getData(loadDataObservable, o);
        }
    }

    /**
     * shop_id comes from the caller; ProductDetailCase passes "8".
     */
    public void loadProductDetail(Subscriber<ProductDetailResult> o,String id,String shop_id){
        HashMap<String, String> map = new HashMap<>();
        if (EggApplication.currentUser!=null){
            map.put("token", EggApplication.currentUser.token);
            map.put("m_id", EggApplication.currentUser.m_id);
        }
        map.put("id",id);
        map.put("shop_id", shop_id);
        Observable loadDataObservable = api.fetchProductDetail(map).map(new HttpResultFunc());
        httpMethods.getData(loadDataObservable, o);
    }

}

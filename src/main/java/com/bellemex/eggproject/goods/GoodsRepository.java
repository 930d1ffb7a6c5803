/*
 * Sends goods requests through the shared HttpMethods Retrofit client, unwrapping each HttpResult
 * with HttpResultFunc and passing the stream with the caller's subscriber to HttpMethods.getData.
 * The holder class creates the single instance on the first getInstance call.
 */
package com.bellemex.eggproject.goods;

import com.bellemex.applibrary.http.HttpMethods;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.entity.PlaceOrderResult;
import com.bellemex.eggproject.entity.SendGoodsResult;
import com.bellemex.eggproject.http.base.HttpResultFunc;

import rx.Observable;
import rx.Subscriber;

import java.util.HashMap;

public class GoodsRepository {
    private HttpMethods httpMethods = HttpMethods.getInstance();
    private GoodsApi api = httpMethods.getRetrofit().create(GoodsApi.class);

    private GoodsRepository() {
    }

    public static GoodsRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final GoodsRepository INSTANCE = new GoodsRepository();
    }

    /**
     * Adds the signed-in user's m_id and token to the package id; with no current user the method
     * returns without notifying the subscriber.
     */
    public void sendGoods(Subscriber<SendGoodsResult> subscriber, String packageId) {
        if (EggApplication.currentUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m_id", EggApplication.currentUser.m_id);
            map.put("token", EggApplication.currentUser.token);
            map.put("package_id", packageId);
            Observable<SendGoodsResult> observable = api.sendGoods(map)
                    .map(new HttpResultFunc<SendGoodsResult>());

            httpMethods.getData(observable, subscriber);
        }
    }

    /**
     * Adds no user fields to the caller's map, so anything the endpoint needs must already be in
     * it; the current user is only checked, and with none nothing is sent.
     */
    public void placeOrder(Subscriber<PlaceOrderResult> subscriber, HashMap<String, String> map) {
        if (EggApplication.currentUser != null) {
            Observable<PlaceOrderResult> observable = api.placeOrder(map)
                    .map(new HttpResultFunc<PlaceOrderResult>());

            httpMethods.getData(observable, subscriber);
        }
    }
}

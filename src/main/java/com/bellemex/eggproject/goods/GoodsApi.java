/*
 * Retrofit declarations for two goods endpoints; each posts its map entries as query parameters
 * and returns an Observable of the result wrapped in HttpResult, which callers unwrap.
 */
package com.bellemex.eggproject.goods;

import com.bellemex.applibrary.http.entity.HttpResult;
import com.bellemex.eggproject.entity.PlaceOrderResult;
import com.bellemex.eggproject.entity.SendGoodsResult;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

import java.util.Map;

public interface GoodsApi {
    @POST(value = "package/Goods/SendGoods")
    Observable<HttpResult<SendGoodsResult>> sendGoods(@QueryMap Map<String, String> map);

    @POST(value = "package/Goods/PlaceOrder")
    Observable<HttpResult<PlaceOrderResult>> placeOrder(@QueryMap Map<String, String> map);
}

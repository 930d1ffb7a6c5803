/*
 * Retrofit call that posts to charge with params sent as URL query parameters and returns the raw,
 * unparsed response body.
 */
package com.bellemex.eggproject.network.api;

import okhttp3.ResponseBody;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

import java.util.Map;

/**
 * 创建支付凭据(charge),原样返回报文交给支付 SDK
 */
public interface PayApi {

    @POST("charge")
    Observable<ResponseBody> createCharge(@QueryMap Map<String, String> params);
}

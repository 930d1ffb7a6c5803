/*
 * Declares the Retrofit endpoints of the shop backend as RxJava Observables, which ShopService
 * wraps. Most responses come in an HttpResult envelope that ShopService passes through
 * HttpResultFunc. The category and product-detail calls use absolute URLs, which Retrofit sends to
 * that host instead of the base URL, and they return their entity directly. checkBankCardPayment
 * yields the raw ResponseBody for the caller to parse.
 */
package com.bellemex.eggproject.network.api;

import com.bellemex.applibrary.http.entity.HttpResult;
import com.bellemex.eggproject.entity.BabyResult;
import com.bellemex.eggproject.entity.BonusHomeResult;
import com.bellemex.eggproject.entity.CoinsProductResult;
import com.bellemex.eggproject.entity.ColorResult;
import com.bellemex.eggproject.entity.CustomProductDetail;
import com.bellemex.eggproject.entity.GoodListResult;
import com.bellemex.eggproject.entity.OrderListResult;
import com.bellemex.eggproject.entity.StatusVersion;
import com.bellemex.eggproject.entity.UpdateCartListResult;
import com.bellemex.eggproject.entity.UseResult;
import com.bellemex.eggproject.entity.UserAssetsResult;
import com.bellemex.eggproject.entity.VersionResult;
import com.bellemex.eggproject.entity.banner.HomeBannerResult;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

import java.util.Map;

public interface ShopApi {

    /**
     * 获取首页轮播图Banner
     */
    @POST("goods/goods/adv_list")
    Observable<HttpResult<HomeBannerResult>> getHomeBanners(@Query("position_id") String position_id);

    @POST("goods/goods/goods_list_custom")
    Observable<HttpResult<GoodListResult>> getGoodList(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/login/user_login_custom")
    Observable<HttpResult<UseResult>> login(@FieldMap Map<String, String> params);

    @POST("cart/update_custom")
    Observable<HttpResult<UpdateCartListResult>> updateCart(@QueryMap Map<String, String> params);

    @POST("user/User_centre/order_list")
    Observable<HttpResult<OrderListResult>> getOrderList(@QueryMap Map<String, String> params);

    @POST("member/Bonus/index")
    Observable<HttpResult<BonusHomeResult>> getBonusHome(@QueryMap Map<String, String> params);

    @POST("member/CheckBankCard/payment")
    Observable<ResponseBody> checkBankCardPayment(@QueryMap Map<String, String> params);

    @POST("goods/goods/get_coins_product")
    Observable<HttpResult<CoinsProductResult>> getCoinsProducts(@QueryMap Map<String, String> params);

    @POST("user/User_centre/UserAssets")
    Observable<HttpResult<UserAssetsResult>> getUserAssets(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/user_centre/get_color_bean_url")
    Observable<HttpResult<ColorResult>> getColorBeanUrl(@FieldMap Map<String, String> params);

    /**
     * An absolute URL here replaces the Retrofit base URL for this call only. The response is
     * BabyResult itself, not HttpResult, so ShopService maps it with ResultFunc.
     */
    @FormUrlEncoded
    @POST("http://n1.shop.example/app/web/index.php?r=category/api-baby-custom")
    Observable<BabyResult> getBabyCategories(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("http://n1.shop.example/app/web/index.php?r=product/api-product-detail")
    Observable<CustomProductDetail> getProductDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Version/get_version")
    Observable<HttpResult<VersionResult>> getVersion(@FieldMap Map<String, String> params);

    /**
     * Takes no parameters, so no token or user id is sent.
     */
    @POST("Version/get_status")
    Observable<HttpResult<StatusVersion>> getStatusVersion();
}

/*
 * Retrofit endpoints for category, order confirm, order commit and product detail. All are POST
 * calls that send their map as URL query parameters through @QueryMap. Each returns an RxJava 1
 * Observable of HttpResult around the typed payload, and OrderService fills the maps.
 */
package com.bellemex.eggproject.network.order;

import com.bellemex.applibrary.http.entity.HttpResult;
import com.bellemex.eggproject.ProjectIndex;
import com.bellemex.eggproject.entity.CommitOrderResult;
import com.bellemex.eggproject.entity.OrderConfirmResult;
import com.bellemex.eggproject.entity.ProductDetailResult;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import rx.Observable;

import java.util.Map;

/**
 * 订单数据层操作接口
 */
public interface OrderApi {

        @POST(value = "goods/category/index_custom")
        Observable<HttpResult<ProjectIndex>> fetchCategory(@QueryMap Map<String, String> map);

        @POST(value = "member/order/confirm_custom")
        Observable<HttpResult<OrderConfirmResult>> fetchConfirm(@QueryMap Map<String, String> map);

        /**
         * Takes the confirm fields plus address, delivery, time and note fields, as built in
         * OrderService.commitOrder.
         */
        @POST(value = "member/order/commit_order_custom")
        Observable<HttpResult<CommitOrderResult>> fetchCommit(@QueryMap Map<String, String> map);

        @POST(value = "goods/goods/product_custom")
        Observable<HttpResult<ProductDetailResult>> fetchProductDetail(@QueryMap Map<String, String> map);

}

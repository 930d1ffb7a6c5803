/*
 * Declares the shop backend endpoints for Retrofit. Each method sends a POST to a path relative to
 * the Retrofit base URL and returns an RxJava 1 Observable of an HttpResult that wraps the
 * endpoint's payload type. All parameters use @Query or @QueryMap, so they travel in the URL query
 * string rather than in a request body. ShopRepository builds the maps and creates the
 * implementation from the Retrofit instance held by HttpMethods.
 */
package com.bellemex.eggproject.shop.api;

import com.bellemex.applibrary.http.entity.HttpResult;
import com.bellemex.eggproject.ProjectIndex;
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

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.Map;

public interface ShopApi {

    /**
     * This is the only endpoint with fixed named parameters. The Java parameter cur_page is sent
     * under the query key "page", and Retrofit turns the ints into strings.
     */
    @POST(value = "goods/goods/goods_cate_list")
    rx.Observable<HttpResult<GoodsCateResult>> getGoodsCates(
            @Query(value = "limit") int limit, @Query(value = "page") int cur_page, @Query(value = "shop_id") String shop_id);

    /**
     * Each map entry becomes one query pair. Retrofit rejects a map with a null key or value when
     * it builds the request.
     */
    @POST(value = "cart/cart_count_custom")
    rx.Observable<HttpResult<CartCountResult>> getCartCount(@QueryMap Map<String, String> params);

    @POST(value = "goods/goods/goods_list_custom")
    rx.Observable<HttpResult<GoodListResult>> getGoodsList(@QueryMap Map<String, String> params);

    @POST(value = "goods/category/index_custom")
    rx.Observable<HttpResult<ProjectIndex>> getCategories(@QueryMap Map<String, String> params);

    @POST(value = "goods/goods/product_custom")
    rx.Observable<HttpResult<ProductDetailResult>> getProductDetail(@QueryMap Map<String, String> params);

    @POST(value = "goods/Goods/comment_list")
    rx.Observable<HttpResult<CommentListResult>> getCommentList(@QueryMap Map<String, String> params);

    /**
     * Returns the same CartCountResult type as getCartCount, so adding an item yields the same
     * payload type as the count query.
     */
    @POST(value = "cart/add_custom")
    rx.Observable<HttpResult<CartCountResult>> addToCart(@QueryMap Map<String, String> params);

    @POST(value = "member/order/commit_order_custom")
    rx.Observable<HttpResult<CommitOrderResult>> commitOrder(@QueryMap Map<String, String> params);

    @POST(value = "member/order/confirm_custom")
    rx.Observable<HttpResult<OrderConfirmResult>> confirmOrder(@QueryMap Map<String, String> params);

    @POST(value = "pay/do_pay")
    rx.Observable<HttpResult<DoPayResult>> doPay(@QueryMap Map<String, String> params);

    @POST(value = "user/User_centre/order_detail")
    rx.Observable<HttpResult<PaymentResult>> getPaymentDetail(@QueryMap Map<String, String> params);

    @POST(value = "cart/cart_list_custom")
    rx.Observable<HttpResult<ShoppingCartResult>> getShoppingCart(@QueryMap Map<String, String> params);

    @POST(value = "cart/delete_custom")
    rx.Observable<HttpResult<DeleteCartResult>> deleteCartItem(@QueryMap Map<String, String> params);

}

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

import f.b.o;
import f.b.t;
import f.b.u;

import java.util.Map;

/**
 * Apart from getGoodsCates, each method takes the complete parameter map built in ShopRepository,
 * so the parameter names are defined there.
 */
public interface ShopApi {

    /**
     * The cur_page argument is sent under the name "page".
     */
    @o(a = "goods/goods/goods_cate_list")
    g.b_2<HttpResult<GoodsCateResult>> getGoodsCates(
            @t(a = "limit") int limit, @t(a = "page") int cur_page, @t(a = "shop_id") String shop_id);

    @o(a = "cart/cart_count_custom")
    g.b_2<HttpResult<CartCountResult>> getCartCount(@u Map<String, String> params);

    @o(a = "goods/goods/goods_list_custom")
    g.b_2<HttpResult<GoodListResult>> getGoodsList(@u Map<String, String> params);

    @o(a = "goods/category/index_custom")
    g.b_2<HttpResult<ProjectIndex>> getCategories(@u Map<String, String> params);

    @o(a = "goods/goods/product_custom")
    g.b_2<HttpResult<ProductDetailResult>> getProductDetail(@u Map<String, String> params);

    /**
     * The capital G in Goods is part of the path as sent. The other goods endpoints use lowercase.
     */
    @o(a = "goods/Goods/comment_list")
    g.b_2<HttpResult<CommentListResult>> getCommentList(@u Map<String, String> params);

    /**
     * Returns the cart count type, the same as getCartCount.
     */
    @o(a = "cart/add_custom")
    g.b_2<HttpResult<CartCountResult>> addToCart(@u Map<String, String> params);

    @o(a = "member/order/commit_order_custom")
    g.b_2<HttpResult<CommitOrderResult>> commitOrder(@u Map<String, String> params);

    @o(a = "member/order/confirm_custom")
    g.b_2<HttpResult<OrderConfirmResult>> confirmOrder(@u Map<String, String> params);

    @o(a = "pay/do_pay")
    g.b_2<HttpResult<DoPayResult>> doPay(@u Map<String, String> params);

    /**
     * Order details sit under the user path. ShopRepository sends the order ID as "id".
     */
    @o(a = "user/User_centre/order_detail")
    g.b_2<HttpResult<PaymentResult>> getPaymentDetail(@u Map<String, String> params);

    @o(a = "cart/cart_list_custom")
    g.b_2<HttpResult<ShoppingCartResult>> getShoppingCart(@u Map<String, String> params);

    @o(a = "cart/delete_custom")
    g.b_2<HttpResult<DeleteCartResult>> deleteCartItem(@u Map<String, String> params);

}

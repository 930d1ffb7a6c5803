package com.bellemex.eggproject.network.order;

import com.bellemex.applibrary.http.entity.HttpResult;
import com.bellemex.eggproject.ProjectIndex;
import com.bellemex.eggproject.entity.CommitOrderResult;
import com.bellemex.eggproject.entity.OrderConfirmResult;
import com.bellemex.eggproject.entity.ProductDetailResult;

import f.b.o;
import f.b.u;
import g.b_2;

import java.util.Map;

/**
 * 订单数据层操作接口
 */
public interface OrderApi {

        /**
         * Every endpoint takes the whole parameter map OrderService builds, so adding a field
         * means changing only the service, not this interface.
         */
        @o(a = "goods/category/index_custom")
        b_2<HttpResult<ProjectIndex>> fetchCategory(@u Map<String, String> map);

        @o(a = "member/order/confirm_custom")
        b_2<HttpResult<OrderConfirmResult>> fetchConfirm(@u Map<String, String> map);

        @o(a = "member/order/commit_order_custom")
        b_2<HttpResult<CommitOrderResult>> fetchCommit(@u Map<String, String> map);

        @o(a = "goods/goods/product_custom")
        b_2<HttpResult<ProductDetailResult>> fetchProductDetail(@u Map<String, String> map);

}

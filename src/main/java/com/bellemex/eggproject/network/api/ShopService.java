/*
 * Single entry point for shop requests. Each method builds a parameter map, calls the matching
 * ShopApi endpoint, maps the response with HttpResultFunc or ResultFunc, and hands the stream and
 * the caller's subscriber to HttpMethods.getData. Calls that need authentication copy token and
 * m_id from EggApplication.currentUser at call time, so a re-login done by the token retry classes
 * takes effect on the next request. Methods that require a user make no request while nobody is
 * logged in; others send the credentials only when they are present.
 */
package com.bellemex.eggproject.network.api;

import com.bellemex.applibrary.http.HttpMethods;
import com.bellemex.eggproject.base.app.EggApplication;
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
import com.bellemex.eggproject.http.base.HttpResultFunc;
import com.bellemex.eggproject.http.base.ResultFunc;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;

import rx.Observable;
import rx.Subscriber;

import java.util.HashMap;
import java.util.Map;

public class ShopService {

    private ShopApi api;
    private HttpMethods http;

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class, and
     * class initialization guarantees this happens once even across threads.
     */
    private static class InstanceHolder {
        private static final ShopService instance = new ShopService();
    }

    private ShopService() {
        // HttpMethods must be obtained first because its Retrofit instance creates the ShopApi
        // proxy, so every endpoint shares its configuration.
        http = HttpMethods.getInstance();
        api = http.getRetrofit().create(ShopApi.class);
    }

    public static ShopService getInstance() {
        return InstanceHolder.instance;
    }

    public void loadBanners(ProgressSubscriber<HomeBannerResult> subscriber, String position_id) {
        // The raw Observable type drops the generic result type. This lets the mapped stream be
        // passed to getData with a typed subscriber without the compiler checking that the two
        // match.
        Observable observable = api.getHomeBanners(position_id)
                .map(new HttpResultFunc<HomeBannerResult>());
        http.getData(observable, subscriber);
    }

    public void loadGoodList(Subscriber<GoodListResult> subscriber, String catId, int page) {

        Map<String, String> params = new HashMap<>();
        params.put("cat_id", catId);
        params.put("limit", "10");
        // The int page becomes a string by concatenation, for example page 3 gives "3"; limit is
        // fixed at 10 items per page.
        params.put("page", page + "");
        params.put("shop_id", "8");

        Observable observable = api.getGoodList(params)
                .map(new HttpResultFunc<GoodListResult>());
        http.getData(observable, subscriber);
    }

    /**
     * The token retry classes use this to re-authenticate; no token is sent because none may exist
     * yet.
     */
    public void login(Subscriber<UseResult> subscriber, String password, String username) {
        Map<String, String> params = new HashMap<>();
        params.put("password", password);
        params.put("username", username);

        Observable observable = api.login(params)
                .map(new HttpResultFunc<UseResult>());
        http.getData(observable, subscriber);
    }

    public void updateCart(Subscriber<UpdateCartListResult> subscriber, String skuId, String num) {
        // Without a logged-in user the method returns quietly: no request is made, and the
        // subscriber receives no event, neither onNext nor onError.
        if (EggApplication.currentUser != null) {
            Map<String, String> params = new HashMap<>();
            params.put("token", EggApplication.currentUser.token);
            params.put("m_id", EggApplication.currentUser.m_id);
            params.put("sku_id", skuId);
            params.put("num", num);

            Observable observable = api.updateCart(params)
                    .map(new HttpResultFunc<UpdateCartListResult>());
            http.getData(observable, subscriber);
        }
    }

    public void loadOrderList(Subscriber<OrderListResult> subscriber, String curPage, String status, String shopId) {
        if (EggApplication.currentUser != null) {
            Map<String, String> params = new HashMap<>();
            params.put("token", EggApplication.currentUser.token);
            params.put("m_id", EggApplication.currentUser.m_id);
            params.put("cur_page", curPage);
            // Page size is fixed at 5 orders; curPage is passed through unchanged as a string.
            params.put("per_page", "5");
            params.put("status", status);
            params.put("shop_id", shopId);

            Observable observable = api.getOrderList(params)
                    .map(new HttpResultFunc<OrderListResult>());
            http.getData(observable, subscriber);
        }
    }

    public void loadBonusHome(Subscriber<BonusHomeResult> subscriber) {
        if (EggApplication.currentUser != null) {
            Map<String, String> params = new HashMap<>();
            params.put("token", EggApplication.currentUser.token);
            params.put("m_id", EggApplication.currentUser.m_id);

            Observable observable = api.getBonusHome(params)
                    .map(new HttpResultFunc<BonusHomeResult>());
            http.getData(observable, subscriber);
        }
    }

    public void loadCoinsProducts(Subscriber<CoinsProductResult> subscriber) {
        Map<String, String> params = new HashMap<>();
        // Credentials are optional here: with no user, the request goes out with only the fixed
        // paging, shop and category values.
        if (EggApplication.currentUser != null) {
            params.put("m_id", EggApplication.currentUser.m_id);
            params.put("token", EggApplication.currentUser.token);
        }
        params.put("limit", "9");
        // Always requests page "0" with a limit of 9, so this method only ever fetches that first
        // batch.
        params.put("page", "0");
        params.put("shop_id", "8");
        params.put("cate_id", "29");

        Observable observable = api.getCoinsProducts(params)
                .map(new HttpResultFunc<CoinsProductResult>());
        http.getData(observable, subscriber);
    }

    public void loadUserAssets(Subscriber<UserAssetsResult> subscriber) {
        if (EggApplication.currentUser != null) {
            Map<String, String> params = new HashMap<>();
            params.put("m_id", EggApplication.currentUser.m_id);
            params.put("token", EggApplication.currentUser.token);

            Observable observable = api.getUserAssets(params)
                    .map(new HttpResultFunc<UserAssetsResult>());
            http.getData(observable, subscriber);
        }
    }

    public void loadColorBean(Subscriber<ColorResult> subscriber, String view_page) {
        if (EggApplication.currentUser != null) {
            Map<String, String> params = new HashMap<>();
            params.put("m_id", EggApplication.currentUser.m_id);
            params.put("token", EggApplication.currentUser.token);
            params.put("view_page", view_page);

            Observable observable = api.getColorBeanUrl(params)
                    .map(new HttpResultFunc<ColorResult>());
            http.getData(observable, subscriber);
        }
    }

    public void loadBabyCategories(Subscriber<BabyResult> subscriber, String shopId) {
        Map<String, String> params = new HashMap<>();
        if (EggApplication.currentUser != null) {
            params.put("m_id", EggApplication.currentUser.m_id);
            params.put("token", EggApplication.currentUser.token);
        }
        params.put("shop_id", shopId);

        Observable observable = api.getBabyCategories(params)
                .map(new ResultFunc<BabyResult>());
        http.getData(observable, subscriber);
    }

    public void loadProductDetail(Subscriber<CustomProductDetail> subscriber, String goodsId) {
        Map<String, String> params = new HashMap<>();
        if (EggApplication.currentUser != null) {
            params.put("m_id", EggApplication.currentUser.m_id);
            params.put("token", EggApplication.currentUser.token);
        }
        params.put("goods_id", goodsId);

        // Follows the same optional-credential pattern as loadBabyCategories; goods_id is always
        // added, whether or not a user is logged in.
        Observable observable = api.getProductDetail(params)
                .map(new ResultFunc<CustomProductDetail>());
        http.getData(observable, subscriber);
    }

    public void loadVersion(Subscriber<VersionResult> subscriber, String version) {
        Map<String, String> params = new HashMap<>();
        // No token is sent, so the version check can run with no logged-in user.
        params.put("version", version);

        Observable observable = api.getVersion(params)
                .map(new HttpResultFunc<VersionResult>());
        http.getData(observable, subscriber);
    }
    
    public void loadStatusVersion(Subscriber<StatusVersion> subscriber){
        // The endpoint takes no parameters at all, so this is the one call that builds no map.
        Observable observable = api.getStatusVersion()
                .map(new HttpResultFunc<StatusVersion>());
        http.getData(observable, subscriber);
    }

}

/*
 * Loads banners, a page of category goods and a count through three request objects, each passing
 * its result to one listener set by the caller. The constructor builds the requests and binds
 * their callbacks once. The load methods only start requests, and results come back later through
 * the listeners, which must be set before a load starts.
 */
package com.bellemex.eggproject.activity.energystation.presenter;

import android.content.Context;

import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.home.banner.HomeBannerRequest;
import com.bellemex.eggproject.shop.api2.GoodsCategoryRequest;
import com.bellemex.eggproject.shop.api2.LocalCartCountRequest;
import com.bellemex.eggproject.entity.GoodsCateListRep;
import com.bellemex.eggproject.entity.banner.HomeBannerRep;

import java.util.ArrayList;

public class HomePresenter {

    private HomeBannerRequest bannerModel;
    private GoodsCategoryRequest categoryModel;
    private LocalCartCountRequest countModel;

    private BannerListener bannerListener;

    public interface BannerListener {
        void onBannersLoaded(ArrayList<HomeBannerRep> banners);
    }

    private CategoryListener categoryListener;

    public interface CategoryListener {

        void onCategoriesLoaded(ArrayList<GoodsCateListRep> categories);
    }

    private CountListener countListener;

    public interface CountListener {

        void onCount(int count);
    }

    public HomePresenter() {
        bindCallbacks();
    }

    private void bindCallbacks() {
        bannerModel = new HomeBannerRequest();
        categoryModel = new GoodsCategoryRequest();
        countModel = new LocalCartCountRequest();
        // Null banner and category results are dropped, so those listeners are only called with
        // data.
        bannerModel.setCallback(new ResultCallback<ArrayList<HomeBannerRep>>() {
            @Override
            public void onResult(ArrayList<HomeBannerRep> homeBannerReps) {
                if (homeBannerReps != null)
                    bannerListener.onBannersLoaded(homeBannerReps);
            }
        });
        categoryModel.setCallback(new ResultCallback<ArrayList<GoodsCateListRep>>() {
            @Override
            public void onResult(ArrayList<GoodsCateListRep> categories) {
                if (categories != null) {
                    categoryListener.onCategoriesLoaded(categories);
                }
            }
        });
        // Every count result is passed on, unboxed from Integer into onCount's int parameter.
        countModel.setCallback(new ResultCallback<Integer>() {

            @Override
            public void onResult(Integer count) {
                countListener.onCount(count);
            }
        });
    }

    public void loadBanners(Context context) {
        // The fixed "1" is passed to the banner request on each call.
        bannerModel.load(context, "1");
    }

    public void loadCategoryGoods(Context context, int page) {
        // Only page changes between calls, while 5 and "1" are fixed arguments. Each page arrives
        // as a separate onCategoriesLoaded call rather than being merged here.
        categoryModel.loadGoodsCategories(context, 5, page, "1");
    }

    public void loadUnreadCount(Context context) {
        // The value comes from LocalCartCountRequest and reaches CountListener.onCount.
        countModel.loadLocalCartCount(context);
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void setCategoryListener(CategoryListener categoryListener) {
        this.categoryListener = categoryListener;
    }

    public void setCountListener(CountListener countListener) {
        this.countListener = countListener;
    }
}

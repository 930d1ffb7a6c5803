/*
 * Builds the shop home screen: a pull-to-refresh list of goods categories under a header that
 * receives a banner carousel, plus search, customer-service and cart buttons with a count badge.
 * HomePresenter does the loading and reports back through three listeners set in initData.
 * onActivityReady then starts the banner, first category page and count loads, so initData must
 * have run before it. Category paging uses pageIndex, which advances in the category callback and
 * goes back to 1 on pull-down refresh.
 */
package com.bellemex.eggproject.activity.energystation.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.energystation.activity.HomeSearchActivity;
import com.bellemex.eggproject.activity.energystation.activity.ShoppingCartActivity;
import com.bellemex.eggproject.activity.energystation.adapter.HomeCategoryAdapter;
import com.bellemex.eggproject.activity.energystation.presenter.HomePresenter;
import com.bellemex.eggproject.base.activity.BaseFragment;
import com.bellemex.eggproject.entity.GoodsCateListRep;
import com.bellemex.eggproject.entity.banner.HomeBannerRep;
import com.bellemex.eggproject.util.BannerLinkOpener;
import com.bellemex.eggproject.util.KefuChatHelper;
import com.bellemex.eggproject.util.UrlBuilder;
import com.bellemex.eggproject.widget.adver.AdItem;
import com.bellemex.eggproject.widget.adver.AdView;
import com.bellemex.eggproject.widget.adver.BaseImageSwitcher2;
import com.bellemex.eggproject.widget.pullToRefresh.OnRefreshListener;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshMode;

import java.util.ArrayList;

public class EnergyHomeFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    /**
     * Each banner callback replaces this list. Click handling indexes into it with the carousel's
     * realPosition.
     */
    private ArrayList<HomeBannerRep> banners = new ArrayList<>();

    private AdView adView;
    private ImageView cartIcon;
    private ImageView searchIcon;
    private ImageView serviceIcon;
    private TextView cartBadge;
    private PullToRefreshListView listView;
    /**
     * An empty LinearLayout installed as the list header in initViews. Carousels are added into it
     * when banners arrive.
     */
    private LinearLayout headerLayout;
    private HomeCategoryAdapter homeAdapter;

    /**
     * Created in initData. onActivityReady, onRefresh and onLoadMore use it without a null check.
     */
    private HomePresenter homeDataLoader;

    private int pageIndex = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_layout;
    }

    @Override
    protected void initViews() {
        homeAdapter = new HomeCategoryAdapter(context);

        listView = (PullToRefreshListView) findView(R.id.lv_home);
        searchIcon = (ImageView) findView(R.id.iv_home_search);
        serviceIcon = (ImageView) findView(R.id.iv_service);
        TextView title = (TextView) findView(R.id.tv_actionbar_title);

        cartIcon = (ImageView) findView(R.id.iv_cart);
        cartBadge = (TextView) findView(R.id.tv_red);

        listView.setMode(PullToRefreshMode.BOTH);
        listView.setRefreshListener(this);
        listView.setAdapter(homeAdapter);
        title.setText("示例商城");

        headerLayout = new LinearLayout(context);
        // The header goes on the inner view from getRefreshView, cast to ListView here.
        ListView lv = (ListView) listView.getRefreshView();
        lv.addHeaderView(headerLayout);

        bindClickListeners();
    }

    @Override
    protected void onActivityReady() {
        // Fires three loads. Their results arrive through the listeners set in initDataLoaders.
        homeDataLoader.loadBanners(context);
        homeDataLoader.loadCategoryGoods(context, pageIndex);
        reloadData();
    }

    @Override
    protected void initData() {
        initDataLoaders();
    }

    private void initDataLoaders(){
        homeDataLoader = new HomePresenter();
        homeDataLoader.setBannerListener(new HomePresenter.BannerListener() {
            @Override
            public void onBannersLoaded(ArrayList<HomeBannerRep> banners) {
                // Each callback also runs showAdvertisement, which appends another AdView to the
                // header.
                EnergyHomeFragment.this.banners = banners;
                showAdvertisement();
            }
        });

        homeDataLoader.setCategoryListener(new HomePresenter.CategoryListener() {
            @Override
            public void onCategoriesLoaded(ArrayList<GoodsCateListRep> categories) {
                homeAdapter.addCategories(categories);
                // Incremented on every category callback whatever its size, so after the first
                // page pageIndex is 2.
                pageIndex++;
            }
        });

        homeDataLoader.setCountListener(new HomePresenter.CountListener() {
            @Override
            public void onCount(int count) {
                showCartCount(count);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_cart:
                // Request code 1.
                startActivityForResult(new Intent(context, ShoppingCartActivity.class), 1);
                break;
            case R.id.iv_home_search:
                startActivity(new Intent(context, HomeSearchActivity.class));
                break;
            case R.id.iv_service:
                KefuChatHelper.startKefuChat(context);
                break;
        }
    }

    public void reloadData(){
        // Guarded because this is public and may be called before initData creates the presenter.
        if(homeDataLoader!=null){
            homeDataLoader.loadUnreadCount(context);
        }
    }

    private void bindClickListeners() {
        searchIcon.setOnClickListener(this);
        serviceIcon.setOnClickListener(this);
        cartIcon.setOnClickListener(this);
    }

    private void showCartCount(int count){
        // Zero or a negative count hides the badge, while 3 shows "3".
        if (count > 0) {
            cartBadge.setVisibility(View.VISIBLE);
            cartBadge.setText(String.format("%d", count));
        } else {
            cartBadge.setVisibility(View.GONE);
        }
    }

    /**
     * 显示广告栏
     */
    private void showAdvertisement() {
        adView = new AdView(context);
        adView.setAspectRatio(2.4f, 1.0f);
        headerLayout.addView(adView);
        fillAdData();
    }

    /**
     * 填充广告数据
     */
    private void fillAdData() {
        ArrayList<AdItem> items = new ArrayList<>();
        int c = CollectionUtils.size(banners);
        for (int i = 0; i < c; i++) {
            AdItem item = new AdItem();
            // The image URL comes from the banner's desc, made absolute by UrlBuilder.
            item.imageUrl = UrlBuilder.toAbsoluteUrl(banners.get(i).desc);
            items.add(item);
        }
        adView.setShowTitle(true);
        adView.setAdvertisementData(items);
        headerLayout.setVisibility(View.VISIBLE);

        //广告点击事件
        adView.setOnItemClickListener(new BaseImageSwitcher2.OnItemClickListener() {
            @Override
            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id, int realPosition) {
                // realPosition, not position, is used to index banners.
                BannerLinkOpener.openBannerLink(context, banners.get(realPosition));
                return false;
            }
        });
    }


    @Override
    public void onRefresh() {
        // Reset before clearing so the reload fetches page 1.
        pageIndex = 1;
        homeAdapter.clearCategories();
        homeDataLoader.loadCategoryGoods(context, pageIndex);
        // Called right after the load is issued, not from the category callback.
        listView.onRefreshComplete();
    }

    @Override
    public void onLoadMore() {
        homeDataLoader.loadCategoryGoods(context, pageIndex);
        listView.onRefreshComplete();
    }
}

/*
 * Builds a shop fragment that shows a banner carousel, two goods grids, a treasure list and an
 * invitation web page. initViews binds the views, attaches the adapters and sets up the WebView,
 * and onActivityReady then starts four network requests and loads the page. Each request's
 * callback writes into state that initViews prepared: the banner response fills bannerList and
 * builds an AdView inside bannerContainer, the two goods responses fill babyAdapter or
 * cardAdapter, and the status response shows or hides webView. The callbacks therefore depend on
 * initViews having run before onActivityReady.
 */
package com.bellemex.eggproject.activity.cornucopia.fragment;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.cornucopia.adapter.BabyGoodsAdapter;
import com.bellemex.eggproject.activity.cornucopia.adapter.CardGoodsAdapter;
import com.bellemex.eggproject.activity.cornucopia.adapter.TreasureAdapter;
import com.bellemex.eggproject.base.activity.BaseFragment;
import com.bellemex.eggproject.entity.BabyResult;
import com.bellemex.eggproject.entity.StatusVersion;
import com.bellemex.eggproject.entity.banner.HomeBannerRep;
import com.bellemex.eggproject.entity.banner.HomeBannerResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.network.api.ShopService;
import com.bellemex.eggproject.util.BannerLinkOpener;
import com.bellemex.eggproject.util.UrlBuilder;
import com.bellemex.eggproject.widget.MyGridView;
import com.bellemex.eggproject.widget.MyListView;
import com.bellemex.eggproject.widget.adver.AdItem;
import com.bellemex.eggproject.widget.adver.AdView;
import com.bellemex.eggproject.widget.adver.BaseImageSwitcher2;
import com.bellemex.applibrary.util.CollectionUtils;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import java.util.ArrayList;

/**
 * 聚宝盆页面：顶部轮播广告、商品宫格及邀请网页。
 */
public class TreasureActivity extends BaseFragment implements View.OnClickListener {
   private WebView webView;
   private BabyGoodsAdapter babyAdapter;
   private CardGoodsAdapter cardAdapter;
    private LinearLayout bannerContainer;
    private AdView adView;
    /**
     * Replaced by the banner response. The carousel items and the click handler both index this
     * list, so slide i maps to bannerList.get(i).
     */
    private ArrayList<HomeBannerRep> bannerList=new ArrayList<HomeBannerRep>();
    @Override
    protected int getLayoutId() {
        return R.layout.frag_treasure_layout;
    }

    @Override
    protected void initViews() {
        babyAdapter=new BabyGoodsAdapter(context);
        cardAdapter=new CardGoodsAdapter(context);
        // Only a local variable holds the treasure list's adapter, and nothing later in this class
        // updates it.
        TreasureAdapter treasureAdapter = new TreasureAdapter(context);
        bannerContainer = (LinearLayout) findView(R.id.ll_advertisement);
        webView= (WebView) findView(R.id.wv_invitation);
        ImageView ivService=(ImageView) findView(R.id.iv_service);
        ImageView ivHomeSearch=(ImageView) findView(R.id.iv_home_search);
        TextView tvActionbarTitle=(TextView) findView(R.id.tv_actionbar_title);
        MyListView lvTreasure=(MyListView) findView(R.id.lv_treasure);
        MyGridView gvBaby=(MyGridView) findView(R.id.gv_baby);
        MyGridView gvCard=(MyGridView) findView(R.id.gv_card);
        // INVISIBLE rather than GONE, so the hidden search icon still keeps its space in the
        // action bar.
        ivHomeSearch.setVisibility(View.INVISIBLE);
        tvActionbarTitle.setText("示例聚宝盆");
        ivService.setOnClickListener(this);
        lvTreasure.setAdapter(treasureAdapter);
        gvBaby.setAdapter(babyAdapter);
        gvCard.setAdapter(cardAdapter);
        WebSettings settings=webView.getSettings();
        // JavaScript and DOM storage are turned on for the invitation page, file access is turned
        // off, and the zoom buttons are hidden.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setDisplayZoomControls(false);
    }

    @Override
    protected void onActivityReady() {
        // The four requests run independently. The goods callbacks route each response by its own
        // shop_id, not by which call made it, so the two goods requests may finish in either
        // order.
        loadBanners();
        loadBabyGoods("58");
        loadBabyGoods("59");
        bindActivity();

        webView.loadUrl( "http://n2.shop.example/v1/Foundation3.html");
    }

    /**
     * Acts only when the outer status is "y": a result status of "0" hides webView and any other
     * value shows it. In every other case the visibility from the layout is left unchanged.
     */
    private void bindActivity(){
        ShopService.getInstance().loadStatusVersion(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                StatusVersion version = (StatusVersion) o;
                if (version.status.equals("y")) {
                    if (version.result.status.equals("0")){
                        webView.setVisibility(View.GONE);
                    }else {
                        webView.setVisibility(View.VISIBLE);
                    }
                }

            }
        }, context, false));
    }

    private void loadBabyGoods(String categoryId){
            ShopService.getInstance().loadBabyCategories(new ProgressSubscriber(new SubscriberOnNextListener() {
                @Override
                public void onNext(Object o) {
                    BabyResult result = (BabyResult) o;
                    // Only a response with error "0" is used. Any other response leaves both grids
                    // as they were.
                    if (result.error.equals("0")){
                        // 店铺 58 的商品放入宝贝宫格，59 的放入卡片宫格
                        if ("58".equals(result.data.shop_id)){
                            babyAdapter.setGoods(result.data.goods);
                        }else if ("59".equals(result.data.shop_id)){
                            cardAdapter.setGoods(result.data.goods);
                        }
                    }
                }
            }, context, true), categoryId);
    }

    @Override
    protected void initData() {
    }

/**
 * Fixes the carousel's width-to-height ratio at 2.4 to 1, adds it to the container and fills it.
 * Each call adds a new AdView to bannerContainer.
 */
private void showAdView() {
    adView= new AdView(context);
    adView.setAspectRatio(2.4f, 1.0f);
    bannerContainer.addView(adView);
    fillBannerAdverts();
}

private void fillBannerAdverts() {
    ArrayList<AdItem> items = new ArrayList<>();
    // Builds one AdItem per banner, in list order, with the banner's desc field made absolute as
    // the image. For example, three banners give three slides, and tapping slide 2 opens
    // bannerList.get(2).
    int cnt = CollectionUtils.size(bannerList);
    for (int i = 0; i < cnt; i++) {
        AdItem item = new AdItem();
        item.imageUrl = UrlBuilder.toAbsoluteUrl(bannerList.get(i).desc);
        items.add(item);
    }
    adView.setShowTitle(true);
    adView.setAdvertisementData(items);
    // The container becomes visible only after the slides are set.
    bannerContainer.setVisibility(View.VISIBLE);
    adView.setOnItemClickListener(new BaseImageSwitcher2.OnItemClickListener() {
        @Override
        public boolean onItemClick(AdapterView<?> parent, View convertView, int position, long id, int res) {
            BannerLinkOpener.openBannerLink(context, bannerList.get(res));
            return false;
        }
    });
}
    private void loadBanners() {
        ShopService.getInstance().loadBanners(new ProgressSubscriber<HomeBannerResult>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                HomeBannerResult result = (HomeBannerResult) o;
                // The response list replaces bannerList before showAdView reads it.
                bannerList = result.result;
                showAdView();
            }
        }, context, false), "6");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_service:
                // Tapping the service icon opens the help-desk chat for the configured service IM
                // number. Any other click does nothing.
                startActivity(new IntentBuilder(context)
                        .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER").build());
                break;
            default:
                break;
        }
    }
}

/*
 * Builds the coins redemption home tab: a banner image, a grid of hot products, a column of
 * category rows, and a header showing the user's coin balance. Once the activity is ready, the tab
 * fires three independent requests for products, categories and banners. Each request is handled
 * by its own ProgressSubscriber callback, which fills one part of the layout. The balance is
 * written to pointView by the callback set up in initData, whenever refreshUserCentre triggers a
 * load. All clicks go through a single onClick switch on the view id.
 */
package com.bellemex.eggproject.activity.freeconvertibility.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellemex.applibrary.glide.ImageLoader;
import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.AccountRouter;
import com.bellemex.eggproject.activity.account.security.CashPresenter;
import com.bellemex.eggproject.activity.freeconvertibility.activity.BackClassificationActivity;
import com.bellemex.eggproject.activity.freeconvertibility.adapter.CoinsProductAdapter;
import com.bellemex.eggproject.activity.fullreturn.activity.IntegralManagementActivity;
import com.bellemex.eggproject.activity.main.view.row.CategoryRowView;
import com.bellemex.eggproject.base.activity.BaseFragment;
import com.bellemex.eggproject.entity.CoinsProductResult;
import com.bellemex.eggproject.entity.GoodsCateListRep;
import com.bellemex.eggproject.entity.GoodsCateResult;
import com.bellemex.eggproject.entity.banner.HomeBannerRep;
import com.bellemex.eggproject.entity.banner.HomeBannerResult;
import com.bellemex.eggproject.entity.user.UserCentreRep;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.network.api.ShopService;
import com.bellemex.eggproject.shop.api.ShopRepository;
import com.bellemex.eggproject.util.BannerLinkOpener;
import com.bellemex.eggproject.util.KefuChatHelper;
import com.bellemex.eggproject.util.PriceFormatter;
import com.bellemex.eggproject.util.ScreenUtil;
import com.bellemex.eggproject.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class CoinsHomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the first banner's image; showBanner sets its size, and tapping it opens that banner's
     * link.
     */
    private ImageView bannerImage;
    private CashPresenter presenter;
    private CoinsProductAdapter productAdapter;
    private LinearLayout modelLayout;
    private TextView pointView;
    private UserCentreRep userCentre;
    /**
     * Next category page to request; loadCategories sends the current value and increments it only
     * after a successful response.
     */
    private int page = 1;
    /**
     * Starts empty and is replaced by loadBanners; both showBanner and the banner click check for
     * emptiness before reading element 0.
     */
    private ArrayList<HomeBannerRep> banners = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.frag_all_layout;
    }

    @Override
    protected void initViews() {
        // The adapter is created before the grid is looked up so it can be attached at once;
        // products arrive later through setProducts.
        productAdapter = new CoinsProductAdapter(context);
        bannerImage = (ImageView) findView(R.id.iv_convertibility);
        modelLayout = (LinearLayout) findView(R.id.ll_model);
        ImageView moreSecondButton = (ImageView) findView(R.id.iv_more_second);
        ImageView moreButton = (ImageView) findView(R.id.iv_more);
        LinearLayout coinsDetailLayout = (LinearLayout) findView(R.id.ll_coins_detail);
        LinearLayout cashHistoryLayout = (LinearLayout) findView(R.id.ll_cash_history);
        TextView actionTitleView = (TextView) findView(R.id.tv_action_title);
        TextView actionBarTitleView = (TextView) findView(R.id.tv_actionbar_title);
        ImageView serviceButton = (ImageView) findView(R.id.iv_service);
        pointView = (TextView) findView(R.id.tv_point);
        ImageView homeSearchButton = (ImageView) findView(R.id.iv_home_search);
        MyGridView hotGrid = (MyGridView) findView(R.id.gv_hot);

        // INVISIBLE rather than GONE keeps the search icon's space in the bar layout.
        homeSearchButton.setVisibility(View.INVISIBLE);
        actionBarTitleView.setText("小星星免费兑");
        actionTitleView.setText("");

        hotGrid.setAdapter(productAdapter);

        moreSecondButton.setOnClickListener(this);
        serviceButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        bannerImage.setOnClickListener(this);
        coinsDetailLayout.setOnClickListener(this);
        cashHistoryLayout.setOnClickListener(this);
    }

    @Override
    protected void onActivityReady() {
        // The three loads run independently, and their responses may arrive in any order because
        // each one updates only its own views.
        loadCoinsProducts();
        loadCategories();
        loadBanners();
    }

    @Override
    protected void initData() {
        // The presenter and its callback exist from initData onward; refreshUserCentre checks for
        // null in case it is called before that.
        presenter = new CashPresenter();
        presenter.setUserCentreCallback(new CashPresenter.UserCentreCallback() {
            @Override
            public void onUserCentreLoaded(UserCentreRep data) {
                userCentre = data;
                // total_coins is passed straight to formatPrice, with no substitution for an empty
                // value.
                pointView.setText(PriceFormatter.formatPrice(userCentre.userData.total_coins));
            }
        });
    }

    private void showBanner() {
        if (CollectionUtils.isEmpty(banners)) {
            return;
        }
        // Height is the width divided by 2.4, so a screen 1080 pixels wide gets a banner 450
        // pixels tall that spans the full width; the existing LayoutParams object is changed in
        // place.
        int screenWidth = ScreenUtil.getDisplayMetrics(context).widthPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerImage.getLayoutParams();
        layoutParams.height = (int) (screenWidth * 1.0f / 2.4f * 1.0f);
        layoutParams.width = screenWidth;
        // The desc field of the first banner is used as the image address.
        ImageLoader.getInstance().loadImage(context, banners.get(0).desc, bannerImage);
    }

    /**
     * 首页栏目
     */
    private void loadCategories() {
        ProgressSubscriber subscriber = new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                // A null or non-"y" response adds nothing and leaves page unchanged; only rows
                // with a non-empty goods list get a CategoryRowView.
                if (o != null) {
                    GoodsCateResult responseResult = (GoodsCateResult) o;
                    if (responseResult.status.equals("y")) {
                        List<GoodsCateListRep> list = responseResult.result;
                        for (GoodsCateListRep rowData : list) {
                            if (!CollectionUtils.isEmpty(rowData.goods)){
                                CategoryRowView rowView = new CategoryRowView(context).setData(rowData);
                                modelLayout.addView(rowView.getView());
                            }
                        }
                        page++;
                    }
                }
            }
        }, context, false);
        // Requests a batch of 10 categories for the current page value.
        ShopRepository.getInstance().getGoodsCates(subscriber, 10, page, "8");
    }

    private void loadCoinsProducts(){
        ProgressSubscriber subscriber = new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                CoinsProductResult data = (CoinsProductResult) o;
                // A "y" status hands the whole result list to the adapter; any other status leaves
                // the grid as it was.
                if (data.status.equals("y")){
                    productAdapter.setProducts(data.result);
                }
            }
        },context,false);
        ShopService.getInstance().loadCoinsProducts(subscriber);
    }

    private void loadBanners(){
        ProgressSubscriber subscriber = new ProgressSubscriber<HomeBannerResult>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                HomeBannerResult data = (HomeBannerResult) o;
                // The banner list is replaced whatever the status, then showBanner draws the first
                // banner if there is one.
                banners = data.result;
                showBanner();
            }
        }, context, false);
        ShopService.getInstance().loadBanners(subscriber, "4");
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_service:
                KefuChatHelper.startKefuChat(context);
                break;
            case R.id.iv_convertibility:
                // Only the first banner is ever displayed, so a tap opens that banner's link and
                // does nothing when the list is empty.
                if (!CollectionUtils.isEmpty(banners)) {
                    BannerLinkOpener.openBannerLink(context, banners.get(0));
                }
                break;
            // Both more buttons open the same classification screen with the same extras.
            case R.id.iv_more:
                intent = new Intent(context, BackClassificationActivity.class);
                intent.putExtra("title","");
                startActivity(intent);
                break;
            case R.id.iv_more_second:
                intent = new Intent(context, BackClassificationActivity.class);
                intent.putExtra("title","");
                startActivity(intent);
                break;
            case R.id.ll_cash_history:
                AccountRouter.openGoodsOrder(context, "", 1);
                break;
            case R.id.ll_coins_detail:
                intent = new Intent(context, IntegralManagementActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Lets the host refresh the coin balance; the result arrives in the callback from initData,
     * which updates pointView.
     */
    public void refreshUserCentre() {
        if (presenter != null) {
            presenter.loadUserCentre(context);
        }
    }
}

/*
 * Shows a product priced in coins and decides whether the user can afford to redeem it. onCreate
 * reads the product id from the intent, then starts the product-detail request and loads the
 * detail web page at the same time. When the product result succeeds, its callback fills the image
 * carousel and the price, and only then asks for the user centre data. That second callback stores
 * the user's coin balance and colours the redeem button. Because the balance is fetched after the
 * product, showUserCoins and integralButton can rely on product.coins once hasUserInfo is set.
 */
package com.bellemex.eggproject.activity.freeconvertibility.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.MainRouter;
import com.bellemex.eggproject.activity.account.security.CashPresenter;
import com.bellemex.eggproject.activity.web.WebActivity;
import com.bellemex.eggproject.base.activity.BaseActionBarActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.ProductCustomRep;
import com.bellemex.eggproject.entity.ProductDetailResult;
import com.bellemex.eggproject.entity.user.UserCentreRep;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.network.order.usecase.ProductDetailCase;
import com.bellemex.eggproject.util.KefuChatHelper;
import com.bellemex.eggproject.util.PriceFormatter;
import com.bellemex.eggproject.util.UrlBuilder;
import com.bellemex.eggproject.widget.ProgressWebView;
import com.bellemex.eggproject.widget.adver.AdItem;
import com.bellemex.eggproject.widget.adver.AdView;
import com.bellemex.eggproject.widget.adver.BaseImageSwitcher2;

import java.util.ArrayList;

/**
 * 积分商品详情页
 */

public class IntegralProductDetailActivity extends BaseActivity implements BaseActionBarActivity.IconClickListener {

    @Bind(R.id.ll_advertisement)
    LinearLayout ll_advertisement;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_number)
    TextView tv_number;
    @Bind(R.id.tv_integral)
    TextView tv_integral;
    @Bind(R.id.tv_button)
    TextView tv_button;
    @Bind(R.id.tv_point)
    TextView tv_point;
    @Bind(R.id.web_product_detail)
    ProgressWebView web_product_detail;

    private AdView adView;
    private ProductDetailCase productPresenter;
    private CashPresenter userCentrePresenter;
    private UserCentreRep userCentre;
    private ProductCustomRep product;
    private String productId;
    /**
     * Copy of product.coins taken in showProductInfo and passed on as the "coins" extra to the
     * confirm-order screen.
     */
    private String coinsPrice;
    /**
     * Becomes true only in showUserCoins, which runs after both the product and the user centre
     * have loaded; integralButton checks it before reading userCoins or product.
     */
    private boolean hasUserInfo = false;
    private String userCoins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_integral_product_detail);
        ButterKnife.bind(this);
        inflateIconModel();

        readProductId();
        setTitleWithIcons("", com.bellemex.eggproject.R.mipmap.mn_icon1_1, com.bellemex.eggproject.R.mipmap.bt_icon_kf);
        setIconListener(this);

        // Both presenters must exist before start is called, because the product callback calls
        // userCentrePresenter.loadUserCentre.
        initProductPresenter();
        initUserCentrePresenter();
        productPresenter.start(this, productId);
        // Uri.encode escapes the id so characters such as & or spaces cannot break the query
        // string.
        web_product_detail.loadUrl("http://n2.mallsite.example/v1/ProductDetail.html?proid=" + Uri.encode(productId));
    }

    private void initProductPresenter() {
        productPresenter = new ProductDetailCase();
        productPresenter.setCallback(new ResultCallback<ProductDetailResult>() {
            @Override
            public void onResult(ProductDetailResult result) {
                // A null result, or any status other than "y", is ignored: the screen stays
                // unfilled and the user centre is never requested.
                if (result != null && "y".equals(result.status)) {
                    product = result.result;
                    loadAdvertisements();
                    showProductInfo();
                    userCentrePresenter.loadUserCentre(IntegralProductDetailActivity.this);
                }
            }
        });
    }

    private void initUserCentrePresenter() {
        userCentrePresenter = new CashPresenter();
        userCentrePresenter.setUserCentreCallback(new CashPresenter.UserCentreCallback() {
            @Override
            public void onUserCentreLoaded(UserCentreRep data) {
                userCentre = data;
                showUserCoins();
            }
        });
    }

    @Override
    public void onFirstIconClick() {
        MainRouter.openMain(this, "");
    }

    @Override
    public void onSecondIconClick() {
        KefuChatHelper.startKefuChat(this);
    }

    @OnClick(R.id.tv_button)
    public void integralButton() {
        // Amounts are compared as doubles. With a balance of "200" and a price of "150", the
        // confirm screen opens with the first SKU's id; with a balance of "100", the tap does
        // nothing.
        if (hasUserInfo&&Double.valueOf(userCoins)>=Double.valueOf(product.coins)) {
            Intent mIntent = new Intent(this, IntegralConfirmOrderActivity.class);
            mIntent.putExtra("coins", coinsPrice);
            mIntent.putExtra("skuId", product.sku_list.get(0).sku_id);
            startActivity(mIntent);
        }
    }

    @OnClick(R.id.ll_exchange)
    public void exchange() {
        Intent mIntent = new Intent(this, WebActivity.class);
        mIntent.putExtra("title", "");
        mIntent.putExtra("url", "http://n2.mallsite.example/v1/Protocol.html?id=22");
        startActivity(mIntent);
    }

    private void readProductId() {
        this.productId = getIntent().getStringExtra("id");
    }

    /**
     * A fresh AdView is created and appended on each call; the product callback is the only
     * caller, so one successful result adds one carousel, made square by the 1:1 ratio.
     */
    private void loadAdvertisements() {
        adView = new AdView(this);
        adView.setAspectRatio(1.0f, 1.0f);
        ll_advertisement.addView(adView);
        setupAdvertisements();
    }

    private void setupAdvertisements() {
        ArrayList<AdItem> advertisements = new ArrayList<>();
        // Each image entry becomes one AdItem, with its relative url turned into an absolute one
        // by UrlBuilder.
        int count = CollectionUtils.size(product.image_list);
        for (int i = 0; i < count; i++) {
            AdItem item = new AdItem();
            item.imageUrl = UrlBuilder.toAbsoluteUrl(product.image_list.get(i).url);
            advertisements.add(item);
        }
        adView.setShowTitle(true);
        adView.setAutoPlay(true);
        adView.setAdvertisementData(advertisements);
        ll_advertisement.setVisibility(View.VISIBLE);
        // The item click handler only returns false and starts no navigation of its own.
        adView.setOnItemClickListener(new BaseImageSwitcher2.OnItemClickListener() {
            @Override
            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id, int pos) {
                return false;
            }
        });
    }

    private void showProductInfo() {
        coinsPrice = product.coins;
        tv_title.setText(product.name);
        // splitPrice returns a two-part array; the first part goes to tv_number and the second is
        // passed into tv_point's formatting.
        tv_number.setText(PriceFormatter.splitPrice(product.coins)[0]);
        tv_point.setText(String.format("", PriceFormatter.splitPrice(product.coins)[1]));
    }

    private void showUserCoins() {
        hasUserInfo = true;
        // An empty total_coins is treated as "0", so the Double comparisons below and in
        // integralButton parse a number.
        userCoins = TextUtils.isEmpty(userCentre.userData.total_coins) ? "0" : userCentre.userData.total_coins;
        tv_integral.setText(String.format("", PriceFormatter.formatPrice(userCoins)));
        // For example, a balance of "80" against a price of "100" gives the gray background; any
        // balance equal to or above the price gives the red one.
        if (Double.valueOf(userCoins)<Double.valueOf(product.coins)) {
            tv_button.setText("");
            tv_button.setBackgroundResource(R.drawable.gray_pay_shape);
        } else {
            tv_button.setText("");
            tv_button.setBackgroundResource(R.drawable.red_pay_shape);
        }
    }

    @Override
    protected void onPreDestroy() {
        // adView stays null unless a product result succeeded, hence the check; the product
        // request is cancelled and user-centre requests cleared as the screen goes away.
        if (adView != null) {
            adView.stop();
        }
        productPresenter.cancel();
        userCentrePresenter.clearRequests();
    }
}

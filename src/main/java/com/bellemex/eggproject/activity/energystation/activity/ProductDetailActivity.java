/*
 * Shows one product: an image carousel, price, tag and title, a web page with the long
 * description, up to three comments, and the buy and cart buttons. onCreate reads the product id,
 * binds the views, then hands loading to ProductDetailPresenter, whose listeners fill in the
 * screen. The product callback in turn asks for comments, and the comment callback fills the list.
 * Cart and order screens are started for a result, and any return refreshes the cart badge. A
 * local broadcast receiver reloads the badge or the whole product on request and is removed in
 * onDestroy.
 */
package com.bellemex.eggproject.activity.energystation.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.MainRouter;
import com.bellemex.eggproject.activity.account.activity.OrderDetailActivity;
import com.bellemex.eggproject.activity.energystation.adapter.CommentAdapter;
import com.bellemex.eggproject.activity.energystation.presenter.ProductDetailPresenter;
import com.bellemex.eggproject.activity.giftbag.activity.GiftBagPaymentActivity;
import com.bellemex.eggproject.base.activity.BaseActionBarActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.Comment;
import com.bellemex.eggproject.entity.ProductCustomRep;
import com.bellemex.eggproject.util.KefuChatHelper;
import com.bellemex.eggproject.util.PriceFormatter;
import com.bellemex.eggproject.util.UrlBuilder;
import com.bellemex.eggproject.widget.MyListView;
import com.bellemex.eggproject.widget.ProgressWebView;
import com.bellemex.eggproject.widget.adver.AdItem;
import com.bellemex.eggproject.widget.adver.AdView;
import com.bellemex.eggproject.widget.adver.BaseImageSwitcher2;
import com.bellemex.eggproject.widget.cart.ProductDetailCartView;

import java.util.ArrayList;
import com.github.mzule.activityrouter.annotation.Router;

/**
 * The route's :id placeholder has the same name as the "id" extra that readProductId reads.
 */
@Router("product_detail/:id")
public class ProductDetailActivity extends BaseActivity implements BaseActionBarActivity.IconClickListener {


    /**
     * Stays null until the first successful load, so each handler that uses it checks it first or
     * runs only after a load.
     */
    private ProductCustomRep product;
    private Comment comment;
    private CommentAdapter commentAdapter;
    /**
     * Read once in onCreate and used again by every later loadProduct call, including reloads from
     * broadcasts and activity results.
     */
    private String productId;

    @Bind(R.id.web_product_detail)
    ProgressWebView web_product_detail;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_tag)
    TextView tv_tag;
    @Bind(R.id.lv_comment)
    MyListView lv_comment;
    @Bind(R.id.tv_rate)
    TextView tv_rate;
    @Bind(R.id.cv_cart)
    ProductDetailCartView cv_cart;
    @Bind(R.id.ll_advertisement)
    LinearLayout ll_advertisement;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_red)
    TextView tv_red;
    @Bind(R.id.ll_add_cart)
    LinearLayout ll_add_cart;
    @Bind(R.id.tv_shop)
    TextView tv_shop;
    @Bind(R.id.tv_point_price)
    TextView tv_point_price;
    @Bind(R.id.rl_bottom_cart_group)
    RelativeLayout rl_cart;
    @Bind(R.id.tv_number)
    TextView tv_number;

    @Bind(R.id.rl_right_more)
    RelativeLayout rl_right_more;

    @Bind(R.id.ll_button_two)
    LinearLayout ll_button_two;//两个购买按钮

    @Bind(R.id.tv_one_buy)
    TextView tv_one_buy;//直接购买按钮

    private AdView adView;//轮播图

    /**
     * Created in initCallbacks, so anything that calls it must run after that method.
     */
    private ProductDetailPresenter productManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_product_detail);
        // The id has to be read before the load calls below, which pass it on.
        readProductId();
        // Binding must come before initCallbacks, because that method sets a listener on cv_cart.
        ButterKnife.bind(this);
        inflateIconModel();
        // The two icons lead to onFirstIconClick and onSecondIconClick through the listener set on
        // the next line.
        setTitleWithIcons("", R.mipmap.mn_icon1_1, R.mipmap.bt_icon_kf);
        setIconListener(this);
        registerRefreshReceiver();
        // Listeners are set before any request starts, so no result is returned before a listener
        // is there to receive it.
        initCallbacks();
        productManager.loadProduct(this, productId);
        productManager.loadCount(this);
        // The description page takes the product id as a query parameter and loads alongside the
        // native data.
        String url = "http://n2.shop.example/v1/ProductDetail.html?proid="+productId;
        web_product_detail.loadUrl(url);
    }

    private void initCallbacks() {
        productManager = new ProductDetailPresenter();
        // After an item is added, the badge is reloaded and two other screens are told to refresh
        // through local broadcasts.
        cv_cart.setIAddListener(new ProductDetailCartView.OnAddListener() {
            @Override
            public void onAdd() {
                productManager.loadCount(ProductDetailActivity.this);
                LocalBroadcastManager.getInstance(ProductDetailActivity.this).sendBroadcast(new Intent("EGG_SEARCH_RESULT_ACTIVITY").putExtra("isRefresh", true));
                LocalBroadcastManager.getInstance(ProductDetailActivity.this).sendBroadcast(new Intent("EGG_MAIN_ACTIVITY").putExtra("getCartCountCustom", true));
            }
        });
        // Each count result goes to showRedCount, which shows or hides the badge.
        productManager.setCountListener(new ProductDetailPresenter.CountListener() {
            @Override
            public void onCount(int count) {
                showRedCount(count);
            }
        });
        productManager.setProductListener(new ProductDetailPresenter.ProductListener() {
            @Override
            public void onProductLoaded(ProductCustomRep product) {
                // A null result is ignored, so the screen keeps whatever it showed before.
                if (product != null) {
                    ProductDetailActivity.this.product = product;
                    initAdView();
                    bindProductInfo();
                    cv_cart.setBottomMenu(ProductDetailActivity.this.product);
                    cv_cart.setStoreNumber(ProductDetailActivity.this.product.store_nums);
                    // Comments are requested only once the product is known, using the product's
                    // own id rather than the route id.
                    productManager.loadComments(ProductDetailActivity.this, ProductDetailActivity.this.product.id);
                    updateOneBuyButton();
                    cv_cart.setStoreNumber(ProductDetailActivity.this.product.store_nums);//设置购物车库存
                }
            }
        });
        productManager.setCommentListener(new ProductDetailPresenter.CommentListener() {
            @Override
            public void onCommentLoaded(Comment comment) {
                // comments is a string parsed as an integer, so it must hold digits. A zero shows
                // the prompt to post a review and hides the link to more comments.
                if (Integer.valueOf(comment.comments) == 0) {
                    tv_number.setText("(暂无，购买后来发表评论吧)");
                    rl_right_more.setVisibility(View.GONE);
                } else {
                    rl_right_more.setVisibility(View.VISIBLE);
                    tv_number.setText(String.format("", comment.comments));
                    tv_rate.setText(comment.level_goods_rate);
                }
                // Stored before initCommentView, which reads this field.
                ProductDetailActivity.this.comment = comment;
                initCommentView();

            }
        });
    }

    /**
     * 更新直接购买按钮状态
     */
    private void updateOneBuyButton() {
        // With one_buy_status "1", the single buy button replaces the two-button group. buy_status
        // "0" gives red_pay_shape, and any other value gives gay_pay_shape.
        if (product != null) {
            if (!TextUtils.isEmpty(product.one_buy_status) && product.one_buy_status.equals("1")) {
                tv_one_buy.setVisibility(View.VISIBLE);
                ll_button_two.setVisibility(View.GONE);
                // buy_status is compared without a null check, so it must be set whenever one-buy
                // is on.
                if (product.buy_status.equals("0")) {
                    tv_one_buy.setText("");
                    tv_one_buy.setBackgroundResource(R.drawable.red_pay_shape);
                } else {
                    tv_one_buy.setText("");
                    tv_one_buy.setBackgroundResource(R.drawable.gay_pay_shape);
                }

            } else {
                tv_one_buy.setVisibility(View.GONE);
                ll_button_two.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Receives clicks from all five bound click views and dispatches on the view id.
     */
    @OnClick({R.id.ll_add_cart, R.id.tv_shop, R.id.rl_bottom_cart_group, R.id.tv_one_buy, R.id.rl_right_more})
    public void onItemClick(View v) {
        // Returns without doing anything when the base class reports a double click.
        if (isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_add_cart: // 添加到购物车
                addToCart();
                break;
            case R.id.tv_shop: // 购买礼包
                openGiftBagPayment();
                break;
            case R.id.rl_bottom_cart_group: // 购物车
                openShoppingCart();
                break;
            case R.id.tv_one_buy: //直接购买
                buyNow();
                break;
            case R.id.rl_right_more:
                openCommentList();
                break;
        }
    }

    /**
     * Uses product.id, so it relies on the link being visible only after comments load, and those
     * load only after the product does.
     */
    public void openCommentList() {
        Intent intent = new Intent(ProductDetailActivity.this, CommentListActivity.class);
        intent.putExtra("id", product.id);
        startActivity(intent);
    }

    public void openShoppingCart() {
        // Request code 1; onActivityResult refreshes the cart count for this and every other
        // request code.
        startActivityForResult(new Intent(this, ShoppingCartActivity.class), 1);
    }

    public void addToCart() {
        cv_cart.show();
    }

    public void openGiftBagPayment() {
        // A tap before the product has loaded, or with no stock, opens nothing;
        // checkStoreAvailable shows the toast.
        if (product != null && checkStoreAvailable()) {
            Intent intent = new Intent(ProductDetailActivity.this, GiftBagPaymentActivity.class);
            intent.putExtra("proid", product.id);
            startActivity(intent);
        }
    }

    /**
     * 直接购买
     */
    public void buyNow() {
        // Does nothing unless one-buy is on. buy_status "0" means order now; any other value opens
        // the existing order.
        if (product != null) {
            if (!TextUtils.isEmpty(product.one_buy_status) && product.one_buy_status.equals("1")) {
                //直接购买
                if (product.buy_status.equals("0")) {//去购买
                    // Only an exact stock of 0 blocks ordering here, while checkStoreAvailable
                    // treats any count of 0 or less as empty.
                    if (Integer.valueOf(product.store_nums) == 0) {
                        ToastUtils.showToast(this, "库存不足,无法购买");
                    } else {
                        Intent intent = new Intent(this, ConfirmOrderActivity.class);
                        intent.putExtra("buyNum", 1);
                        intent.putExtra("oneBuy", true);
                        // Always orders one unit of the first SKU, so sku_list must hold at least
                        // one entry.
                        intent.putExtra("skuId", product.sku_list.get(0).sku_id);
                        startActivityForResult(intent, 144);
                    }
                } else {//去查看
                    // Both branches use request code 144, so on return onActivityResult reloads
                    // the product and the button reflects the new buy_status.
                    Intent intent = new Intent(this, OrderDetailActivity.class);
                    intent.putExtra("id", product.order_id);
                    startActivityForResult(intent, 144);
                }
            }
        }
    }


    /**
     * Returns null when the intent has no "id" extra, and that null is then passed to the
     * presenter and the URL.
     */
    private void readProductId() {
        productId = getIntent().getStringExtra("id");
    }


    /**
     * Only the single action added here reaches refreshReceiver, and it is registered with the
     * local broadcast manager, so it hears only broadcasts sent inside this app.
     */
    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("EGG_PRODUCT_DETAIL_ACTIVITY");
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, filter);
    }


    /**
     * The two flags are checked separately, so one broadcast can reload both the count and the
     * product.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("isRefresh", false)) {
                productManager.loadCount(ProductDetailActivity.this);
            }
            // A full reload runs onProductLoaded again, which rebuilds the carousel and requests
            // comments once more.
            if (intent.getBooleanExtra("refreshStore", false)) {
                productManager.loadProduct(ProductDetailActivity.this, productId);
            }
        }
    };


    /**
     * splitPrice returns an array: element 0 goes to tv_price and element 1 is formatted into
     * tv_point_price.
     */
    private void bindProductInfo() {
        tv_price.setText(PriceFormatter.splitPrice(product.sell_price)[0]);
        tv_point_price.setText(String.format("", PriceFormatter.splitPrice(product.sell_price)[1]));
        tv_content.setText(product.content);

        // Only tags "0", "1" and "2" are handled; any other value leaves tv_tag and tv_title as
        // they were.
        switch (product.tag) {
            case "0":
                tv_tag.setVisibility(View.GONE);
                tv_title.setText(product.name);
                break;
            case "1": {
                SpannableStringBuilder builder = new SpannableStringBuilder(""+product.name);
                ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.white));
                // The span covers characters 0 to 2 of the title, so the name needs at least two
                // characters or setSpan throws. A name "ab" gets both letters colored.
                builder.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_tag.setText("");
                tv_tag.setVisibility(View.VISIBLE);
                tv_title.setText(builder);

            }
            break;
            case "2": {
                SpannableStringBuilder builder = new SpannableStringBuilder(""+product.name);
                ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.white));
                builder.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_tag.setText("");
                tv_tag.setVisibility(View.VISIBLE);
                tv_title.setText(builder);

            }
            break;
        }
    }

    // init product image
    private void initAdView() {
        // Removing the old children first stops a reload from stacking a second carousel under the
        // first.
        ll_advertisement.removeAllViews();
        adView = new AdView(this);
        // A 1:1 ratio makes the carousel as tall as it is wide.
        adView.setAspectRatio(1f, 1f);
        ll_advertisement.addView(adView);
        loadAdImages();
    }

    private void loadAdImages() {
        ArrayList<AdItem> mDots = new ArrayList<AdItem>();
        // Each image URL is turned into an absolute one through UrlBuilder, in list order.
        int size = CollectionUtils.size(product.image_list);
        for (int i = 0; i < size; i++) {
            AdItem data = new AdItem();
            data.imageUrl = UrlBuilder.toAbsoluteUrl(product.image_list.get(i).url);
            mDots.add(data);
        }
        adView.setShowTitle(true);
        adView.setAutoPlay(true);
        adView.setAdvertisementData(mDots);
        ll_advertisement.setVisibility(View.VISIBLE);
        adView.setOnItemClickListener(new BaseImageSwitcher2.OnItemClickListener() {
            @Override
            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id, int url) {
                return false;
            }
        });
    }

    /**
     * 购物车图标显示商品数量
     *
     * @param redCount
     */
    private void showRedCount(int redCount) {
        // The badge shows for any count above zero and hides for zero or a negative count.
        if (redCount > 0) {
            tv_red.setVisibility(View.VISIBLE);
            tv_red.setText(String.format("", redCount));
        } else {
            tv_red.setVisibility(View.GONE);
        }
    }

    /**
     * Built only on the first comment load, so later loads after a product reload leave the list
     * unchanged.
     */
    private void initCommentView() {
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(this);
            commentAdapter.clearComments();

            int size = CollectionUtils.size(comment.list);
            for (int i = 0; i < size; i++) {
                // The loop stops at index 3, so at most three comments are added. A list of 5 adds
                // indices 0 to 2, and a list of 2 adds both.
                if (i != 3) {
                    commentAdapter.addComment(comment.list.get(i));
                } else {
                    break;
                }
            }
            lv_comment.setAdapter(commentAdapter);
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * store_nums is parsed as an integer; a value of 0 or below shows a toast and returns false.
     */
    private boolean checkStoreAvailable() {
        if (Integer.valueOf(product.store_nums) <= 0) {
            ToastUtils.showToast(this, "");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The product is reloaded only for one-buy products, whose buy_status can change after
        // ordering. The count refresh and the broadcast to the main screen run for every result.
        if (product != null && !TextUtils.isEmpty(product.one_buy_status) && product.one_buy_status.equals("1")) {
            productManager.loadProduct(this, productId);
        }
        productManager.loadCount(ProductDetailActivity.this);
        LocalBroadcastManager.getInstance(ProductDetailActivity.this).sendBroadcast(new Intent("EGG_MAIN_ACTIVITY").putExtra("getCartCountCustom", true));
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerRefreshReceiver in onCreate, so broadcasts no longer reach a
        // destroyed screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    // ============================================================================================
    //
    // controller callbacks
    //
    // ============================================================================================

    @Override
    public void onFirstIconClick() {
        // The first title icon opens the main screen through MainRouter, passing an empty string.
        MainRouter.openMain(this, "");
    }

    @Override
    public void onSecondIconClick() {
        KefuChatHelper.startKefuChat(this);
    }

    @Override
    protected void onPreDestroy() {
        // adView is created only after a product loads, so it can still be null here.
        if (adView != null){
            adView.stop();
        }
        // Cancels the presenter's outstanding requests so no callback touches this screen's views
        // after teardown.
        productManager.cancelAll();
    }
}

/*
 * Shows one product. It reads the goods id from the launching intent, requests the product detail
 * through ShopService and loads a product page into the web view. When the detail arrives, it
 * fills names, prices, stock and the SKU label strip, then selects the first investment term. The
 * user changes the quantity with two pairs of minus/plus buttons and picks a 90, 180 or 360 term.
 * Each change goes through updateQuantityAndTotals, which clamps the quantity and recomputes
 * totals. detail, quantity and investmentPrice are the state these steps share. Totals stay
 * untouched until detail is loaded, and two overlays (SKU selection and investment) are shown or
 * hidden by clicks.
 */
package com.bellemex.eggproject.activity.cornucopia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.applibrary.glide.ImageLoader;
import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.MainRouter;
import com.bellemex.eggproject.base.activity.BaseActionBarActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.CustomDetail;
import com.bellemex.eggproject.entity.CustomProductDetail;
import com.bellemex.eggproject.entity.SkuListData;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.network.api.ShopService;
import com.bellemex.eggproject.util.KefuChatHelper;
import com.bellemex.eggproject.util.PriceFormatter;
import com.bellemex.eggproject.util.UrlBuilder;
import com.bellemex.eggproject.widget.ProgressWebView;
import com.bellemex.eggproject.widget.labellistview.LabelListView;
import com.bellemex.eggproject.widget.labellistview.base.OnLabelClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CustomProductDetailActivity extends BaseActivity implements BaseActionBarActivity.IconClickListener {


    @Bind(R.id.web_product_detail)
    ProgressWebView web_product_detail;
    @Bind(R.id.iv_product)
    ImageView iv_product;
    @Bind(R.id.iv_select_product)
    ImageView iv_select_product;
    @Bind(R.id.tv_product_name)
    TextView tv_product_name;
    @Bind(R.id.tv_select_price)
    TextView tv_select_price;
    @Bind(R.id.tv_select_text)
    TextView tv_select_text;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_marker_price)
    TextView tv_marker_price;
    @Bind(R.id.tv_select)
    TextView tv_select;
    @Bind(R.id.tv_store_num)
    TextView tv_store_num;
    @Bind(R.id.tv_store)
    TextView tv_store;
    @Bind(R.id.tv_select_store)
    TextView tv_select_store;
    @Bind(R.id.tv_slect_store_num)
    TextView tv_slect_store_num;
    @Bind(R.id.tv_investment_price)
    TextView tv_investment_price;
    @Bind(R.id.tv_investment_rate)
    TextView tv_investment_rate;
    @Bind(R.id.tv_earning)
    TextView tv_earning;
    @Bind(R.id.tv_real_price)
    TextView tv_real_price;
    @Bind(R.id.tv_buy)
    TextView tv_buy;
    @Bind(R.id.rl_select_group)
    RelativeLayout rl_select_group;
    @Bind(R.id.rl_investment_group)
    RelativeLayout rl_investment_group;
    @Bind(R.id.label_list_view)
    LabelListView label_list_view;
    /**
     * Order is significant: indices 0, 1 and 2 in showInvestment map to the 90, 180 and 360 views
     * in this order.
     */
    @Bind({R.id.tv_investment_90,R.id.tv_investment_180,R.id.tv_investment_360})
    TextView[] tv_investment;

    /**
     * Null when the intent carries no "goods_id" extra.
     */
    private String goodsId;
    /**
     * Starts at 1. updateQuantityAndTotals keeps it at least 1 and, once detail is known, no more
     * than store_nums.
     */
    private int quantity=1;
    /**
     * Null until loadDetail receives a response whose error is "0". Several methods check for null
     * before reading it.
     */
    private CustomDetail detail;
    /**
     * The price entry (element 0) of the currently chosen term, set by showInvestment and
     * multiplied by quantity for the real total.
     */
    private String investmentPrice;
    /**
     * Backs the label strip. Its indices are the positions passed to onLabelClick, and each entry
     * carries the colours the strip draws.
     */
    public ArrayList<SkuListData> skuList = new ArrayList <>();

    /**
     * Order matters: views are bound right after setContentView and before any field is used.
     * goodsId is read before loadDetail and the web view load use it. The label listener is
     * installed before the detail can fill the strip.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_custom_product_detail);
        ButterKnife.bind(this);
        inflateIconModel();
        setTitleWithIcons("", R.mipmap.mn_icon1_1, R.mipmap.bt_icon_kf);
        setIconListener(this);
        readGoodsId();
        initDefaults();
        setupLabelList();
        registerProductReceiver();
        loadDetail();
        web_product_detail.loadUrl("http://n2.shop.example/v1/ProductDetail.html?proid=" + goodsId);
    }


    /**
     * getStringExtra returns null when the extra is missing, and both the request and the page
     * address then use that null.
     */
    private void readGoodsId() {
        goodsId = getIntent().getStringExtra("goods_id");
    }

    private void initDefaults() {
    }

    /**
     * On a label tap, the colours on every entry are reset and then set on the tapped one. The
     * list is passed back to setData so the strip redraws, and the selection texts are updated.
     * position must be a valid index into skuList.
     */
    private void setupLabelList() {
        label_list_view.setOnClickListener(new OnLabelClickListener() {
            @Override
            public void onLabelClick(String str, int position) {
                for(SkuListData data:skuList){
                    data.textColor = "";
                    data.strokeColor = "";
                }
                skuList.get(position).textColor = "";
                skuList.get(position).strokeColor = "";
                label_list_view.setData(skuList);
                tv_select.setText(String.format("",skuList.get(position).sku_key));
                tv_select_text.setText(String.format("",skuList.get(position).sku_key));
            }
        });
    }

    private BroadcastReceiver productReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Registered with the process-local LocalBroadcastManager under this action string. onDestroy
     * unregisters the same receiver instance.
     */
    private void registerProductReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("EGG_CUSTOM_PRODUCT_DETAIL_ACTIVITY");
        LocalBroadcastManager.getInstance(this).registerReceiver(productReceiver, intentFilter);
    }

    /**
     * ProgressSubscriber is given this activity and true alongside the listener. onNext casts the
     * result to CustomProductDetail and ignores any response whose error is not "0".
     */
    private void loadDetail() {
        ShopService.getInstance().loadProductDetail(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                CustomProductDetail data = (CustomProductDetail) o;
                if(data.error.equals("0")){
                    detail = data.data;
                    // A stock of "0" only greys the buy button; the button stays clickable.
                    if(detail.store_nums.equals("0")){
                        tv_buy.setBackgroundColor(getResources().getColor(R.color.gray));
                    }
                    // The same image goes into the main view and the selection panel's thumbnail.
                    ImageLoader.getInstance().loadImage(CustomProductDetailActivity.this, UrlBuilder.toAbsoluteUrl(data.data.image),iv_product);
                    ImageLoader.getInstance().loadImage(CustomProductDetailActivity.this, UrlBuilder.toAbsoluteUrl(data.data.image),iv_select_product);
                    tv_product_name.setText(data.data.name);
                    tv_price.setText(String.format("", PriceFormatter.formatPrice(data.data.sell_price)));
                    tv_select_price.setText(String.format("", PriceFormatter.formatPrice(data.data.sell_price)));
                    tv_marker_price.setText(data.data.market_price);
                    // Strikes through the market price shown beside the sell price.
                    tv_marker_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    // The first SKU's key decides the initial selection text: an empty key shows a
                    // fixed default label instead.
                    if (!CollectionUtils.isEmpty(data.data.spec_select_list.sku_list)) {
                        if (TextUtils.isEmpty(data.data.spec_select_list.sku_list.get(0).sku_key)) {
                            tv_select.setText("已选: “默认”");
                            tv_select_text.setText("已选: “默认”");
                        }else {
                            tv_select.setText(String.format("", data.data.spec_select_list.sku_list.get(0).sku_key));
                            tv_select_text.setText(String.format("", data.data.spec_select_list.sku_list.get(0).sku_key));
                        }
                        // Empty keys are replaced before the entries are appended to skuList.
                        // Entry 0 is then given the selected colours, matching the text chosen
                        // above.
                        for(SkuListData skuListData:data.data.spec_select_list.sku_list){
                            if(TextUtils.isEmpty(skuListData.sku_key)){
                                skuListData.sku_key = "";
                            }
                            skuListData.textColor = "";
                            skuListData.strokeColor = "";
                            skuList.add(skuListData);
                        }
                        skuList.get(0).textColor = "";
                        skuList.get(0).strokeColor = "";
                        label_list_view.setData(skuList);
                    }
                    tv_store_num.setText(String.format("", data.data.store_nums));
                    tv_slect_store_num.setText(String.format("", data.data.store_nums));
                    // Runs after detail is set, so it highlights the 90 term, fills price and
                    // rate, sets investmentPrice and computes the first totals.
                    showInvestment(0);
                }
            }
        }, this, true), goodsId);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing with registerProductReceiver in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(productReceiver);
        super.onDestroy();
    }

    @Override
    public void onFirstIconClick() {
        MainRouter.openMain(this, "");
    }

    @Override
    public void onSecondIconClick() {/*客服*/
        KefuChatHelper.startKefuChat(this);
    }

    /**
     * No lower check here: quantity may reach 0 briefly. For example, 1 goes to 0, and
     * updateQuantityAndTotals resets it to 1.
     */
    @OnClick(R.id.tv_subtract)
    public void subtract(){
        quantity--;
        updateQuantityAndTotals();
    }

    @OnClick(R.id.tv_add)
    public void add(){
        quantity++;
        updateQuantityAndTotals();
    }

    /**
     * Same as subtract, but triggered from the selection panel. Both pairs of buttons share the
     * single quantity field.
     */
    @OnClick(R.id.tv_select_subtract)
    public void subtractSelect(){
        quantity--;
        updateQuantityAndTotals();
    }

    @OnClick(R.id.tv_select_add)
    public void addSelect(){
        quantity++;
        updateQuantityAndTotals();
    }

    @OnClick(R.id.rl_select_group)
    public void closeSelect() {
        rl_select_group.setVisibility(View.GONE);
    }

    @OnClick(R.id.rl_investment_group)
    public void investmentGroup() {
        rl_investment_group.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_select_close)
    public void clickSelectImage(){
        rl_select_group.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_select)
    public void showSelect() {
        rl_select_group.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rl_select_child)//为了不让选中商品时的点击事件传递至父控件
    public void selectChild() {

    }

    @OnClick(R.id.rl_investment_child)
    public void investmentChild(){

    }

    @OnClick(R.id.tv_investment_90)
    public void investment90(){
        showInvestment(0);
    }

    @OnClick(R.id.tv_investment_180)
    public void investment180(){
        showInvestment(1);
    }

    @OnClick(R.id.tv_investment_360)
    public void investment360(){
        showInvestment(2);
    }

    /**
     * The selection overlay is always hidden, while the investment overlay flips between shown and
     * hidden.
     */
    @OnClick(R.id.rl_bottom)
    public void clickBottom() {
        if(rl_select_group.getVisibility() == View.VISIBLE){
            rl_select_group.setVisibility(View.GONE);
        }
        if(rl_investment_group.getVisibility() == View.VISIBLE){
            rl_investment_group.setVisibility(View.GONE);
        }else {
            rl_investment_group.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_buy)
    public void buy(){
        if(detail != null && Integer.valueOf(detail.store_nums) == 0){
        }
    }

    /**
     * Highlights entry i with the red style and the other two with the black style; the loop
     * assumes tv_investment holds exactly three views. If detail is loaded, it shows the chosen
     * term's element 0 as the price and element 1 as the rate. For example, i = 1 reads
     * investment_180. Totals are recomputed either way.
     */
    private void showInvestment(int i){
        for (int j = 0 ;j < 3;j++){
            if(i == j){
                tv_investment[j].setBackgroundResource(R.drawable.red_raduis_shape);
                tv_investment[j].setTextColor(getResources().getColor(R.color.red));
            }else {
                tv_investment[j].setBackgroundResource(R.drawable.black_raduis_shape);
                tv_investment[j].setTextColor(getResources().getColor(R.color.fml_title_black));

            }
        }
        if(detail!=null){
            switch (i){
                case 0:
                    tv_investment_price.setText(detail.detail.investment_90[0]);
                    tv_investment_rate.setText(detail.detail.investment_90[1]);
                    investmentPrice = detail.detail.investment_90[0];
                    break;
                case 1:
                    tv_investment_price.setText(detail.detail.investment_180[0]);
                    tv_investment_rate.setText(detail.detail.investment_180[1]);
                    investmentPrice = detail.detail.investment_180[0];
                    break;
                case 2:
                    tv_investment_price.setText(detail.detail.investment_360[0]);
                    tv_investment_rate.setText(detail.detail.investment_360[1]);
                    investmentPrice = detail.detail.investment_360[0];
                    break;
            }
        }
        updateQuantityAndTotals();
    }

    /**
     * The lower clamp runs even before detail is loaded, so quantity never stays below 1. The
     * upper check undoes only one step. For example, with store_nums "5" and quantity 5, add makes
     * it 6, which goes back to 5 with a toast and leaves the texts unchanged. Otherwise both
     * quantity views and both totals are updated.
     */
    public void updateQuantityAndTotals(){
        if(quantity<1){
            quantity = 1;
        }
        // nothing to compute until the product detail has been loaded
        if(detail == null){
            return;
        }
        if(quantity>Integer.valueOf(detail.store_nums)){
            quantity--;
            ToastUtils.showToast(this,"已达最大库存");
        }else {
            tv_store.setText(String.format("", quantity));
            tv_select_store.setText(String.format("", quantity));
            // BigDecimal multiplies exactly and keeps the price's scale. For example, "12.50"
            // times 3 gives "37.50".
            String marketTotal = ""+new BigDecimal(detail.market_price).multiply(new BigDecimal(quantity));
            // Uses the price of the currently selected term, which showInvestment stores in
            // investmentPrice.
            String realTotal = ""+new BigDecimal(investmentPrice).multiply(new BigDecimal(quantity));
            tv_earning.setText(marketTotal);
            tv_real_price.setText(String.format("",realTotal));
        }
    }

}

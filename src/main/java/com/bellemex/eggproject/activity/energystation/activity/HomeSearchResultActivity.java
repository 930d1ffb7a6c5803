/*
 * Shows a paged product list for either a typed keyword or a chosen category, with a cart badge
 * and a drop-down category grid. IndexPresenter does the loading and reports back through three
 * listeners set in initController, which fill the grid, update the badge and append products.
 * page, pageCount and goodsList form the paging state: every new query goes through
 * resetGoodsList, and appendGoods advances page after each non-empty response. A local broadcast
 * lets other screens ask for a fresh badge count or a reload of the current page.
 */
package com.bellemex.eggproject.activity.energystation.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.bellemex.eggproject.activity.energystation.adapter.SearchResultAdapter;
import com.bellemex.eggproject.activity.energystation.adapter.TopMenuAdapter;
import com.bellemex.eggproject.activity.energystation.presenter.IndexPresenter;
import com.bellemex.eggproject.base.activity.BaseActionBarActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.dao.search.SearchHelper;
import com.bellemex.eggproject.entity.GoodList;
import com.bellemex.eggproject.entity.GoodsListCustomRep;
import com.bellemex.eggproject.entity.IndexCustomRep;
import com.bellemex.eggproject.util.UrlBuilder;
import com.bellemex.eggproject.widget.cart.CartView;
import com.bellemex.eggproject.widget.pullToRefresh.OnRefreshListener;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshMode;

import java.util.ArrayList;

public class HomeSearchResultActivity extends BaseActivity implements BaseActionBarActivity.SearchListener, OnRefreshListener{

    @Bind(R.id.lv_product)
    PullToRefreshListView lv_product;
    @Bind(R.id.iv_cart)
    ImageView iv_cart;
    @Bind(R.id.rl_top_menu)
    RelativeLayout rl_top_menu;
    @Bind(R.id.gv_menu)
    GridView gv_menu;
    @Bind(R.id.tv_red)
    TextView tv_red;
    @Bind(R.id.rl_icon)
    RelativeLayout rl_icon;
    @Bind(R.id.iv_icon)
    ImageView iv_icon;
    @Bind(R.id.cv_cart)
    CartView cv_cart;
    @Bind(R.id.tv_action_title)
    TextView tv_action_title;
    /**
     * Category sent to the loader; "0" is used both for keyword searches and for the mapped catId
     * shown in readIntent.
     */
    private String catId;
    private String keyword;
    //page
    private int page = 1;
    private String shopId;
    private IndexPresenter controller;
    /**
     * Single list reused across queries: it is cleared in place and handed to the adapter again
     * rather than replaced.
     */
    private ArrayList<GoodList> goodsList;
    private SearchResultAdapter goodsAdapter;
    private TopMenuAdapter menuAdapter;
    /**
     * Total pages reported by the last response; 0 until one arrives, which blocks onLoadMore.
     */
    private int pageCount;

    /**
     * These defaults are overwritten in readIntent, so shopId ends up as whatever the "shop_id"
     * extra holds, possibly null.
     */
    public HomeSearchResultActivity() {
        catId = "0";
        keyword = "";
        shopId = "1";
        goodsList = new ArrayList<GoodList>();
        pageCount = 0;
    }

    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("EGG_SEARCH_RESULT_ACTIVITY");
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, filter);
    }


    /**
     * Both flags can be set in one intent; a store refresh reloads the current page value, which
     * appends to the list instead of replacing it.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("isRefresh",false)) {
                controller.loadCount(HomeSearchResultActivity.this);
            }
            if (intent.getBooleanExtra("refreshStore",false)) {
                controller.loadGoodsList(HomeSearchResultActivity.this,catId,keyword,page,shopId);
            }
        }
    };

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home_search_result_layout);
        ButterKnife.bind(this);
        // The order matters. readIntent sets keyword before it is shown, initController creates
        // the controller that later steps use, and setupAdapters creates goodsAdapter before
        // setupListeners attaches to it.
        readIntent();
        inflateSearchModel();
        setSearchContent(keyword, R.mipmap.zxlb_icon);
        setSearchListener(this);
        initController();
        setupAdapters();
        setupListeners();
        registerRefreshReceiver();

        // The three loads run independently; each result arrives through the listeners wired in
        // initController.
        controller.loadIndex(this);
        controller.loadCount(this);
        controller.loadGoodsList(this, catId, keyword, page, shopId);

    }

    /**
     * Listeners reference menuAdapter and goodsAdapter, which exist only after setupAdapters, so
     * callbacks must not arrive before it runs.
     */
    private void initController() {
        controller = new IndexPresenter();
        controller.setCountListener(new IndexPresenter.CountListener() {

            @Override
            public void onCount(int count) {
                showRedBadge(count);
            }
        });
        controller.setIndexListener(new IndexPresenter.IndexListener() {
            @Override
            public void onIndexLoaded(ArrayList<IndexCustomRep> indexList) {
                menuAdapter.setMenus(indexList);
            }
        });

        controller.setGoodsListListener(new IndexPresenter.GoodsListListener() {
            @Override
            public void onGoodsListLoaded(GoodsListCustomRep data) {
                appendGoods(data);
            }
        });


    }

    /**
     * Resets the search box text, then appends one page. Example: page_count "3" with 10 goods
     * adds them, sets pageCount to 3 and page from 1 to 2. page_count "0" with no goods shows a
     * "no such product" toast. A non-zero count with an empty list updates pageCount but leaves
     * page unchanged. page_count must be a decimal string or Integer.valueOf throws.
     */
    private void appendGoods(GoodsListCustomRep data) {
        setSearchContent(keyword, R.mipmap.zxlb_icon);
        if (data.page_count.equals("0") && CollectionUtils.isEmpty(data.goods_list)) {
            ToastUtils.showToast(this, "没有该商品");
        } else {
            pageCount = Integer.valueOf(data.page_count);
            if (!CollectionUtils.isEmpty(data.goods_list)) {
                goodsList.addAll(data.goods_list);
                goodsAdapter.setGoods(goodsList);
                goodsAdapter.notifyDataSetChanged();
                page++;
            }
        }
    }


    /**
     * Starts over at page 1 and asks for it; onRefreshComplete is called right after the request
     * is sent, not when data returns.
     */
    @Override
    public void onRefresh() {
        resetGoodsList();
        controller.loadGoodsList(this, catId, keyword, page, shopId);
        lv_product.onRefreshComplete();
    }

    /**
     * With pageCount 3, after pages 1 to 3 have loaded page is 4, so no request is made; before
     * any response pageCount is 0 and nothing loads.
     */
    @Override
    public void onLoadMore() {
        if(page<=pageCount){
            controller.loadGoodsList(this, catId, keyword, page, shopId);
        }
        lv_product.onRefreshComplete();
    }

    /**
     * Any return, including from the cart opened with request code 1, refetches the badge count
     * whatever the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        controller.loadCount(this);
    }

    /**
     * Toggles the category grid, but only once the presenter has categories; otherwise shows a "no
     * more categories" toast.
     */
    @Override
    public void onRightClick() {
        if(CollectionUtils.isEmpty(controller.getIndexList())){
            ToastUtils.showToast(this,"暂无更多分类");
            return;
        }
        if (rl_top_menu.getVisibility() == View.GONE) {
            rl_top_menu.setVisibility(View.VISIBLE);
        } else {
            rl_top_menu.setVisibility(View.GONE);
        }
    }
    /**
     * A new keyword keeps the current catId, restarts paging and records the query in the search
     * history database.
     */
    @Override
    public void onSearchSubmit(String s) {
        keyword=s;
        resetGoodsList();
        controller.loadGoodsList(this,catId,keyword,page,shopId);
        SearchHelper.getInstance().openDb(this).insert(s);
    }

    @OnClick(R.id.iv_cart)
    public void cart() {
        Intent intent = new Intent(this, ShoppingCartActivity.class);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.rl_top_menu)
    public void onClickTopMenuGroup() {
        rl_top_menu.setVisibility(View.GONE);
    }

    /**
     * catId "-1" marks a keyword search: category becomes "0", the keyword is taken from the
     * extras and the header is hidden. Otherwise the keyword stays empty, catId "100000000" is
     * also mapped to "0", and the header shows the passed icon and tag. The "catId" extra must be
     * present or equals throws.
     */
    private void readIntent() {
        Intent intent = getIntent();
        catId=intent.getStringExtra("catId");
        shopId=intent.getStringExtra("shop_id");
        if(catId.equals("-1")){
            catId="0";
            keyword=intent.getStringExtra("keyword");
            rl_icon.setVisibility(View.GONE);
        }else{
            if(catId.equals("100000000")){
                catId="0";
            }
            showHeader(intent.getStringExtra("icon"),intent.getStringExtra("tag"));
        }
    }

    public void showHeader(String imgUrl,String text){
        rl_icon.setVisibility(View.VISIBLE);
        tv_action_title.setText(text);
        ImageLoader.getInstance().loadImage(this, imgUrl, iv_icon);
    }

    /**
     * Must run before any new query so the request asks for page 1 and results do not mix with the
     * previous query's list.
     */
    private void resetGoodsList() {
        page=1;
        goodsList.clear();
        goodsAdapter.setGoods(goodsList);
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * A grid pick replaces the category but keeps the current keyword, updates the header from the
     * chosen entry's image and name, closes the grid and reloads from page 1.
     */
    private void setupListeners() {
        cv_cart.setIAddListener(new CartView.OnAddListener() {
            @Override
            public void onAdd() {
                controller.loadCount(HomeSearchResultActivity.this);
            }
        });
        goodsAdapter.setBuyListener(new SearchResultAdapter.OnBuyClickListener() {
            @Override
            public void onBuyClick(GoodList goods) {
                cv_cart.setStoreNumber(goods.store_nums);
                cv_cart.setBottomMenu(goods);
            }
        });
        gv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectMenuItem(position);
                catId=controller.getIndexList().get(position).id;
                showHeader(UrlBuilder.toAbsoluteUrl(controller.getIndexList().get(position).image),controller.getIndexList().get(position).name);
                rl_top_menu.setVisibility(View.GONE);
                resetGoodsList();
                controller.loadGoodsList(HomeSearchResultActivity.this, catId, keyword, page, shopId);
            }
        });
    }
    private void setupAdapters() {
        menuAdapter = new TopMenuAdapter(this);
        goodsAdapter=new SearchResultAdapter(this);
        // BOTH enables pull-down and pull-up, which reach onRefresh and onLoadMore through the
        // listener set on the next line.
        lv_product.setMode(PullToRefreshMode.BOTH);
        lv_product.setRefreshListener(this);
        gv_menu.setAdapter(menuAdapter);
        lv_product.setAdapter(goodsAdapter);
    }

    /**
     * Keeps at most one category marked selected: all flags are cleared before the chosen one is
     * set, then the grid redraws.
     */
    private void selectMenuItem(int position) {
        for (IndexCustomRep temp: controller.getIndexList()) {
            temp.isSelected = false;
        }
        controller.getIndexList().get(position).isSelected = true;
        menuAdapter.notifyDataSetChanged();
    }


    /**
     * 显示红色提示徽章
     */
    private void showRedBadge(int count) {
        // Zero or negative counts hide the badge; positive counts show the number, for example 5
        // as "5".
        if (count > 0) {
            tv_red.setVisibility(View.VISIBLE);
            tv_red.setText(String.format("%d", count));
        } else {
            tv_red.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels outstanding presenter requests so their listeners do not run against a closing
     * activity.
     */
    @Override
    protected void onPreDestroy() {
        controller.cancelAll();
    }
}

/*
 * Runs the home screen: a search title bar over a pull-to-refresh product list backed by
 * HomeAdapter, with a bottom menu and a six-item top menu laid over it. Tapping a list item shows
 * the bottom menu, the title's right icon toggles the top menu, and tapping either menu's
 * background view hides it. Choosing a top-menu item shows only that item's marker icon. View
 * lookup and click wiring come from ButterKnife.bind, which must run before any of these fields is
 * read.
 */
package com.bellemex.eggproject.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.adapter.HomeAdapter;
import com.bellemex.eggproject.base.activity.BaseActionBarActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.widget.pullToRefresh.OnRefreshListener;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshMode;

/**
 * 主页
 */

public class HomeListActivity extends BaseActivity implements BaseActionBarActivity.SearchListener, OnRefreshListener {

    @Bind(R.id.lv_product)
    PullToRefreshListView lv_product;
    @Bind(R.id.iv_cart)
    ImageView iv_cart;
    @Bind(R.id.rl_bottom_menu)
    RelativeLayout rl_bottom_menu;
    @Bind(R.id.rl_top_menu)
    RelativeLayout rl_top_menu;
    @Bind(R.id.view_background)
    View view_background;
    @Bind(R.id.view_top_menu_background)
    View view_top_menu_background;
    @Bind(R.id.ll_add_to_cart)
    LinearLayout ll_add_to_cart;
    @Bind(R.id.tv_direct_purchase)
    TextView tv_direct_purchase;
    @Bind(R.id.iv_button_add)
    ImageView tv_button_add;
    @Bind(R.id.iv_button_reduce)
    ImageView tv_button_reduce;
    /**
     * The order of mTopMenu follows this id list; bind replaces the six-slot array with the rows
     * it finds.
     */
    @Bind({R.id.rl_top_menu1,
            R.id.rl_top_menu2,
            R.id.rl_top_menu3,
            R.id.rl_top_menu4,
            R.id.rl_top_menu5,
            R.id.rl_top_menu6,})
    RelativeLayout[] mTopMenu = new RelativeLayout[6];

    /**
     * mTopMenuIcon[i] is the marker for rl_top_menu(i+1), and highlightTopMenu depends on this
     * order.
     */
    @Bind({R.id.iv_top_icon1,
            R.id.iv_top_icon2,
            R.id.iv_top_icon3,
            R.id.iv_top_icon4,
            R.id.iv_top_icon5,
            R.id.iv_top_icon6,})
            //顶部导航选中标志
    ImageView[] mTopMenuIcon = new ImageView[6];


    private HomeAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home_list_layout);
        ButterKnife.bind(this);
        inflateSearchModel();
        setSearchListener(this);
        setRightIcon(R.mipmap.zxlb_icon);
        // setUpListView must run before setUpItemClickListener. The latter calls adapter.setListener,
        // and adapter is created only in setUpListView.
        setUpListView();
        setUpItemClickListener();
    }

    private void setUpItemClickListener() {

        adapter.setListener(new HomeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(Object data) {
                showBottomMenu(data);
            }
        });
    }

    /**
     * data is not read; the only change is that the bottom menu becomes visible.
     */
    private void showBottomMenu(Object data) {

        rl_bottom_menu.setVisibility(View.VISIBLE);

    }

    /**
     * Hides the bottom menu if it is shown, then flips the top menu, so the bottom menu is always
     * hidden afterwards. If the bottom menu is shown and the top is hidden, the call ends with the
     * top shown and the bottom hidden; if the top is shown, both end hidden.
     */
    @Override
    public void onRightClick() {

        if (rl_bottom_menu.getVisibility() == View.VISIBLE) {
            rl_bottom_menu.setVisibility(View.GONE);
        }
        if (rl_top_menu.getVisibility() == View.VISIBLE) {
            rl_top_menu.setVisibility(View.GONE);
        } else {

            rl_top_menu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSearchSubmit(String content) {

    }

    private void setUpListView() {

        adapter = new HomeAdapter(this);
        // BOTH lets the list call both onRefresh and onLoadMore on this activity.
        lv_product.setMode(PullToRefreshMode.BOTH);
        lv_product.setRefreshListener(this);
        lv_product.setAdapter(adapter);
    }

    /**
     * Tapping the backdrop behind the bottom menu closes it; the binder attaches this method
     * through a debouncing listener.
     */
    @OnClick(R.id.view_background)
    public void onClickBottomMenuGroup() {

        rl_bottom_menu.setVisibility(View.GONE);
    }

    @OnClick(R.id.view_top_menu_background)
    public void onClickTopMenuGroup() {
        rl_top_menu.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_add_to_cart)
    public void addToCart() {

    }

    @OnClick(R.id.tv_direct_purchase)
    public void directPurchase() {

    }

    @OnClick(R.id.iv_button_add)
    public void addProduct() {

    }

    @OnClick(R.id.iv_button_reduce)
    public void reduceProduct() {

    }

    @OnClick(R.id.rl_top_menu1)
    public void clickTopMenu1() {
        // Each clickTopMenuN passes N-1, the zero-based index of its icon in mTopMenuIcon.
        highlightTopMenu(0);
    }

    @OnClick(R.id.rl_top_menu2)
    public void clickTopMenu2() {
        highlightTopMenu(1);


    }

    @OnClick(R.id.rl_top_menu3)
    public void clickTopMenu3() {
        highlightTopMenu(2);


    }

    @OnClick(R.id.rl_top_menu4)
    public void clickTopMenu4() {
        highlightTopMenu(3);


    }

    @OnClick(R.id.rl_top_menu5)
    public void clickTopMenu5() {
        highlightTopMenu(4);


    }

    @OnClick(R.id.rl_top_menu6)
    public void clickTopMenu6() {
        highlightTopMenu(5);


    }


    @Override
    public void onRefresh() {

        // Ends the refresh straight away; no products are reloaded.
        lv_product.onRefreshComplete();

    }

    @Override
    public void onLoadMore() {

        lv_product.onRefreshComplete();
    }

    /**
     * @param position 顶部菜单点亮
     */

    private void highlightTopMenu(int position) {

        // Shows the icon at position and hides all the others. For position 2, iv_top_icon3
        // becomes visible and the other five go GONE. A position outside 0 to 5 never equals i, so
        // every icon is hidden and no index error occurs.
        int size = mTopMenuIcon.length;
        for (int i = 0; i < size; i++) {

            if (i == position) {
                mTopMenuIcon[position].setVisibility(View.VISIBLE);
            } else {
                mTopMenuIcon[i].setVisibility(View.GONE);
            }
        }
    }
}

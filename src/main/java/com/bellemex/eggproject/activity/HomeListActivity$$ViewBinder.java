/*
 * Wires HomeListActivity to its layout and its clicks. bind looks up each view in source by id,
 * failing with an exception if one is absent, casts it to its field's type and, for clickable
 * views, installs a ButterKnife debouncing listener that calls the matching method on target. Each
 * of the six top-menu rows is looked up twice: once to attach clickTopMenu1 to clickTopMenu6, and
 * again to fill mTopMenu. mTopMenuIcon collects the six icons in the same order. unbind nulls
 * every field that bind set.
 */
package com.bellemex.eggproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;

public class HomeListActivity$$ViewBinder<T extends HomeListActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Single views are found by id, then cast to the field's declared type, for example
    // PullToRefreshListView for lv_product.
    view = finder.findRequiredView(source, R.id.lv_product, "field 'lv_product'");
    target.lv_product = finder.castView(view, R.id.lv_product, "field 'lv_product'");
    view = finder.findRequiredView(source, R.id.iv_cart, "field 'iv_cart'");
    target.iv_cart = finder.castView(view, R.id.iv_cart, "field 'iv_cart'");
    view = finder.findRequiredView(source, R.id.rl_bottom_menu, "field 'rl_bottom_menu'");
    target.rl_bottom_menu = finder.castView(view, R.id.rl_bottom_menu, "field 'rl_bottom_menu'");
    view = finder.findRequiredView(source, R.id.rl_top_menu, "field 'rl_top_menu'");
    target.rl_top_menu = finder.castView(view, R.id.rl_top_menu, "field 'rl_top_menu'");
    // view_background is kept as a plain View, so it needs no cast; its click calls
    // onClickBottomMenuGroup.
    view = finder.findRequiredView(source, R.id.view_background, "field 'view_background' and method 'onClickBottomMenuGroup'");
    target.view_background = view;
    // ButterKnife's debouncing listener drops a click that comes before the previous click has
    // finished being handled, so one fast double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBottomMenuGroup();
      }
    });
    // The top-menu backdrop works like the bottom one: it is a plain View, and its click calls
    // onClickTopMenuGroup.
    view = finder.findRequiredView(source, R.id.view_top_menu_background, "field 'view_top_menu_background' and method 'onClickTopMenuGroup'");
    target.view_top_menu_background = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTopMenuGroup();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_to_cart, "field 'll_add_to_cart' and method 'addToCart'");
    target.ll_add_to_cart = finder.castView(view, R.id.ll_add_to_cart, "field 'll_add_to_cart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addToCart();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_direct_purchase, "field 'tv_direct_purchase' and method 'directPurchase'");
    target.tv_direct_purchase = finder.castView(view, R.id.tv_direct_purchase, "field 'tv_direct_purchase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.directPurchase();
      }
    });
    // The id is iv_button_add but the field is tv_button_add; the message strings use the field
    // name, so a lookup error names tv_button_add.
    view = finder.findRequiredView(source, R.id.iv_button_add, "field 'tv_button_add' and method 'addProduct'");
    target.tv_button_add = finder.castView(view, R.id.iv_button_add, "field 'tv_button_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addProduct();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_button_reduce, "field 'tv_button_reduce' and method 'reduceProduct'");
    target.tv_button_reduce = finder.castView(view, R.id.iv_button_reduce, "field 'tv_button_reduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reduceProduct();
      }
    });
    // The six top-menu rows get only click listeners here. They are not stored in single fields
    // but are gathered into mTopMenu below.
    view = finder.findRequiredView(source, R.id.rl_top_menu1, "method 'clickTopMenu1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTopMenu1();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_top_menu2, "method 'clickTopMenu2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTopMenu2();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_top_menu3, "method 'clickTopMenu3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTopMenu3();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_top_menu4, "method 'clickTopMenu4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTopMenu4();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_top_menu5, "method 'clickTopMenu5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTopMenu5();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_top_menu6, "method 'clickTopMenu6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTopMenu6();
      }
    });
    // Finder.arrayOf keeps argument order, so mTopMenu[0] is rl_top_menu1 and mTopMenu[5] is
    // rl_top_menu6. This array replaces the one the activity field was initialised with.
    target.mTopMenu = Finder.arrayOf(
        finder.<RelativeLayout>findRequiredView(source, R.id.rl_top_menu1, "field 'mTopMenu'"), 
        finder.<RelativeLayout>findRequiredView(source, R.id.rl_top_menu2, "field 'mTopMenu'"), 
        finder.<RelativeLayout>findRequiredView(source, R.id.rl_top_menu3, "field 'mTopMenu'"), 
        finder.<RelativeLayout>findRequiredView(source, R.id.rl_top_menu4, "field 'mTopMenu'"), 
        finder.<RelativeLayout>findRequiredView(source, R.id.rl_top_menu5, "field 'mTopMenu'"), 
        finder.<RelativeLayout>findRequiredView(source, R.id.rl_top_menu6, "field 'mTopMenu'")
    );
    // The icons follow the same order: mTopMenuIcon[i] is iv_top_icon(i+1). This lets
    // highlightTopMenu(i) light the icon of the row that clickTopMenu(i+1) handles; for example,
    // index 2 is iv_top_icon3, for rl_top_menu3.
    target.mTopMenuIcon = Finder.arrayOf(
        finder.<ImageView>findRequiredView(source, R.id.iv_top_icon1, "field 'mTopMenuIcon'"), 
        finder.<ImageView>findRequiredView(source, R.id.iv_top_icon2, "field 'mTopMenuIcon'"), 
        finder.<ImageView>findRequiredView(source, R.id.iv_top_icon3, "field 'mTopMenuIcon'"), 
        finder.<ImageView>findRequiredView(source, R.id.iv_top_icon4, "field 'mTopMenuIcon'"), 
        finder.<ImageView>findRequiredView(source, R.id.iv_top_icon5, "field 'mTopMenuIcon'"), 
        finder.<ImageView>findRequiredView(source, R.id.iv_top_icon6, "field 'mTopMenuIcon'")
    );
  }

  /**
   * Clears each field, arrays included. After unbind mTopMenuIcon is null, so highlightTopMenu
   * must not run until bind is called again.
   */
  @Override public void unbind(T target) {
    target.lv_product = null;
    target.iv_cart = null;
    target.rl_bottom_menu = null;
    target.rl_top_menu = null;
    target.view_background = null;
    target.view_top_menu_background = null;
    target.ll_add_to_cart = null;
    target.tv_direct_purchase = null;
    target.tv_button_add = null;
    target.tv_button_reduce = null;
    target.mTopMenu = null;
    target.mTopMenuIcon = null;
  }
}

/*
 * Connects ProductDetailActivity's annotated view fields to the views in the layout it was given,
 * matching each resource id to a field. Five of those views, the add-to-cart row, the shop button,
 * the bottom cart group, the one-buy button and the more-comments row, also get a click listener
 * that calls the activity's onItemClick. bind must run after the layout is set. unbind sets the
 * same fields back to null so the views are no longer held once the screen goes away.
 */
package com.bellemex.eggproject.activity.energystation.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.widget.MyListView;
import com.bellemex.eggproject.widget.ProgressWebView;
import com.bellemex.eggproject.widget.cart.ProductDetailCartView;

/**
 * Has no state of its own: each call works only on the target and source it is passed, so one
 * instance can serve any ProductDetailActivity.
 */
public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run one after another, so the first missing id stops the bind and the fields after it
   * stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that includes the description string when the id is
    // absent, and castView fails if the view is not the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tv_tag'");
    target.tv_tag = finder.castView(view, R.id.tv_tag, "field 'tv_tag'");
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'lv_comment'");
    target.lv_comment = finder.castView(view, R.id.lv_comment, "field 'lv_comment'");
    view = finder.findRequiredView(source, R.id.tv_rate, "field 'tv_rate'");
    target.tv_rate = finder.castView(view, R.id.tv_rate, "field 'tv_rate'");
    view = finder.findRequiredView(source, R.id.cv_cart, "field 'cv_cart'");
    target.cv_cart = finder.castView(view, R.id.cv_cart, "field 'cv_cart'");
    view = finder.findRequiredView(source, R.id.ll_advertisement, "field 'll_advertisement'");
    target.ll_advertisement = finder.castView(view, R.id.ll_advertisement, "field 'll_advertisement'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_red, "field 'tv_red'");
    target.tv_red = finder.castView(view, R.id.tv_red, "field 'tv_red'");
    // The description names both the field and the click method, so an error message shows the
    // view is needed for both.
    view = finder.findRequiredView(source, R.id.ll_add_cart, "field 'll_add_cart' and method 'onItemClick'");
    target.ll_add_cart = finder.castView(view, R.id.ll_add_cart, "field 'll_add_cart'");
    // ButterKnife's debouncing listener drops rapid repeat taps before the activity's own
    // isDoubleClick check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tv_shop' and method 'onItemClick'");
    target.tv_shop = finder.castView(view, R.id.tv_shop, "field 'tv_shop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_point_price, "field 'tv_point_price'");
    target.tv_point_price = finder.castView(view, R.id.tv_point_price, "field 'tv_point_price'");
    // The layout id rl_bottom_cart_group is stored in the field rl_cart, so the id and the field
    // name differ here.
    view = finder.findRequiredView(source, R.id.rl_bottom_cart_group, "field 'rl_cart' and method 'onItemClick'");
    target.rl_cart = finder.castView(view, R.id.rl_bottom_cart_group, "field 'rl_cart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.rl_right_more, "field 'rl_right_more' and method 'onItemClick'");
    target.rl_right_more = finder.castView(view, R.id.rl_right_more, "field 'rl_right_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_button_two, "field 'll_button_two'");
    target.ll_button_two = finder.castView(view, R.id.ll_button_two, "field 'll_button_two'");
    view = finder.findRequiredView(source, R.id.tv_one_buy, "field 'tv_one_buy' and method 'onItemClick'");
    target.tv_one_buy = finder.castView(view, R.id.tv_one_buy, "field 'tv_one_buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
    // The web view is bound last; the activity loads a page into it straight after binding.
    view = finder.findRequiredView(source, R.id.web_product_detail, "field 'web_product_detail'");
    target.web_product_detail = finder.castView(view, R.id.web_product_detail, "field 'web_product_detail'");
  }

  /**
   * Clears every field that bind set; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tv_content = null;
    target.tv_tag = null;
    target.lv_comment = null;
    target.tv_rate = null;
    target.cv_cart = null;
    target.ll_advertisement = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_red = null;
    target.ll_add_cart = null;
    target.tv_shop = null;
    target.tv_point_price = null;
    target.rl_cart = null;
    target.tv_number = null;
    target.rl_right_more = null;
    target.ll_button_two = null;
    target.tv_one_buy = null;
    target.web_product_detail = null;
  }
}

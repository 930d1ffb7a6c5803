/*
 * Connects the search-result activity's fields to the views in its inflated layout. bind looks up
 * each view by resource id, casts it to the field's declared type and assigns it on the target.
 * Two of the views also get click listeners that call the activity's cart() and
 * onClickTopMenuGroup(). unbind nulls the same nine fields, so the activity must be bound before
 * any of them is read.
 */
package com.bellemex.eggproject.activity.energystation.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;

// Generated code from Butter Knife. Do not modify!
public class HomeSearchResultActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.energystation.activity.HomeSearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field or method in that error, which is why it also mentions the click method for iv_cart
    // and rl_top_menu.
    view = finder.findRequiredView(source, R.id.lv_product, "field 'lv_product'");
    target.lv_product = finder.castView(view, R.id.lv_product, "field 'lv_product'");
    view = finder.findRequiredView(source, R.id.iv_cart, "field 'iv_cart' and method 'cart'");
    target.iv_cart = finder.castView(view, R.id.iv_cart, "field 'iv_cart'");
    // A debouncing listener drops a second tap that arrives before the first has been dispatched,
    // so a fast double tap starts the cart screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cart();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_top_menu, "field 'rl_top_menu' and method 'onClickTopMenuGroup'");
    target.rl_top_menu = finder.castView(view, R.id.rl_top_menu, "field 'rl_top_menu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTopMenuGroup();
      }
    });
    view = finder.findRequiredView(source, R.id.gv_menu, "field 'gv_menu'");
    target.gv_menu = finder.castView(view, R.id.gv_menu, "field 'gv_menu'");
    view = finder.findRequiredView(source, R.id.tv_red, "field 'tv_red'");
    target.tv_red = finder.castView(view, R.id.tv_red, "field 'tv_red'");
    view = finder.findRequiredView(source, R.id.rl_icon, "field 'rl_icon'");
    target.rl_icon = finder.castView(view, R.id.rl_icon, "field 'rl_icon'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.cv_cart, "field 'cv_cart'");
    target.cv_cart = finder.castView(view, R.id.cv_cart, "field 'cv_cart'");
    view = finder.findRequiredView(source, R.id.tv_action_title, "field 'tv_action_title'");
    target.tv_action_title = finder.castView(view, R.id.tv_action_title, "field 'tv_action_title'");
  }

  /**
   * Clears every field set in bind so no view reference outlives the layout; click listeners stay
   * on the views themselves.
   */
  @Override public void unbind(T target) {
    target.lv_product = null;
    target.iv_cart = null;
    target.rl_top_menu = null;
    target.gv_menu = null;
    target.tv_red = null;
    target.rl_icon = null;
    target.iv_icon = null;
    target.cv_cart = null;
    target.tv_action_title = null;
  }
}

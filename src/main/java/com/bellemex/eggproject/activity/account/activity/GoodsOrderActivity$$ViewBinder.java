/*
 * Connects GoodsOrderActivity's sixteen view fields to its layout and routes clicks on nine of
 * them to the activity: back, the two order tabs, the filter overlay background, the filter label
 * and the four filter choices. Each listener is a DebouncingOnClickListener, so a tap that comes
 * right after another is dropped. Every lookup is required and fails if the layout lacks the id.
 * unbind only clears the fields.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;

public class GoodsOrderActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.account.activity.GoodsOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back row only finishes the activity.
    view = finder.findRequiredView(source, R.id.ll_model_back, "field 'll_model_back' and method 'back'");
    target.ll_model_back = finder.castView(view, R.id.ll_model_back, "field 'll_model_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    // ll_label gets no listener; the activity only hides it when the screen opens on the integral
    // page.
    view = finder.findRequiredView(source, R.id.ll_label, "field 'll_label'");
    target.ll_label = finder.castView(view, R.id.ll_label, "field 'll_label'");
    // The two tab rows; their handlers switch the visible fragment, the tab text colours and the
    // underline.
    view = finder.findRequiredView(source, R.id.rl_city_order, "field 'rl_city_order' and method 'cityOrder'");
    target.rl_city_order = finder.castView(view, R.id.rl_city_order, "field 'rl_city_order'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cityOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_integral_order, "field 'rl_integral_order' and method 'integralOrder'");
    target.rl_integral_order = finder.castView(view, R.id.rl_integral_order, "field 'rl_integral_order'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.integralOrder();
      }
    });
    // The overlay shown while the filter choices are open; tapping it closes the overlay without
    // changing the filter.
    view = finder.findRequiredView(source, R.id.rl_background, "field 'rl_background' and method 'screenBackground'");
    target.rl_background = finder.castView(view, R.id.rl_background, "field 'rl_background'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.screenBackground();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city_order, "field 'tv_city_order'");
    target.tv_city_order = finder.castView(view, R.id.tv_city_order, "field 'tv_city_order'");
    view = finder.findRequiredView(source, R.id.tv_integral_order, "field 'tv_integral_order'");
    target.tv_integral_order = finder.castView(view, R.id.tv_integral_order, "field 'tv_integral_order'");
    // tv_screen opens the filter overlay and also shows the current tab's filter label.
    view = finder.findRequiredView(source, R.id.tv_screen, "field 'tv_screen' and method 'screen'");
    target.tv_screen = finder.castView(view, R.id.tv_screen, "field 'tv_screen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.screen();
      }
    });
    // The four filter choices; each one closes the overlay and reloads the current tab with its
    // own status code: 0, 1, 2 or 4.
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'all'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.all();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_payment, "field 'tv_no_payment' and method 'noPayment'");
    target.tv_no_payment = finder.castView(view, R.id.tv_no_payment, "field 'tv_no_payment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.noPayment();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wait_delivery, "field 'tv_wait_delivery' and method 'waitDelivery'");
    target.tv_wait_delivery = finder.castView(view, R.id.tv_wait_delivery, "field 'tv_wait_delivery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.waitDelivery();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delivery, "field 'tv_delivery' and method 'delivery'");
    target.tv_delivery = finder.castView(view, R.id.tv_delivery, "field 'tv_delivery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delivery();
      }
    });
    // The tab underlines are plain View fields, so they are stored without castView.
    view = finder.findRequiredView(source, R.id.view_city_order, "field 'view_city_order'");
    target.view_city_order = view;
    view = finder.findRequiredView(source, R.id.view_integral_order, "field 'view_integral_order'");
    target.view_integral_order = view;
    // The two arrow images swap visibility to show whether the filter overlay is open.
    view = finder.findRequiredView(source, R.id.iv_screen, "field 'iv_screen'");
    target.iv_screen = finder.castView(view, R.id.iv_screen, "field 'iv_screen'");
    view = finder.findRequiredView(source, R.id.iv_screen2, "field 'iv_screen2'");
    target.iv_screen2 = finder.castView(view, R.id.iv_screen2, "field 'iv_screen2'");
  }

  /**
   * Nulling all sixteen fields lets the views be released with the activity; the click listeners
   * stay on the views.
   */
  @Override public void unbind(T target) {
    target.ll_model_back = null;
    target.ll_label = null;
    target.rl_city_order = null;
    target.rl_integral_order = null;
    target.rl_background = null;
    target.tv_city_order = null;
    target.tv_integral_order = null;
    target.tv_screen = null;
    target.tv_all = null;
    target.tv_no_payment = null;
    target.tv_wait_delivery = null;
    target.tv_delivery = null;
    target.view_city_order = null;
    target.view_integral_order = null;
    target.iv_screen = null;
    target.iv_screen2 = null;
  }
}

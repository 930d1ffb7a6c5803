/*
 * Looks up the five text views of the payment success screen by id and stores them in the
 * activity's fields, failing through findRequiredView if one is missing. The check and home views
 * also get debouncing click listeners that call check() and home() on the activity. unbind clears
 * the five fields but leaves those listeners set on the views.
 */
package com.bellemex.eggproject.activity.energystation.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;

public class PaymentSuccessActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.energystation.activity.PaymentSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_info_first, "field 'tv_info_first'");
    target.tv_info_first = finder.castView(view, R.id.tv_info_first, "field 'tv_info_first'");
    view = finder.findRequiredView(source, R.id.tv_info_second, "field 'tv_info_second'");
    target.tv_info_second = finder.castView(view, R.id.tv_info_second, "field 'tv_info_second'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    // The same view serves both as the tv_check field and as the target of check(), so one lookup
    // covers both and its description names both.
    view = finder.findRequiredView(source, R.id.tv_check, "field 'tv_check' and method 'check'");
    target.tv_check = finder.castView(view, R.id.tv_check, "field 'tv_check'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.check();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tv_home' and method 'home'");
    target.tv_home = finder.castView(view, R.id.tv_home, "field 'tv_home'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.home();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_info_first = null;
    target.tv_info_second = null;
    target.tv_price = null;
    target.tv_check = null;
    target.tv_home = null;
  }
}

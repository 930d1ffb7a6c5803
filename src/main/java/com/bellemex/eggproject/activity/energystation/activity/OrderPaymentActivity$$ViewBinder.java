/*
 * Looks up the four views of the order payment screen by id and stores them in the activity's
 * lv_order, tv_all_price, pwd_view and rl_pay fields, failing through findRequiredView if one is
 * missing. It also makes a tap on view_background call clickBackground through a debouncing
 * listener, and unbind clears only those four fields.
 */
package com.bellemex.eggproject.activity.energystation.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.widget.MyListView;
import com.bellemex.eggproject.widget.pay.PasswordView;

public class OrderPaymentActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.energystation.activity.OrderPaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lv_order'");
    target.lv_order = finder.castView(view, R.id.lv_order, "field 'lv_order'");
    view = finder.findRequiredView(source, R.id.tv_all_price, "field 'tv_all_price'");
    target.tv_all_price = finder.castView(view, R.id.tv_all_price, "field 'tv_all_price'");
    view = finder.findRequiredView(source, R.id.pwd_view, "field 'pwd_view'");
    target.pwd_view = finder.castView(view, R.id.pwd_view, "field 'pwd_view'");
    view = finder.findRequiredView(source, R.id.rl_pay, "field 'rl_pay'");
    target.rl_pay = finder.castView(view, R.id.rl_pay, "field 'rl_pay'");
    // The background view is looked up only to attach its listener and is kept in no field, which
    // is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.view_background, "method 'clickBackground'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBackground();
      }
    });
  }

  @Override public void unbind(T target) {
    target.lv_order = null;
    target.tv_all_price = null;
    target.pwd_view = null;
    target.rl_pay = null;
  }
}

/*
 * Binds TopUpOrderPaymentActivity's payment list and total-price text by id, casting each view to
 * its field's type; a missing id makes bind fail, and unbind sets both fields back to null.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bellemex.eggproject.R;

public class TopUpOrderPaymentActivity$$ViewBinder<T extends TopUpOrderPaymentActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lv_order'");
    target.lv_order = finder.castView(view, R.id.lv_order, "field 'lv_order'");
    view = finder.findRequiredView(source, R.id.tv_all_price, "field 'tv_all_price'");
    target.tv_all_price = finder.castView(view, R.id.tv_all_price, "field 'tv_all_price'");
  }

  @Override public void unbind(T target) {
    target.lv_order = null;
    target.tv_all_price = null;
  }
}

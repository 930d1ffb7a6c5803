/*
 * Binds and releases the payment WebView field of `GiftBagPaymentActivity` so that it can be
 * reached by id.
 */
package com.bellemex.eggproject.activity.giftbag.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bellemex.eggproject.R;

public class GiftBagPaymentActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.giftbag.activity.GiftBagPaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is required, so binding fails at `bind` if the layout lacks `wv_gift_bag_payment`.
    view = finder.findRequiredView(source, R.id.wv_gift_bag_payment, "field 'wv_gift_bag_payment'");
    target.wv_gift_bag_payment = finder.castView(view, R.id.wv_gift_bag_payment, "field 'wv_gift_bag_payment'");
  }

  @Override
  public void unbind(T target) {
    // Clears the reference so the activity no longer holds the view after unbinding.
    target.wv_gift_bag_payment = null;
  }
}

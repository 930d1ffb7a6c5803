/*
 * Connects GiftShopActivity's lv_shop field to its view: bind finds id lv_shop in source, failing
 * with an exception if it is absent, and casts it to PullToRefreshListView; unbind nulls the
 * field.
 */
package com.bellemex.eggproject.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;

public class GiftShopActivity$$ViewBinder<T extends GiftShopActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_shop, "field 'lv_shop'");
    target.lv_shop = finder.castView(view, R.id.lv_shop, "field 'lv_shop'");
  }

  @Override public void unbind(T target) {
    target.lv_shop = null;
  }
}

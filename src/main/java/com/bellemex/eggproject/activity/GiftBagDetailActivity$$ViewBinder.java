/*
 * Connects GiftBagDetailActivity's lv_bag field to its view: bind finds id lv_bag in source,
 * failing with an exception if it is absent, and casts it to MyListView; unbind nulls the field.
 */
package com.bellemex.eggproject.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.widget.MyListView;

public class GiftBagDetailActivity$$ViewBinder<T extends GiftBagDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_bag, "field 'lv_bag'");
    target.lv_bag = finder.castView(view, R.id.lv_bag, "field 'lv_bag'");
  }

  @Override public void unbind(T target) {
    target.lv_bag = null;
  }
}

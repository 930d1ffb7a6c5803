/*
 * Connects BankListActivity's lv_bank field to its view: bind finds id lv_bank in source, failing
 * with an exception if it is absent, and casts it into the field; unbind sets the field back to
 * null.
 */
package com.bellemex.eggproject.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;

public class BankListActivity$$ViewBinder<T extends BankListActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_bank, "field 'lv_bank'");
    target.lv_bank = finder.castView(view, R.id.lv_bank, "field 'lv_bank'");
  }

  @Override public void unbind(T target) {
    target.lv_bank = null;
  }
}

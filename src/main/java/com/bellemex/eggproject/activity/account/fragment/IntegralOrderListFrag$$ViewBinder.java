/*
 * Connects IntegralOrderListFrag's lv_order field to the view with id lv_order when ButterKnife
 * binds the fragment, and sets the field back to null on unbind so the fragment no longer holds
 * the view.
 */
package com.bellemex.eggproject.activity.account.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;

public class IntegralOrderListFrag$$ViewBinder<T extends IntegralOrderListFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lv_order'");
    target.lv_order = finder.castView(view, R.id.lv_order, "field 'lv_order'");
  }

  @Override public void unbind(T target) {
    target.lv_order = null;
  }
}

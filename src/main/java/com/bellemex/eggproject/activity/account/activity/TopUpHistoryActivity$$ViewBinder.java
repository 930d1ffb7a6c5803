/*
 * Binds TopUpHistoryActivity's pull-to-refresh list by id, casting the found view to the field's
 * type, and nulls that field in unbind; a missing id makes bind fail with the field description.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bellemex.eggproject.R;

public class TopUpHistoryActivity$$ViewBinder<T extends TopUpHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_cash_record, "field 'lv_cash_record'");
    target.lv_cash_record = finder.castView(view, R.id.lv_cash_record, "field 'lv_cash_record'");
  }

  @Override public void unbind(T target) {
    target.lv_cash_record = null;
  }
}

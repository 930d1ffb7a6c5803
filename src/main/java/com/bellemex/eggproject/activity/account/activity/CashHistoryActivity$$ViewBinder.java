/*
 * Finds the required lv_cash_record view in the source and assigns it to CashHistoryActivity's
 * field; unbind sets that field back to null.
 */
package com.bellemex.eggproject.activity.account.activity;

import butterknife.ButterKnife;

import com.bellemex.eggproject.R;

public class CashHistoryActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.account.activity.CashHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws and stops the bind if the layout has no view with this id.
    target.lv_cash_record = finder.castView(finder.findRequiredView(source, R.id.lv_cash_record, "field 'lv_cash_record'"), R.id.lv_cash_record, "field 'lv_cash_record'");
  }

  @Override public void unbind(T target) {
    target.lv_cash_record = null;
  }
}

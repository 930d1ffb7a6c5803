/*
 * Looks up the required lv_bank view of BankListActivity by id into its field and fails with a
 * message naming the field if the view is missing; unbind nulls the field.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bellemex.eggproject.R;

public class BankListActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.account.activity.BankListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_bank, "field 'lv_bank'");
    target.lv_bank = finder.castView(view, R.id.lv_bank, "field 'lv_bank'");
  }

  @Override public void unbind(T target) {
    target.lv_bank = null;
  }
}

/*
 * Connects BindBankCardActivity's four view fields to views found by id, and sends clicks on the
 * commit and bank-name views to commit and bank. Both clickable views are also fields, so each is
 * found once, cast into its field and given a debouncing listener. unbind clears all four fields.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;

public class BindBankCardActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.account.activity.BindBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.et_card_number = finder.castView(finder.findRequiredView(source, R.id.et_card_number, "field 'et_card_number'"), R.id.et_card_number, "field 'et_card_number'");
    target.et_phone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'"), R.id.et_phone, "field 'et_phone'");
    // The same view object is used both as the tv_commit field and as the commit click target.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'commit'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tv_bank_name' and method 'bank'");
    target.tv_bank_name = finder.castView(view, R.id.tv_bank_name, "field 'tv_bank_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bank();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.et_card_number = null;
    target.et_phone = null;
    target.tv_commit = null;
    target.tv_bank_name = null;
  }
}

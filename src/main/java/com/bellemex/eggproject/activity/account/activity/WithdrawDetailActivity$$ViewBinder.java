/*
 * Binds the four text views of WithdrawDetailActivity from the given source by id, and unbind
 * nulls the same four fields so the activity keeps no view references.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bellemex.eggproject.R;

public class WithdrawDetailActivity$$ViewBinder<T extends WithdrawDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a missing id makes findRequiredView fail with the quoted field name
   * in its message. The layout must therefore contain all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
    target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
    view = finder.findRequiredView(source, R.id.tv_note, "field 'tv_note'");
    target.tv_note = finder.castView(view, R.id.tv_note, "field 'tv_note'");
  }

  @Override public void unbind(T target) {
    target.tv_amount = null;
    target.tv_time = null;
    target.tv_balance = null;
    target.tv_note = null;
  }
}

/*
 * Fills TopUpDetailActivity's four text fields from the view tree in source, casting each found
 * view to its field's type, and nulls them again in unbind; no click handlers are attached.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bellemex.eggproject.R;

public class TopUpDetailActivity$$ViewBinder<T extends TopUpDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its description string if the id is missing, so all four ids must be
    // present in act_top_up_detail.
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_payment_no, "field 'tv_payment_no'");
    target.tv_payment_no = finder.castView(view, R.id.tv_payment_no, "field 'tv_payment_no'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
    target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
  }

  @Override public void unbind(T target) {
    target.tv_amount = null;
    target.tv_time = null;
    target.tv_payment_no = null;
    target.tv_balance = null;
  }
}

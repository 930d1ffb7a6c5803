/*
 * Binds WithdrawalActivity's bonus label, amount input and confirm button by id, with a debounced
 * click on the confirm button that calls withdrawal; unbind clears the three fields.
 */
package com.bellemex.eggproject.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bellemex.eggproject.R;

public class WithdrawalActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.WithdrawalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_user_bonus = finder.castView(finder.findRequiredView(source, R.id.tv_user_bonus, "field 'tv_user_bonus'"), R.id.tv_user_bonus, "field 'tv_user_bonus'");
    View view;
    // Debouncing limits quick repeat taps on confirm, each of which would otherwise start another
    // withdrawal request.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'withdrawal'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.withdrawal();
      }
    });
    target.et_bonus = finder.castView(finder.findRequiredView(source, R.id.et_bonus, "field 'et_bonus'"), R.id.et_bonus, "field 'et_bonus'");
  }

  @Override public void unbind(T target) {
    target.tv_user_bonus = null;
    target.tv_ok = null;
    target.et_bonus = null;
  }
}

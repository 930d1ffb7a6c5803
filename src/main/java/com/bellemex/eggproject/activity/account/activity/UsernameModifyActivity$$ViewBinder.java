/*
 * Finds et_username in the inflated layout, casts it and stores it on the target when binding, and
 * clears that field when unbinding.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bellemex.eggproject.R;

public class UsernameModifyActivity$$ViewBinder<T extends UsernameModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_username, "field 'et_username'");
    target.et_username = finder.castView(view, R.id.et_username, "field 'et_username'");
  }

  @Override public void unbind(T target) {
    target.et_username = null;
  }
}

/*
 * Links AccountActivity to its layout: bind finds the set-password row by ID, stores it in
 * rl_set_password and makes clicks on it call setPassword(), while unbind clears the field.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;

public class AccountActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.account.activity.AccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the row is missing from the layout, findRequiredView fails, and the description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.rl_set_password, "field 'rl_set_password' and method 'setPassword'");
    target.rl_set_password = finder.castView(view, R.id.rl_set_password, "field 'rl_set_password'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setPassword();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rl_set_password = null;
  }
}

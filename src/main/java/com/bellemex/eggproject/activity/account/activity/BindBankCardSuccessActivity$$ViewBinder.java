/*
 * Wires a click on the tv_commit view to BindBankCardSuccessActivity.commit through a debouncing
 * listener. No view is stored in a field, so unbind has nothing to clear.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;

public class BindBankCardSuccessActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.account.activity.BindBankCardSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit();
      }
    });
  }

  /**
   * Empty because bind assigned no fields.
   */
  @Override public void unbind(T target) {
  }
}

package com.bellemex.eggproject.activity.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;

// Generated code from Butter Knife. Do not modify!
public class PaymentPasswordSetActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.account.activity.PaymentPasswordSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_aging, "field 'et_aging'");
    target.et_aging = finder.castView(view, R.id.et_aging, "field 'et_aging'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'commit'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.commit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_password = null;
    target.et_aging = null;
    target.tv_commit = null;
  }
}

/*
 * Wires TopUpActivity's views: bind looks up each id in source, casts it into the matching field
 * on target, and attaches debouncing click listeners that forward taps to commit, add and apply.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;

public class TopUpActivity$$ViewBinder<T extends TopUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_top_up, "field 'et_top_up'");
    target.et_top_up = finder.castView(view, R.id.et_top_up, "field 'et_top_up'");
    // findRequiredView fails with this description string if the id is absent, so every id listed
    // here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'commit'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.commit();
      }
    });
    // tv_add and tv_quick get a listener but no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_add, "method 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.add();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_quick, "method 'apply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.apply();
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_top_up = null;
    target.tv_commit = null;
  }
}

/*
 * Connects AboutActivity to its layout: bind looks up the two text views by ID, stores them in the
 * activity's fields and routes clicks on the new-version view to update(), while unbind clears
 * both fields again.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;

public class AboutActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.account.activity.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the ID is absent, so both views must
    // exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tv_quick_update, "field 'tv_quick_update'");
    target.tv_quick_update = finder.castView(view, R.id.tv_quick_update, "field 'tv_quick_update'");
    view = finder.findRequiredView(source, R.id.tv_new_version, "field 'tv_new_version' and method 'update'");
    target.tv_new_version = finder.castView(view, R.id.tv_new_version, "field 'tv_new_version'");
    // The debouncing listener ignores a click that arrives right after another, so update() is not
    // fired twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.update();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_quick_update = null;
    target.tv_new_version = null;
  }
}

/*
 * Looks up the name field, ID field and commit button of AuthenticationActivity by id and stores
 * them in its fields. It also routes debounced button clicks to commit(). Each lookup is required,
 * so a missing view stops binding with a message naming the field.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;

public class AuthenticationActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.account.activity.AuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_id, "field 'et_id'");
    target.et_id = finder.castView(view, R.id.et_id, "field 'et_id'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'commit'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.commit();
        }
      });
  }

  /**
   * Clears the three fields; the click listener set in bind stays on the button.
   */
  @Override public void unbind(T target) {
    target.et_name = null;
    target.et_id = null;
    target.tv_commit = null;
  }
}

/*
 * Connects FindPassWordActivity's six view fields to the views in its layout, and sends taps on
 * the code button to sendCode and taps on the commit button to commit. bind must run after the
 * layout is set, because every lookup is required and fails when an id is missing. unbind only
 * clears the fields and leaves the click listeners on the views.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;

public class FindPassWordActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.account.activity.FindPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'sendCode'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    // A DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap calls sendCode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.et_mobile_code, "field 'et_mobile_code'");
    target.et_mobile_code = finder.castView(view, R.id.et_mobile_code, "field 'et_mobile_code'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_aging, "field 'et_aging'");
    target.et_aging = finder.castView(view, R.id.et_aging, "field 'et_aging'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'commit'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit();
      }
    });
  }

  /**
   * Nulling the fields lets the views be released with the activity; any use of these fields after
   * unbind throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tv_code = null;
    target.et_mobile = null;
    target.et_mobile_code = null;
    target.et_password = null;
    target.et_aging = null;
    target.tv_commit = null;
  }
}

/*
 * Connects the first pay-password step's layout to PayPasswordSettingOneActivity. bind stores five
 * views in the activity's fields, and clicks on tv_next and tv_forget go to next() and forget().
 * unbind clears the same five fields.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;

// Generated code from Butter Knife. Do not modify!
public class PayPasswordSettingOneActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.account.activity.PayPasswordSettingOneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id, cast to its field's type and stored on target. The quoted string
   * names the field or method that needs the view, and Butter Knife uses it in the error it raises
   * when the view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'next'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap calls next() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.next();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tv_forget' and method 'forget'");
    target.tv_forget = finder.castView(view, R.id.tv_forget, "field 'tv_forget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.forget();
      }
    });
    // These three views are fields only and get no click listener.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'et_old_password'");
    target.et_old_password = finder.castView(view, R.id.et_old_password, "field 'et_old_password'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding the views.
   */
  @Override public void unbind(T target) {
    target.tv_next = null;
    target.tv_forget = null;
    target.tv_phone = null;
    target.et_old_password = null;
    target.et_code = null;
  }
}

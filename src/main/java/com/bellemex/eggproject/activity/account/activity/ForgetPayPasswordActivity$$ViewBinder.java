/*
 * Connects ForgetPayPasswordActivity's four view fields to its layout and sends taps on the next
 * button to next(), debounced so a quick double tap counts once. Every lookup is required, so the
 * layout must contain all four ids; unbind clears the fields but leaves the listener on the view.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;

public class ForgetPayPasswordActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.account.activity.ForgetPayPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'next'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    // et_id_number and et_code are the two inputs that next() checks before it moves on.
    view = finder.findRequiredView(source, R.id.et_id_number, "field 'et_id_number'");
    target.et_id_number = finder.castView(view, R.id.et_id_number, "field 'et_id_number'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
  }

  @Override public void unbind(T target) {
    target.tv_next = null;
    target.tv_phone = null;
    target.et_id_number = null;
    target.et_code = null;
  }
}

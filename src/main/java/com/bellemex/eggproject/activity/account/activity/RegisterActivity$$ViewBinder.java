/*
 * Connects the registration layout to RegisterActivity. bind stores nine views in fields and wires
 * five click handlers: send code, register, back, toggle terms and open agreement. unbind clears
 * the nine fields.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;

// Generated code from Butter Knife. Do not modify!
public class RegisterActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.account.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is looked up by id and cast; a missing one fails with the quoted field or
   * method description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'sendCode'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    // Debounced, so one tap triggers one code request and one countdown start.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.sendCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_button, "field 'tv_register_button' and method 'register'");
    target.tv_register_button = finder.castView(view, R.id.tv_register_button, "field 'tv_register_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.register();
      }
    });
    // The four input fields are bound without listeners; their text is read only when sendCode or
    // register runs.
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_aging, "field 'et_aging'");
    target.et_aging = finder.castView(view, R.id.et_aging, "field 'et_aging'");
    view = finder.findRequiredView(source, R.id.et_mobile_code, "field 'et_mobile_code'");
    target.et_mobile_code = finder.castView(view, R.id.et_mobile_code, "field 'et_mobile_code'");
    // The back area is both stored and wired to back().
    view = finder.findRequiredView(source, R.id.ll_model_back, "field 'll_model_back' and method 'back'");
    target.ll_model_back = finder.castView(view, R.id.ll_model_back, "field 'll_model_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    // Tapping the row calls selected(), which shows or hides iv_selected, the image that records
    // acceptance of the terms.
    view = finder.findRequiredView(source, R.id.rl_selected, "field 'rl_selected' and method 'selected'");
    target.rl_selected = finder.castView(view, R.id.rl_selected, "field 'rl_selected'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selected();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_selected, "field 'iv_selected'");
    target.iv_selected = finder.castView(view, R.id.iv_selected, "field 'iv_selected'");
    // The agreement link gets a listener only and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_user_agreement, "method 'userAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.userAgreement();
      }
    });
  }

  /**
   * Clears all nine fields stored in bind.
   */
  @Override public void unbind(T target) {
    target.tv_code = null;
    target.tv_register_button = null;
    target.et_mobile = null;
    target.et_password = null;
    target.et_aging = null;
    target.et_mobile_code = null;
    target.ll_model_back = null;
    target.rl_selected = null;
    target.iv_selected = null;
  }
}

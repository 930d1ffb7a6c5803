/*
 * Binds LoginActivity's two input fields and three text buttons to their layout views by id, wires
 * each button's click to the matching activity method, and clears all five fields on unbind.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error message; findRequiredView throws if the
    // layout has no view with this id.
    view = finder.findRequiredView(source, R.id.tv_button_login, "field 'tv_button_login' and method 'login'");
    target.tv_button_login = finder.castView(view, R.id.tv_button_login, "field 'tv_button_login'");
    // The debouncing listener drops clicks that arrive before its re-enable step has run on the
    // main thread, so a fast double tap calls login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'register'");
    target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_find_password, "field 'tv_find_password' and method 'findPassword'");
    target.tv_find_password = finder.castView(view, R.id.tv_find_password, "field 'tv_find_password'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.findPassword();
      }
    });
    // The edit texts get no listener; login reads their text only when the button is clicked.
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
  }

  @Override public void unbind(T target) {
    target.tv_button_login = null;
    target.tv_register = null;
    target.tv_find_password = null;
    target.et_mobile = null;
    target.et_password = null;
  }
}

/*
 * Binds PasswordSetActivity's three EditTexts by id, casting each to its field type, and nulls
 * them in unbind. A missing id makes findRequiredView fail with the quoted field description.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bellemex.eggproject.R;

public class PasswordSetActivity$$ViewBinder<T extends PasswordSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.et_old = finder.castView((View) finder.findRequiredView(source, R.id.et_old, "field 'et_old'"), R.id.et_old, "field 'et_old'");
    target.et_password = finder.castView((View) finder.findRequiredView(source, R.id.et_password, "field 'et_password'"), R.id.et_password, "field 'et_password'");
    target.et_aging = finder.castView((View) finder.findRequiredView(source, R.id.et_aging, "field 'et_aging'"), R.id.et_aging, "field 'et_aging'");
  }

  @Override
  public void unbind(T target) {
    target.et_old = null;
    target.et_password = null;
    target.et_aging = null;
  }
}

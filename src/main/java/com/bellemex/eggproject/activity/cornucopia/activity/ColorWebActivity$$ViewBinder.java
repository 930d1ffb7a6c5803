/*
 * Puts the WebView with id wv_invitation from the layout into the activity's field when
 * ButterKnife binds it, and clears that field on unbind.
 */
package com.bellemex.eggproject.activity.cornucopia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bellemex.eggproject.R;

public class ColorWebActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.cornucopia.activity.ColorWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time with the given description if the layout lacks this id,
    // so a renamed view shows up when the activity opens.
    view = finder.findRequiredView(source, R.id.wv_invitation, "field 'wv_invitation'");
    target.wv_invitation = finder.castView(view, R.id.wv_invitation, "field 'wv_invitation'");
  }

  @Override
  public void unbind(T target) {
    target.wv_invitation = null;
  }
}

/*
 * Wires the layout's required WebView with id wv_invitation into the activity's field on bind, and
 * clears that field on unbind so the activity must not touch it afterwards.
 */
package com.bellemex.eggproject.activity.giftbag.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.bellemex.eggproject.R;

public class MyGiftActivity$$ViewBinder<T extends MyGiftActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout has no view with that id.
    view = finder.findRequiredView(source, R.id.wv_invitation, "field 'wv_invitation'");
    target.wv_invitation = finder.castView(view, R.id.wv_invitation, "field 'wv_invitation'");
  }

  @Override public void unbind(T target) {
    target.wv_invitation = null;
  }
}

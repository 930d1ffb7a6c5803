/*
 * Binds PrivateCustomActivity's single WebView field to the webView id in its layout, failing at
 * bind time if the id is absent, and clears the field again on unbind.
 */
package com.bellemex.eggproject.activity;

import butterknife.ButterKnife;

import com.bellemex.eggproject.R;

public class PrivateCustomActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.PrivateCustomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.webView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}

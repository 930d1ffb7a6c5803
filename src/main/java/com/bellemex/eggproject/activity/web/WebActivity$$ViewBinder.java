/*
 * Binds WebActivity's webView field to the R.id.webView view from the given source and clears it
 * again on unbind.
 */
package com.bellemex.eggproject.activity.web;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.bellemex.eggproject.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}

/*
 * Binds LogisticsInformationActivity's webView field to the layout view of that id as a
 * ProgressWebView, and nulls the field on unbind.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.widget.ProgressWebView;

public class LogisticsInformationActivity$$ViewBinder<T extends LogisticsInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    // castView casts to the field's type, so the layout view with this id must be a
    // ProgressWebView.
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}

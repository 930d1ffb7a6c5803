/*
 * Looks up the required lv_alert view of AlertsActivity by id into its field and fails with a
 * message naming the field if the view is absent; unbind nulls the field.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bellemex.eggproject.R;

public class AlertsActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.account.activity.AlertsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_alert, "field 'lv_alert'");
    target.lv_alert = finder.castView(view, R.id.lv_alert, "field 'lv_alert'");
  }

  @Override public void unbind(T target) {
    target.lv_alert = null;
  }
}

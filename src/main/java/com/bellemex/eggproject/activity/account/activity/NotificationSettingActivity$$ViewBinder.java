/*
 * Binds NotificationSettingActivity's sw_message_notice field to the view with that id, and clears
 * the field on unbind.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.widget.SwitchView;

public class NotificationSettingActivity$$ViewBinder<T extends NotificationSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sw_message_notice, "field 'sw_message_notice'");
    // castView casts to SwitchView, the field's type, so the layout view with this id must be one.
    target.sw_message_notice = finder.castView(view, R.id.sw_message_notice, "field 'sw_message_notice'");
  }

  @Override public void unbind(T target) {
    target.sw_message_notice = null;
  }
}

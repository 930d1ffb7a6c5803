/*
 * Wires SystemSettingsActivity's five settings rows and its exit text to their views and handlers.
 * bind finds each required view by id, assigns it to the matching field and attaches a debounced
 * click listener that calls the named method. unbind nulls those six fields.
 */
package com.bellemex.eggproject.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bellemex.eggproject.R;

public class SystemSettingsActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.SystemSettingsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view handled here is both a field and a click target, so each one found view is reused
   * for the cast and for the listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type fails here, with the quoted field and method names
    // in the message.
    view = finder.findRequiredView(source, R.id.rl_seek, "field 'rl_seek' and method 'seek'");
    target.rl_seek = finder.castView(view, R.id.rl_seek, "field 'rl_seek'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.seek();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about, "field 'rl_about' and method 'about'");
    target.rl_about = finder.castView(view, R.id.rl_about, "field 'rl_about'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.about();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "field 'rl_clear_cache' and method 'clearCache'");
    target.rl_clear_cache = finder.castView(view, R.id.rl_clear_cache, "field 'rl_clear_cache'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.clearCache();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_notification, "field 'rl_notification' and method 'notificationManagement'");
    target.rl_notification = finder.castView(view, R.id.rl_notification, "field 'rl_notification'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.notificationManagement();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_account, "field 'rl_account' and method 'account'");
    target.rl_account = finder.castView(view, R.id.rl_account, "field 'rl_account'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.account();
      }
    });
    // Debouncing matters most for exit, which deletes the stored user and opens the main screen; a
    // fast double tap could otherwise call it twice.
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'tv_exit' and method 'exit'");
    target.tv_exit = finder.castView(view, R.id.tv_exit, "field 'tv_exit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.exit();
      }
    });
  }

  /**
   * Only the fields are cleared; listeners remain attached to the views.
   */
  @Override public void unbind(T target) {
    target.rl_seek = null;
    target.rl_about = null;
    target.rl_clear_cache = null;
    target.rl_notification = null;
    target.rl_account = null;
    target.tv_exit = null;
  }
}

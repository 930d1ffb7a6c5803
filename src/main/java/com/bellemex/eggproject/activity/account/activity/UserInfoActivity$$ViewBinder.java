/*
 * Connects UserInfoActivity's view fields and click handlers to the inflated layout. bind looks up
 * every view by its resource id, casts it to the field's declared type and stores it on the
 * target. For the clickable views it also installs a listener that forwards the click to the
 * matching method on the activity. unbind later clears the stored field references so the activity
 * no longer holds the views.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView throws if an id is absent from source, naming the field or
   * method from the description string, so each listed id must exist in the layout that was
   * inflated before binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The shared local view is reused for each lookup, because it is only needed long enough to
    // cast it and, for clickable ids, attach a listener.
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tv_id'");
    target.tv_id = finder.castView(view, R.id.tv_id, "field 'tv_id'");
    view = finder.findRequiredView(source, R.id.tv_pay_number, "field 'tv_pay_number'");
    target.tv_pay_number = finder.castView(view, R.id.tv_pay_number, "field 'tv_pay_number'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tv_bank'");
    target.tv_bank = finder.castView(view, R.id.tv_bank, "field 'tv_bank'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    view = finder.findRequiredView(source, R.id.tv_nike_name, "field 'tv_nike_name'");
    target.tv_nike_name = finder.castView(view, R.id.tv_nike_name, "field 'tv_nike_name'");
    // This id serves both as a field and as a click target, so the same found view is cast into
    // tv_camera and then given the listener that calls camera().
    view = finder.findRequiredView(source, R.id.tv_camera, "field 'tv_camera' and method 'camera'");
    target.tv_camera = finder.castView(view, R.id.tv_camera, "field 'tv_camera'");
    // DebouncingOnClickListener drops a second click that arrives before its re-enable step runs
    // on the main thread, so one quick double tap starts one action instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.camera();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_photo, "field 'tv_photo' and method 'photo'");
    target.tv_photo = finder.castView(view, R.id.tv_photo, "field 'tv_photo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.photo();
      }
    });
    // Tapping the avatar calls modifyHeadImage, which shows the camera/photo chooser panel whose
    // buttons are bound just above.
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo' and method 'modifyHeadImage'");
    target.iv_logo = finder.castView(view, R.id.iv_logo, "field 'iv_logo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.modifyHeadImage();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_management, "field 'rl_management' and method 'addressManagement'");
    target.rl_management = finder.castView(view, R.id.rl_management, "field 'rl_management'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.addressManagement();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_password_setting, "field 'rl_password_setting' and method 'passwordSetting'");
    target.rl_password_setting = finder.castView(view, R.id.rl_password_setting, "field 'rl_password_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.passwordSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bankcard, "field 'rl_bankcard' and method 'clickBindkCard'");
    target.rl_bankcard = finder.castView(view, R.id.rl_bankcard, "field 'rl_bankcard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickBindkCard();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_login, "field 'rl_login' and method 'setLoginPassword'");
    target.rl_login = finder.castView(view, R.id.rl_login, "field 'rl_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setLoginPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_safe, "field 'rl_safe' and method 'safe'");
    target.rl_safe = finder.castView(view, R.id.rl_safe, "field 'rl_safe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.safe();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about, "field 'rl_about' and method 'about'");
    target.rl_about = finder.castView(view, R.id.rl_about, "field 'rl_about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.about();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_exit, "field 'rl_exit' and method 'exit'");
    target.rl_exit = finder.castView(view, R.id.rl_exit, "field 'rl_exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.exit();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_username, "field 'rl_username' and method 'setUserName'");
    target.rl_username = finder.castView(view, R.id.rl_username, "field 'rl_username'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setUserName();
      }
    });
    // The chooser panel's own background is clickable, so tapping outside its buttons calls hide()
    // and dismisses it.
    view = finder.findRequiredView(source, R.id.rl_image_select, "field 'rl_image_select' and method 'hide'");
    target.rl_image_select = finder.castView(view, R.id.rl_image_select, "field 'rl_image_select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.hide();
      }
    });
    // rl_help is bound only for its click method and has no field on the activity, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_help, "method 'helpCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.helpCenter();
      }
    });
  }

  /**
   * Only the 19 view fields are set to null; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.tv_username = null;
    target.tv_name = null;
    target.tv_id = null;
    target.tv_pay_number = null;
    target.tv_bank = null;
    target.tv_pay = null;
    target.tv_nike_name = null;
    target.tv_camera = null;
    target.tv_photo = null;
    target.iv_logo = null;
    target.rl_management = null;
    target.rl_password_setting = null;
    target.rl_bankcard = null;
    target.rl_login = null;
    target.rl_safe = null;
    target.rl_about = null;
    target.rl_exit = null;
    target.rl_username = null;
    target.rl_image_select = null;
  }
}

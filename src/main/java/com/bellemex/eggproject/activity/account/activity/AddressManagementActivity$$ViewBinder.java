/*
 * Binds AddressManagementActivity's list and add-address views from the inflated layout and sends
 * debounced taps on the add button to addAddress; unbind nulls both fields.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;

public class AddressManagementActivity$$ViewBinder<T extends AddressManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_address, "field 'lv_address'");
    target.lv_address = finder.castView(view, R.id.lv_address, "field 'lv_address'");
    // Fails if tv_add_address is absent, naming both the field and its click method in the
    // message.
    view = finder.findRequiredView(source, R.id.tv_add_address, "field 'tv_add_address' and method 'addAddress'");
    target.tv_add_address = finder.castView(view, R.id.tv_add_address, "field 'tv_add_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddress();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lv_address = null;
    target.tv_add_address = null;
  }
}

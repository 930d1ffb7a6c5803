/*
 * Looks up the list and add-address views of AddressSelectionActivity by id and stores them in its
 * fields. It also wires debounced clicks on the add-address view to addAddress. Both lookups are
 * required, so a missing view stops binding with an error that names the field.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;

public class AddressSelectionActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.account.activity.AddressSelectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_address, "field 'lv_address'");
    target.lv_address = finder.castView(view, R.id.lv_address, "field 'lv_address'");
    // The description names both the field and the method, so a failure message here covers the
    // click binding as well.
    view = finder.findRequiredView(source, R.id.tv_add_address, "field 'tv_add_address' and method 'addAddress'");
    target.tv_add_address = finder.castView(view, R.id.tv_add_address, "field 'tv_add_address'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.addAddress();
        }
      });
  }

  /**
   * Only the two fields are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.lv_address = null;
    target.tv_add_address = null;
  }
}

/*
 * Connects ConfirmOrderActivity's layout to its fields and click handlers. ButterKnife.bind(this)
 * in the activity reaches this binder. bind looks up each view by id in source, casts it to the
 * field's type and stores it on target. Four of the views also get a click listener that calls a
 * method on target. Every lookup is required, so a layout lacking one of these ids, or holding a
 * view of another type under it, fails during binding instead of leaving a null field. unbind
 * clears the same sixteen fields afterwards.
 */
package com.bellemex.eggproject.activity.energystation.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;

public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and goes into the error raised when the id is not found in
    // source.
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lv_order'");
    target.lv_order = finder.castView(view, R.id.lv_order, "field 'lv_order'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'");
    target.rl_bottom = finder.castView(view, R.id.rl_bottom, "field 'rl_bottom'");
    view = finder.findRequiredView(source, R.id.ll_order_data, "field 'll_order_data'");
    target.ll_order_data = finder.castView(view, R.id.ll_order_data, "field 'll_order_data'");
    // ll_place is both a field and a click target, so the description names both, and the same
    // view reference then receives the listener.
    view = finder.findRequiredView(source, R.id.ll_place, "field 'll_place' and method 'selectedAddress'");
    target.ll_place = finder.castView(view, R.id.ll_place, "field 'll_place'");
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double tap
    // opens the address selection screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectedAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_choose_place, "field 'll_choose_place' and method 'editShippingAddress'");
    target.ll_choose_place = finder.castView(view, R.id.ll_choose_place, "field 'll_choose_place'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editShippingAddress();
      }
    });
    // Debouncing matters most here, because confirmOrder ends in presenter.submitOrder, and a
    // quick second tap is dropped rather than calling it twice.
    view = finder.findRequiredView(source, R.id.tv_settlement_button, "field 'tv_settlement_button' and method 'confirmOrder'");
    target.tv_settlement_button = finder.castView(view, R.id.tv_settlement_button, "field 'tv_settlement_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shipping_name, "field 'tv_shipping_name'");
    target.tv_shipping_name = finder.castView(view, R.id.tv_shipping_name, "field 'tv_shipping_name'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
    view = finder.findRequiredView(source, R.id.tv_shipping_address, "field 'tv_shipping_address'");
    target.tv_shipping_address = finder.castView(view, R.id.tv_shipping_address, "field 'tv_shipping_address'");
    view = finder.findRequiredView(source, R.id.tv_bonus, "field 'tv_bonus'");
    target.tv_bonus = finder.castView(view, R.id.tv_bonus, "field 'tv_bonus'");
    view = finder.findRequiredView(source, R.id.tv_all_price, "field 'tv_all_price'");
    target.tv_all_price = finder.castView(view, R.id.tv_all_price, "field 'tv_all_price'");
    view = finder.findRequiredView(source, R.id.rl_bonus_switch, "field 'rl_bonus_switch'");
    target.rl_bonus_switch = finder.castView(view, R.id.rl_bonus_switch, "field 'rl_bonus_switch'");
    // A click on iv_invoice toggles its selected state through invoiceSelected, and confirmOrder
    // reads that state later.
    view = finder.findRequiredView(source, R.id.iv_invoice, "field 'iv_invoice' and method 'invoiceSelected'");
    target.iv_invoice = finder.castView(view, R.id.iv_invoice, "field 'iv_invoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.invoiceSelected();
      }
    });
    view = finder.findRequiredView(source, R.id.et_note, "field 'et_note'");
    target.et_note = finder.castView(view, R.id.et_note, "field 'et_note'");
    view = finder.findRequiredView(source, R.id.et_invoice, "field 'et_invoice'");
    target.et_invoice = finder.castView(view, R.id.et_invoice, "field 'et_invoice'");
    // sw_bonus is cast to the app's SwitchView, so a different widget type under this id fails the
    // cast during binding.
    view = finder.findRequiredView(source, R.id.sw_bonus, "field 'sw_bonus'");
    target.sw_bonus = finder.castView(view, R.id.sw_bonus, "field 'sw_bonus'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the four click listeners set in bind stay attached to their
    // views.
    target.lv_order = null;
    target.rl_bottom = null;
    target.ll_order_data = null;
    target.ll_place = null;
    target.ll_choose_place = null;
    target.tv_settlement_button = null;
    target.tv_shipping_name = null;
    target.tv_mobile = null;
    target.tv_shipping_address = null;
    target.tv_bonus = null;
    target.tv_all_price = null;
    target.rl_bonus_switch = null;
    target.iv_invoice = null;
    target.et_note = null;
    target.et_invoice = null;
    target.sw_bonus = null;
  }
}

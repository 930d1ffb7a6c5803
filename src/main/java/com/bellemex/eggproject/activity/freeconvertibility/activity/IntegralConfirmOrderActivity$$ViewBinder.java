/*
 * Binds the order-confirmation screen's eleven view fields from its layout, and every lookup is
 * required. Three of those views are hooked to activity methods through ButterKnife's debouncing
 * click listener: the address entry to selectAddress, the add-address entry to
 * editShippingAddress, and the settlement button to commit. unbind only nulls the fields.
 */
package com.bellemex.eggproject.activity.freeconvertibility.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.widget.MyListView;

public class IntegralConfirmOrderActivity$$ViewBinder<T extends IntegralConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'");
    target.rl_bottom = finder.castView(view, R.id.rl_bottom, "field 'rl_bottom'");
    // The description names both the field and the click method; this is the text reported when
    // the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.ll_place, "field 'll_place' and method 'selectAddress'");
    target.ll_place = finder.castView(view, R.id.ll_place, "field 'll_place'");
    // The listener calls back on the target captured here, so the click reaches the activity
    // instance that was passed to bind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_choose_place, "field 'll_choose_place' and method 'editShippingAddress'");
    target.ll_choose_place = finder.castView(view, R.id.ll_choose_place, "field 'll_choose_place'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editShippingAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_order_data, "field 'll_order_data'");
    target.ll_order_data = finder.castView(view, R.id.ll_order_data, "field 'll_order_data'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
    view = finder.findRequiredView(source, R.id.tv_shipping_name, "field 'tv_shipping_name'");
    target.tv_shipping_name = finder.castView(view, R.id.tv_shipping_name, "field 'tv_shipping_name'");
    view = finder.findRequiredView(source, R.id.tv_shipping_address, "field 'tv_shipping_address'");
    target.tv_shipping_address = finder.castView(view, R.id.tv_shipping_address, "field 'tv_shipping_address'");
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lv_order'");
    target.lv_order = finder.castView(view, R.id.lv_order, "field 'lv_order'");
    view = finder.findRequiredView(source, R.id.et_note, "field 'et_note'");
    target.et_note = finder.castView(view, R.id.et_note, "field 'et_note'");
    view = finder.findRequiredView(source, R.id.tv_all_price, "field 'tv_all_price'");
    target.tv_all_price = finder.castView(view, R.id.tv_all_price, "field 'tv_all_price'");
    view = finder.findRequiredView(source, R.id.tv_settlement_button, "field 'tv_settlement_button' and method 'commit'");
    target.tv_settlement_button = finder.castView(view, R.id.tv_settlement_button, "field 'tv_settlement_button'");
    // The settlement button drives commit. The debouncing base class ignores further clicks until
    // it re-enables itself on the main thread, which stops a quick double tap from calling commit
    // twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rl_bottom = null;
    target.ll_place = null;
    target.ll_choose_place = null;
    target.ll_order_data = null;
    target.tv_mobile = null;
    target.tv_shipping_name = null;
    target.tv_shipping_address = null;
    target.lv_order = null;
    target.et_note = null;
    target.tv_all_price = null;
    target.tv_settlement_button = null;
  }
}

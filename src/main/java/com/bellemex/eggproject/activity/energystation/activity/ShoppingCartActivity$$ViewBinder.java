/*
 * Connects ShoppingCartActivity's layout views to its fields and click handlers through
 * ButterKnife: bind looks up each required view by id, casts it into the target's field and, for
 * three of them, installs a debounced listener that calls the activity's method, while unbind
 * clears the same six fields.
 */
package com.bellemex.eggproject.activity.energystation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.widget.swipemenulistview.SwipeMenuListView;

public class ShoppingCartActivity$$ViewBinder<T extends ShoppingCartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, and each listener is attached to the view
    // just found before the variable is reassigned.
    View view;
    // findRequiredView fails with the given description when the id is absent from source, so
    // every view bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.lv_shopping_cart, "field 'lv_shopping_cart'");
    target.lv_shopping_cart = finder.castView(view, R.id.lv_shopping_cart, "field 'lv_shopping_cart'");
    view = finder.findRequiredView(source, R.id.tv_settlement_button, "field 'tv_settlement_button' and method 'button'");
    target.tv_settlement_button = finder.castView(view, R.id.tv_settlement_button, "field 'tv_settlement_button'");
    // DebouncingOnClickListener drops clicks that come too soon after a previous one, so a rapid
    // double tap runs button() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.button();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_amount_title, "field 'tv_amount_title'");
    target.tv_amount_title = finder.castView(view, R.id.tv_amount_title, "field 'tv_amount_title'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'send'");
    target.tv_send = finder.castView(view, R.id.tv_send, "field 'tv_send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.send();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left_selected, "field 'iv_left_selected' and method 'selectedAll'");
    target.iv_left_selected = finder.castView(view, R.id.iv_left_selected, "field 'iv_left_selected'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectedAll();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.lv_shopping_cart = null;
    target.tv_settlement_button = null;
    target.tv_amount_title = null;
    target.tv_price = null;
    target.tv_send = null;
    target.iv_left_selected = null;
  }
}

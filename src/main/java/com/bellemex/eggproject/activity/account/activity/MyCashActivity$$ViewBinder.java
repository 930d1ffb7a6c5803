/*
 * Binds MyCashActivity's balance text and top-up button to their layout views, sends top-up clicks
 * to topUp through a debouncing listener, and clears both fields on unbind.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;

public class MyCashActivity$$ViewBinder<T extends MyCashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_up, "field 'tv_top_up' and method 'topUp'");
    target.tv_top_up = finder.castView(view, R.id.tv_top_up, "field 'tv_top_up'");
    // Debouncing drops a second click that lands before the main thread re-enables clicks, so a
    // double tap opens the top-up screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.topUp();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cash, "field 'tv_cash'");
    target.tv_cash = finder.castView(view, R.id.tv_cash, "field 'tv_cash'");
  }

  @Override public void unbind(T target) {
    target.tv_top_up = null;
    target.tv_cash = null;
  }
}

/*
 * Connects MyAssetsActivity's annotated fields and click methods to the views in its inflated
 * layout. bind looks up each view by id and stores it in the matching field. For the four rows it
 * also installs a click listener that calls the activity's handler. unbind clears the same seven
 * fields so the activity no longer references its views.
 */
package com.bellemex.eggproject.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bellemex.eggproject.R;

public class MyAssetsActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.MyAssetsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // a renamed or removed row shows up at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.ll_top_up, "field 'll_top_up' and method 'topUp'");
    target.ll_top_up = finder.castView(view, R.id.ll_top_up, "field 'll_top_up'");
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // does not call topUp twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.topUp();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_withdrawal, "field 'll_withdrawal' and method 'withdrawal'");
    target.ll_withdrawal = finder.castView(view, R.id.ll_withdrawal, "field 'll_withdrawal'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.withdrawal();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_classification, "field 'll_classification' and method 'classification'");
    target.ll_classification = finder.castView(view, R.id.ll_classification, "field 'll_classification'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.classification();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_withdrawal, "field 'll_share_withdrawal' and method 'shareWithdrawal'");
    target.ll_share_withdrawal = finder.castView(view, R.id.ll_share_withdrawal, "field 'll_share_withdrawal'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.shareWithdrawal();
      }
    });
    // The three text fields get no listener; they only display the amounts that loadAssets fills
    // in.
    target.tv_cash = finder.castView(finder.findRequiredView(source, R.id.tv_cash, "field 'tv_cash'"), R.id.tv_cash, "field 'tv_cash'");
    target.tv_integral = finder.castView(finder.findRequiredView(source, R.id.tv_integral, "field 'tv_integral'"), R.id.tv_integral, "field 'tv_integral'");
    target.tv_bonus = finder.castView(finder.findRequiredView(source, R.id.tv_bonus, "field 'tv_bonus'"), R.id.tv_bonus, "field 'tv_bonus'");
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ll_top_up = null;
    target.ll_withdrawal = null;
    target.ll_classification = null;
    target.ll_share_withdrawal = null;
    target.tv_cash = null;
    target.tv_integral = null;
    target.tv_bonus = null;
  }
}

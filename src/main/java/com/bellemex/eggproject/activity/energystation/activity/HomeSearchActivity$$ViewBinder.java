/*
 * Binds HomeSearchActivity's label list and history list by id and makes tv_delete_all call
 * deleteAll on click. That view has no field, so unbind clears only the two list fields. Each
 * lookup is required, so a layout without one of the three ids fails during binding.
 */
package com.bellemex.eggproject.activity.energystation.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;

public class HomeSearchActivity$$ViewBinder<T extends HomeSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_list_view, "field 'mLabelListView'");
    target.mLabelListView = finder.castView(view, R.id.label_list_view, "field 'mLabelListView'");
    view = finder.findRequiredView(source, R.id.lv_history, "field 'lv_history'");
    target.lv_history = finder.castView(view, R.id.lv_history, "field 'lv_history'");
    view = finder.findRequiredView(source, R.id.tv_delete_all, "method 'deleteAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteAll();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLabelListView = null;
    target.lv_history = null;
  }
}

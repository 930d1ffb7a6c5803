/*
 * Binds the single required list view lv_evaluation into the evaluation list activity and clears
 * it on unbind. No listeners are attached.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;

public class EvaluationListActivity$$ViewBinder<T extends EvaluationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.lv_evaluation = finder.castView((View) finder.findRequiredView(source, R.id.lv_evaluation, "field 'lv_evaluation'"), R.id.lv_evaluation, "field 'lv_evaluation'");
  }

  @Override public void unbind(T target) {
    target.lv_evaluation = null;
  }
}

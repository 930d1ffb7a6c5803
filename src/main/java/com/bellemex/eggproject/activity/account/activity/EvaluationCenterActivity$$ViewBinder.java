/*
 * Connects the evaluation center activity to its layout. bind finds each required view in source
 * and stores it in the matching field. It also attaches debounced click listeners to the two tab
 * rows, which call toEvaluate and haveEvaluation on the target. unbind clears those same six
 * fields.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;

public class EvaluationCenterActivity$$ViewBinder<T extends EvaluationCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves three things: the field, the cast and the click listener. The description
    // names both the field and the method that depend on this view.
    view = (View) finder.findRequiredView(source, R.id.rl_to_evaluation, "field 'rl_to_evaluation' and method 'toEvaluate'");
    target.rl_to_evaluation = finder.castView(view, R.id.rl_to_evaluation, "field 'rl_to_evaluation'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap runs toEvaluate
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toEvaluate();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_have_evaluation, "field 'rl_have_evaluation' and method 'haveEvaluation'");
    target.rl_have_evaluation = finder.castView(view, R.id.rl_have_evaluation, "field 'rl_have_evaluation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.haveEvaluation();
      }
    });
    // The labels and underline views get fields only, with no listeners. The activity's tab
    // methods change their colour and visibility.
    target.tv_to_evaluation = finder.castView((View) finder.findRequiredView(source, R.id.tv_to_evaluation, "field 'tv_to_evaluation'"), R.id.tv_to_evaluation, "field 'tv_to_evaluation'");
    target.tv_have_evaluation = finder.castView((View) finder.findRequiredView(source, R.id.tv_have_evaluation, "field 'tv_have_evaluation'"), R.id.tv_have_evaluation, "field 'tv_have_evaluation'");
    target.view_to_evaluation = (View) finder.findRequiredView(source, R.id.view_to_evaluation, "field 'view_to_evaluation'");
    target.view_have_evaluation = (View) finder.findRequiredView(source, R.id.view_have_evaluation, "field 'view_have_evaluation'");
  }

  /**
   * Only the fields are reset to null. The listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.rl_to_evaluation = null;
    target.rl_have_evaluation = null;
    target.tv_to_evaluation = null;
    target.tv_have_evaluation = null;
    target.view_to_evaluation = null;
    target.view_have_evaluation = null;
  }
}

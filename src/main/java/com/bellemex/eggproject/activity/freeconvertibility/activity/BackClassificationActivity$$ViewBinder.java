/*
 * Fills the four view fields of a BackClassificationActivity from its layout and clears them
 * again. Each lookup is required, so a layout missing one of these ids fails inside bind instead
 * of leaving a null field.
 */
package com.bellemex.eggproject.activity.freeconvertibility.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.widget.PagerSlidingTabStrip;

public class BackClassificationActivity$$ViewBinder<T extends BackClassificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.home_title, "field 'home_title'");
    target.home_title = finder.castView(view, R.id.home_title, "field 'home_title'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    // view_line is declared as a plain View, so the found view is stored without going through
    // castView.
    target.view_line = view;
  }

  @Override
  public void unbind(T target) {
    // Only the activity's references are dropped; the views themselves are left as they are.
    target.indicator = null;
    target.home_title = null;
    target.viewpager = null;
    target.view_line = null;
  }
}

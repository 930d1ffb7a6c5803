/*
 * Binds the coin management screen's pull-to-refresh list. bind finds the required view by id,
 * casts it and stores it in the activity's lv_integral field, and unbind clears that field.
 */
package com.bellemex.eggproject.activity.fullreturn.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;

public class BIntegralManagementActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.fullreturn.activity.BIntegralManagementActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView fails when the layout lacks this id, and the quoted field name labels that
    // failure.
    target.lv_integral = ((PullToRefreshListView)finder.castView((View)finder.findRequiredView(source, R.id.lv_integral, "field 'lv_integral'"), R.id.lv_integral, "field 'lv_integral'"));
  }
  
  @Override
  public void unbind(T target)
  {
    target.lv_integral = null;
  }
}

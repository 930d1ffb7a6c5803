/*
 * Binds the bonus summary screen. The three amount text views and the web view go into the
 * activity's fields, and the commit button gets a click listener that calls the activity's commit
 * method. unbind clears the four fields but leaves the listener on the button.
 */
package com.bellemex.eggproject.activity.fullreturn.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;

public class BonusManagementActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.fullreturn.activity.BonusManagementActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.tv_total_bonus = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_total_bonus, "field 'tv_total_bonus'"), R.id.tv_total_bonus, "field 'tv_total_bonus'"));
    target.tv_today_earnings = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_today_earnings, "field 'tv_today_earnings'"), R.id.tv_today_earnings, "field 'tv_today_earnings'"));
    target.tv_total_earnings = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_total_earnings, "field 'tv_total_earnings'"), R.id.tv_total_earnings, "field 'tv_total_earnings'"));
    target.wv_bonus = ((WebView)finder.castView((View)finder.findRequiredView(source, R.id.wv_bonus, "field 'wv_bonus'"), R.id.wv_bonus, "field 'wv_bonus'"));
    ((View)finder.findRequiredView(source, R.id.tv_commit, "method 'commit'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.commit();
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    target.tv_total_bonus = null;
    target.tv_today_earnings = null;
    target.tv_total_earnings = null;
    target.wv_bonus = null;
  }
}

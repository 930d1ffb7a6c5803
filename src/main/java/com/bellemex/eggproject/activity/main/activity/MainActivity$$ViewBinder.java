/*
 * Fills MainActivity's bound fields from its inflated view hierarchy and later clears them. bind
 * looks up the tab pager, the five tab containers and the five tab labels through the Finder. A
 * missing required id makes the lookup fail instead of leaving a null field. unbind clears the
 * same fields so the activity stops holding those views.
 */
package com.bellemex.eggproject.activity.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.widget.NoScrollViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field description string goes into the Finder's error message if the view is absent
        // or has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.viewpager_container, "field 'viewPager'");
        target.viewPager = (NoScrollViewPager) finder.castView(view, R.id.viewpager_container, "field 'viewPager'");
        // The argument order sets the tab numbering that MainActivity uses everywhere: btn_home
        // through btn_my fill slots 0 to 4. The arrays built here replace the ones allocated in
        // the field initializers.
        target.mTableLinearLayouts = ButterKnife.Finder.arrayOf(
                (LinearLayout) finder.findRequiredView(source, R.id.btn_home, "field 'mTableLinearLayouts'"),
                (LinearLayout) finder.findRequiredView(source, R.id.btn_all_back, "field 'mTableLinearLayouts'"),
                (LinearLayout) finder.findRequiredView(source, R.id.btn_bonus, "field 'mTableLinearLayouts'"),
                (LinearLayout) finder.findRequiredView(source, R.id.btn_treasure, "field 'mTableLinearLayouts'"),
                (LinearLayout) finder.findRequiredView(source, R.id.btn_my, "field 'mTableLinearLayouts'"));
        // Labels follow the same order as the containers, so mTextTitles[i] always belongs to
        // mTableLinearLayouts[i].
        target.mTextTitles = ButterKnife.Finder.arrayOf(
                (TextView) finder.findRequiredView(source, R.id.tv_home, "field 'mTextTitles'"),
                (TextView) finder.findRequiredView(source, R.id.tv_all_back, "field 'mTextTitles'"),
                (TextView) finder.findRequiredView(source, R.id.tv_bonus, "field 'mTextTitles'"),
                (TextView) finder.findRequiredView(source, R.id.tv_treasure, "field 'mTextTitles'"),
                (TextView) finder.findRequiredView(source, R.id.tv_my, "field 'mTextTitles'"));
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the three fields that bind assigned.
        target.viewPager = null;
        target.mTableLinearLayouts = null;
        target.mTextTitles = null;
    }
}

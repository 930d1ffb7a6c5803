/*
 * Binds the detail activity's layout to its fields. bind looks up each id in the source and fails
 * if a view is missing, then casts the view into the matching field and attaches the click
 * handlers. unbind drops the field references afterwards.
 */
package com.bellemex.eggproject.activity.freeconvertibility.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.widget.ProgressWebView;

public class IntegralProductDetailActivity$$ViewBinder<T extends IntegralProductDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, com.bellemex.eggproject.R.id.ll_advertisement, "field 'll_advertisement'");
        target.ll_advertisement = finder.castView(view, com.bellemex.eggproject.R.id.ll_advertisement, "field 'll_advertisement'");
        view = finder.findRequiredView(source, com.bellemex.eggproject.R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, com.bellemex.eggproject.R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, com.bellemex.eggproject.R.id.tv_number, "field 'tv_number'");
        target.tv_number = finder.castView(view, com.bellemex.eggproject.R.id.tv_number, "field 'tv_number'");
        view = finder.findRequiredView(source, R.id.tv_integral, "field 'tv_integral'");
        target.tv_integral = finder.castView(view, R.id.tv_integral, "field 'tv_integral'");
        // tv_button is both stored and clickable, so the same looked-up view is cast into the
        // field and given a listener that forwards to integralButton; DebouncingOnClickListener
        // drops taps that arrive in quick succession.
        view = finder.findRequiredView(source, R.id.tv_button, "field 'tv_button' and method 'integralButton'");
        target.tv_button = finder.castView(view, R.id.tv_button, "field 'tv_button'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.integralButton();
            }
        });
        view = finder.findRequiredView(source, com.bellemex.eggproject.R.id.tv_point, "field 'tv_point'");
        target.tv_point = finder.castView(view, com.bellemex.eggproject.R.id.tv_point, "field 'tv_point'");
        view = finder.findRequiredView(source, R.id.web_product_detail, "field 'web_product_detail'");
        target.web_product_detail = finder.castView(view, R.id.web_product_detail, "field 'web_product_detail'");
        // ll_exchange is bound only for its click, so no field is set, but findRequiredView still
        // throws if the layout lacks this id.
        view = finder.findRequiredView(source, R.id.ll_exchange, "method 'exchange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exchange();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the seven view fields are cleared; the click listeners stay attached to the views
        // themselves.
        target.ll_advertisement = null;
        target.tv_title = null;
        target.tv_number = null;
        target.tv_integral = null;
        target.tv_button = null;
        target.tv_point = null;
        target.web_product_detail = null;
    }
}

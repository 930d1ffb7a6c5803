/*
 * Connects each view field of AddressEditActivity to its view in the inflated layout and sends
 * clicks on four of those views to the activity's handlers. bind looks up each id in source, casts
 * the view to the field's type and stores it on target. findRequiredView fails with the quoted
 * description when an id is missing from the layout. The four click listeners are ButterKnife's
 * debouncing ones, so a second tap arriving straight after the first is dropped. unbind nulls the
 * same ten fields, so the binder no longer leaves the activity holding its views.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;

public class AddressEditActivity$$ViewBinder<T extends AddressEditActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs from ButterKnife.bind(this) in the activity's onCreate, after setContentView, so every
     * id resolves against act_address_edit_layout. The description strings only appear in error
     * messages.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_province, "field 'id_province'");
        target.id_province = finder.castView(view, R.id.id_province, "field 'id_province'");
        view = finder.findRequiredView(source, R.id.id_city, "field 'id_city'");
        target.id_city = finder.castView(view, R.id.id_city, "field 'id_city'");
        view = finder.findRequiredView(source, R.id.id_district, "field 'id_district'");
        target.id_district = finder.castView(view, R.id.id_district, "field 'id_district'");
        view = finder.findRequiredView(source, R.id.rl_city, "field 'rl_city' and method 'clickCityGroup'");
        target.rl_city = finder.castView(view, R.id.rl_city, "field 'rl_city'");
        // The anonymous listener captures target, which is why the parameter is final. Each click
        // calls the activity method named in the description passed to findRequiredView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickCityGroup();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'clickCity'");
        target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickCity();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_button_delete, "field 'tv_button_delete' and method 'delete'");
        target.tv_button_delete = finder.castView(view, R.id.tv_button_delete, "field 'tv_button_delete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.delete();
            }
        });
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
        view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
        target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
        view = finder.findRequiredView(source, R.id.iv_default, "field 'iv_default' and method 'setDefault'");
        target.iv_default = finder.castView(view, R.id.iv_default, "field 'iv_default'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setDefault();
            }
        });
    }

    /**
     * Clears exactly the ten fields that bind assigned. The click listeners stay attached to the
     * views themselves.
     */
    @Override public void unbind(T target) {
        target.id_province = null;
        target.id_city = null;
        target.id_district = null;
        target.rl_city = null;
        target.tv_city = null;
        target.tv_button_delete = null;
        target.et_name = null;
        target.et_phone = null;
        target.et_address = null;
        target.iv_default = null;
    }
}

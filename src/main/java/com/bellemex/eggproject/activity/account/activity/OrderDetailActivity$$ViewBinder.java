/*
 * Wires OrderDetailActivity's views to its fields and connects three of them to click handlers
 * through ButterKnife's Finder, then clears those fields again. bind looks up each view by id in
 * source and casts it to the field's type before assigning it. For tv_button_first,
 * tv_button_second and tv_check it also attaches a listener that forwards to onClickFirst,
 * onClickSecond or check. unbind nulls the same sixteen fields, so bind must run after the layout
 * holding every id below has been set.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.widget.MyListView;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error quoting the description string when the id is
        // absent from source, and castView uses the same string if the view cannot be cast to the
        // field's type.
        target.tv_mobile = finder.castView((View) finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'"), R.id.tv_mobile, "field 'tv_mobile'");
        target.tv_shipping_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_shipping_name, "field 'tv_shipping_name'"), R.id.tv_shipping_name, "field 'tv_shipping_name'");
        target.tv_shipping_address = finder.castView((View) finder.findRequiredView(source, R.id.tv_shipping_address, "field 'tv_shipping_address'"), R.id.tv_shipping_address, "field 'tv_shipping_address'");
        target.tv_delivery_price_real = finder.castView((View) finder.findRequiredView(source, R.id.tv_delivery_price_real, "field 'tv_delivery_price_real'"), R.id.tv_delivery_price_real, "field 'tv_delivery_price_real'");
        target.tv_bonus = finder.castView((View) finder.findRequiredView(source, R.id.tv_bonus, "field 'tv_bonus'"), R.id.tv_bonus, "field 'tv_bonus'");
        target.tv_pay_price = finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_price, "field 'tv_pay_price'"), R.id.tv_pay_price, "field 'tv_pay_price'");
        target.tv_add_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_add_time, "field 'tv_add_time'"), R.id.tv_add_time, "field 'tv_add_time'");
        // This one local is reused for the three clickable views, because each needs both a field
        // assignment and a listener set on the same view object.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_button_first, "field 'tv_button_first' and method 'onClickFirst'");
        target.tv_button_first = finder.castView(view, R.id.tv_button_first, "field 'tv_button_first'");
        // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap does not
        // start two cancel, delete or payment actions from the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFirst();
            }
        });
        // The second action button follows the same pattern: bind the field, then route taps to
        // onClickSecond.
        view = (View) finder.findRequiredView(source, R.id.tv_button_second, "field 'tv_button_second' and method 'onClickSecond'");
        target.tv_button_second = finder.castView(view, R.id.tv_button_second, "field 'tv_button_second'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSecond();
            }
        });
        target.tv_use_price = finder.castView((View) finder.findRequiredView(source, R.id.tv_use_price, "field 'tv_use_price'"), R.id.tv_use_price, "field 'tv_use_price'");
        target.tv_order_no = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_no, "field 'tv_order_no'"), R.id.tv_order_no, "field 'tv_order_no'");
        target.tv_order_status = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status'"), R.id.tv_order_status, "field 'tv_order_status'");
        // The logistics link is both a field and a click target; its handler reads the loaded
        // order, so taps before the first load reach a null order.
        view = (View) finder.findRequiredView(source, R.id.tv_check, "field 'tv_check' and method 'check'");
        target.tv_check = finder.castView(view, R.id.tv_check, "field 'tv_check'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.check();
            }
        });
        // The remaining views are layout-only: the sku list and the two button containers whose
        // visibility the activity toggles.
        target.lv_order = finder.castView((View) finder.findRequiredView(source, R.id.lv_order, "field 'lv_order'"), R.id.lv_order, "field 'lv_order'");
        target.ll_button_first = finder.castView((View) finder.findRequiredView(source, R.id.ll_button_first, "field 'll_button_first'"), R.id.ll_button_first, "field 'll_button_first'");
        target.ll_button_second = finder.castView((View) finder.findRequiredView(source, R.id.ll_button_second, "field 'll_button_second'"), R.id.ll_button_second, "field 'll_button_second'");
    }

    /**
     * Nulling every bound field drops the view references; any use of these fields after unbind
     * sees null.
     */
    @Override
    public void unbind(T target) {
        target.tv_mobile = null;
        target.tv_shipping_name = null;
        target.tv_shipping_address = null;
        target.tv_delivery_price_real = null;
        target.tv_bonus = null;
        target.tv_pay_price = null;
        target.tv_add_time = null;
        target.tv_button_first = null;
        target.tv_button_second = null;
        target.tv_use_price = null;
        target.tv_order_no = null;
        target.tv_order_status = null;
        target.tv_check = null;
        target.lv_order = null;
        target.ll_button_first = null;
        target.ll_button_second = null;
    }
}

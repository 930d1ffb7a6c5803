/*
 * Connects BankPaymentActivity's annotated fields to views found by id in the bound source, and
 * sends clicks on four views to the activity's handlers. bind must run after the layout is set,
 * because ButterKnife's findRequiredView throws when a required id is missing. unbind clears the
 * nine view fields but leaves the click listeners attached to their views.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;

public class BankPaymentActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.account.activity.BankPaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_send_code is both a field and a click target, so the view found once is cast into the
    // field and also given the listener.
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'sendCode'");
    target.tv_send_code = finder.castView(view, R.id.tv_send_code, "field 'tv_send_code'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has finished
    // being handled, so a quick double tap calls sendCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendCode();
      }
    });
    target.tv_price = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'"), R.id.tv_price, "field 'tv_price'");
    target.tv_product = finder.castView(finder.findRequiredView(source, R.id.tv_product, "field 'tv_product'"), R.id.tv_product, "field 'tv_product'");
    target.tv_bank_number = finder.castView(finder.findRequiredView(source, R.id.tv_bank_number, "field 'tv_bank_number'"), R.id.tv_bank_number, "field 'tv_bank_number'");
    target.tv_name = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
    target.tv_id_card = finder.castView(finder.findRequiredView(source, R.id.tv_id_card, "field 'tv_id_card'"), R.id.tv_id_card, "field 'tv_id_card'");
    target.tv_phone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'"), R.id.tv_phone, "field 'tv_phone'");
    target.et_code = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'et_code'"), R.id.et_code, "field 'et_code'");
    target.iv_selected = finder.castView(finder.findRequiredView(source, R.id.iv_selected, "field 'iv_selected'"), R.id.iv_selected, "field 'iv_selected'");
    // tv_commit, ll_selected and tv_agree are only click targets, so no field is assigned for them
    // and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_selected, "method 'agree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.agree();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agree, "method 'checkAgree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkAgree();
      }
    });
  }

  /**
   * Only the fields that bind set are nulled here.
   */
  @Override public void unbind(T target) {
    target.tv_send_code = null;
    target.tv_price = null;
    target.tv_product = null;
    target.tv_bank_number = null;
    target.tv_name = null;
    target.tv_id_card = null;
    target.tv_phone = null;
    target.et_code = null;
    target.iv_selected = null;
  }
}

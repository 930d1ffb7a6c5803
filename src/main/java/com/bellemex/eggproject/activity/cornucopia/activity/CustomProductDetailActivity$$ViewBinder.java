/*
 * Connects CustomProductDetailActivity's view fields and click handlers to its inflated layout
 * through ButterKnife's Finder. bind looks up each required id in source, casts the view to the
 * field's type and stores it on the target. Where an id is also clickable, bind attaches a
 * DebouncingOnClickListener that forwards the tap to one target method. unbind clears the same
 * fields afterwards. bind can only succeed once the layout holding every listed id has been set as
 * the content view, because any missing id makes the lookup fail.
 */
package com.bellemex.eggproject.activity.cornucopia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.widget.ProgressWebView;
import com.bellemex.eggproject.widget.labellistview.LabelListView;

/**
 * T is bounded by CustomProductDetailActivity so the binder can write the activity's
 * package-private fields and call its public click methods directly.
 */
public class CustomProductDetailActivity$$ViewBinder<T extends CustomProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string, such as "field 'tv_price'", only names the member for the error
   * message; findRequiredView fails when the id is absent, and castView fails when the view has
   * the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.web_product_detail = (ProgressWebView) finder.castView((View) finder.findRequiredView(source, R.id.web_product_detail, "field 'web_product_detail'"), R.id.web_product_detail, "field 'web_product_detail'");
    target.iv_product = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_product, "field 'iv_product'"), R.id.iv_product, "field 'iv_product'");
    target.iv_select_product = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_select_product, "field 'iv_select_product'"), R.id.iv_select_product, "field 'iv_select_product'");
    target.tv_product_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_name, "field 'tv_product_name'"), R.id.tv_product_name, "field 'tv_product_name'");
    target.tv_select_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_select_price, "field 'tv_select_price'"), R.id.tv_select_price, "field 'tv_select_price'");
    target.tv_select_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_select_text, "field 'tv_select_text'"), R.id.tv_select_text, "field 'tv_select_text'");
    target.tv_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'"), R.id.tv_price, "field 'tv_price'");
    target.tv_marker_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_marker_price, "field 'tv_marker_price'"), R.id.tv_marker_price, "field 'tv_marker_price'");
    // Reused for ids that need both a field and a click listener, so the view is looked up once
    // and then serves both.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_select, "field 'tv_select' and method 'showSelect'");
    target.tv_select = (TextView) finder.castView(view, R.id.tv_select, "field 'tv_select'");
    // ButterKnife's DebouncingOnClickListener drops a further click that arrives before the
    // current one has been handed off, then calls doClick, which only forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.showSelect();
      }
    });
    target.tv_store_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_store_num, "field 'tv_store_num'"), R.id.tv_store_num, "field 'tv_store_num'");
    target.tv_store = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_store, "field 'tv_store'"), R.id.tv_store, "field 'tv_store'");
    target.tv_select_store = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_select_store, "field 'tv_select_store'"), R.id.tv_select_store, "field 'tv_select_store'");
    target.tv_slect_store_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_slect_store_num, "field 'tv_slect_store_num'"), R.id.tv_slect_store_num, "field 'tv_slect_store_num'");
    target.tv_investment_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_investment_price, "field 'tv_investment_price'"), R.id.tv_investment_price, "field 'tv_investment_price'");
    target.tv_investment_rate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_investment_rate, "field 'tv_investment_rate'"), R.id.tv_investment_rate, "field 'tv_investment_rate'");
    target.tv_earning = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_earning, "field 'tv_earning'"), R.id.tv_earning, "field 'tv_earning'");
    target.tv_real_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_real_price, "field 'tv_real_price'"), R.id.tv_real_price, "field 'tv_real_price'");
    // The buy button is both stored as tv_buy, whose background loadDetail greys out, and wired to
    // buy().
    view = (View) finder.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'buy'");
    target.tv_buy = (TextView) finder.castView(view, R.id.tv_buy, "field 'tv_buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.buy();
      }
    });
    // A tap on the selection overlay itself calls closeSelect, which hides it.
    view = (View) finder.findRequiredView(source, R.id.rl_select_group, "field 'rl_select_group' and method 'closeSelect'");
    target.rl_select_group = (RelativeLayout) finder.castView(view, R.id.rl_select_group, "field 'rl_select_group'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.closeSelect();
      }
    });
    // A tap on the investment overlay calls investmentGroup, which hides it the same way.
    view = (View) finder.findRequiredView(source, R.id.rl_investment_group, "field 'rl_investment_group' and method 'investmentGroup'");
    target.rl_investment_group = (RelativeLayout) finder.castView(view, R.id.rl_investment_group, "field 'rl_investment_group'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.investmentGroup();
      }
    });
    // The SKU label strip gets no click listener here; the activity attaches its own
    // OnLabelClickListener in setupLabelList.
    target.label_list_view = (LabelListView) finder.castView((View) finder.findRequiredView(source, R.id.label_list_view, "field 'label_list_view'"), R.id.label_list_view, "field 'label_list_view'");
    // From here on, the views are bound only for clicks and no field keeps them.
    view = (View) finder.findRequiredView(source, R.id.tv_subtract, "method 'subtract'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.subtract();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_add, "method 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.add();
      }
    });
    // The selection panel has its own minus and plus buttons, which change the same quantity as
    // tv_subtract and tv_add.
    view = (View) finder.findRequiredView(source, R.id.tv_select_subtract, "method 'subtractSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.subtractSelect();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_select_add, "method 'addSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.addSelect();
      }
    });
    // Despite the id, the close image calls clickSelectImage, which hides rl_select_group.
    view = (View) finder.findRequiredView(source, R.id.iv_select_close, "method 'clickSelectImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.clickSelectImage();
      }
    });
    // Giving the inner panel a listener makes it consume taps. A tap inside the panel therefore
    // does not reach rl_select_group's listener and does not close the overlay.
    view = (View) finder.findRequiredView(source, R.id.rl_select_child, "method 'selectChild'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.selectChild();
      }
    });
    // Same purpose for the investment panel: taps inside it do not reach rl_investment_group,
    // which would hide it.
    view = (View) finder.findRequiredView(source, R.id.rl_investment_child, "method 'investmentChild'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.investmentChild();
      }
    });
    // tv_investment_90, _180 and _360 are each looked up twice: once here for the click and again
    // at the end for the tv_investment array.
    view = (View) finder.findRequiredView(source, R.id.tv_investment_90, "method 'investment90'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.investment90();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_investment_180, "method 'investment180'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.investment180();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_investment_360, "method 'investment360'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.investment360();
      }
    });
    // The bottom bar toggles the investment overlay through clickBottom.
    view = (View) finder.findRequiredView(source, R.id.rl_bottom, "method 'clickBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.clickBottom();
      }
    });
    // Array order 90, 180, 360 matters: showInvestment uses indices 0, 1 and 2 into this array, so
    // reordering these ids would highlight the wrong term.
    target.tv_investment = ButterKnife.Finder.arrayOf(new TextView[]{(TextView) finder.findRequiredView(source, R.id.tv_investment_90, "field 'tv_investment'"), (TextView) finder.findRequiredView(source, R.id.tv_investment_180, "field 'tv_investment'"), (TextView) finder.findRequiredView(source, R.id.tv_investment_360, "field 'tv_investment'")});
  }

  /**
   * Clears every field that bind assigned, so the activity no longer holds the views. Listeners
   * already set on the views stay attached.
   */
  @Override
  public void unbind(T target) {
    target.web_product_detail = null;
    target.iv_product = null;
    target.iv_select_product = null;
    target.tv_product_name = null;
    target.tv_select_price = null;
    target.tv_select_text = null;
    target.tv_price = null;
    target.tv_marker_price = null;
    target.tv_select = null;
    target.tv_store_num = null;
    target.tv_store = null;
    target.tv_select_store = null;
    target.tv_slect_store_num = null;
    target.tv_investment_price = null;
    target.tv_investment_rate = null;
    target.tv_earning = null;
    target.tv_real_price = null;
    target.tv_buy = null;
    target.rl_select_group = null;
    target.rl_investment_group = null;
    target.label_list_view = null;
    target.tv_investment = null;
  }
}

/*
 * Connects the evaluation detail activity's twelve bound fields to the views found in source, and
 * routes taps on tv_send to the target's send method. unbind sets all twelve fields back to null.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.widget.MyListView;
import com.bellemex.eggproject.widget.score.ScoreView;

public class EvaluationDetailActivity$$ViewBinder<T extends EvaluationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView turns each found View into the field's declared type, such as ScoreView for
    // sv_score. The description string names the field when a lookup fails.
    target.sv_score = finder.castView((View) finder.findRequiredView(source, R.id.sv_score, "field 'sv_score'"), R.id.sv_score, "field 'sv_score'");
    target.iv_head = finder.castView((View) finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'"), R.id.iv_head, "field 'iv_head'");
    target.tv_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
    target.tv_desc = finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'"), R.id.tv_desc, "field 'tv_desc'");
    target.tv_add_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_add_time, "field 'tv_add_time'"), R.id.tv_add_time, "field 'tv_add_time'");
    target.lv_image = finder.castView((View) finder.findRequiredView(source, R.id.lv_image, "field 'lv_image'"), R.id.lv_image, "field 'lv_image'");
    target.et_comment = finder.castView((View) finder.findRequiredView(source, R.id.et_comment, "field 'et_comment'"), R.id.et_comment, "field 'et_comment'");
    // tv_send is the only view here with a listener. The view is kept in a local so it can serve
    // both the field and the click handler.
    view = (View) finder.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'send'");
    target.tv_send = finder.castView(view, R.id.tv_send, "field 'tv_send'");
    // Debounced so a fast double tap does not post the same reply twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.send();
      }
    });
    target.tv_reply_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_reply_num, "field 'tv_reply_num'"), R.id.tv_reply_num, "field 'tv_reply_num'");
    target.lv_comment = finder.castView((View) finder.findRequiredView(source, R.id.lv_comment, "field 'lv_comment'"), R.id.lv_comment, "field 'lv_comment'");
    // The image pager and the layout around it, which the activity shows and hides.
    target.vp_image = finder.castView((View) finder.findRequiredView(source, R.id.vp_image, "field 'vp_image'"), R.id.vp_image, "field 'vp_image'");
    target.rl_image_list = finder.castView((View) finder.findRequiredView(source, R.id.rl_image_list, "field 'rl_image_list'"), R.id.rl_image_list, "field 'rl_image_list'");
  }

  /**
   * Clears every field that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.sv_score = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_desc = null;
    target.tv_add_time = null;
    target.lv_image = null;
    target.et_comment = null;
    target.tv_send = null;
    target.tv_reply_num = null;
    target.lv_comment = null;
    target.vp_image = null;
    target.rl_image_list = null;
  }
}

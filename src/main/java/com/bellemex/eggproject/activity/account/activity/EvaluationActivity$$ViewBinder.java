/*
 * Connects EvaluationActivity's annotated views to its layout. bind finds each required id in the
 * source, casts it into the matching target field, and gives ll_tips a debounced listener that
 * calls tips. unbind clears all five fields.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.widget.MyGridView;
import com.bellemex.eggproject.widget.score.ScoreView;

public class EvaluationActivity$$ViewBinder<T extends EvaluationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.sv_score = finder.castView(finder.findRequiredView(source, R.id.sv_score, "field 'sv_score'"), R.id.sv_score, "field 'sv_score'");
        target.iv_product = finder.castView(finder.findRequiredView(source, R.id.iv_product, "field 'iv_product'"), R.id.iv_product, "field 'iv_product'");
        // ll_tips is stored as a field and also receives the click listener. findRequiredView
        // throws if any of these ids is missing from the source.
        view = finder.findRequiredView(source, R.id.ll_tips, "field 'll_tips' and method 'tips'");
        target.ll_tips = finder.castView(view, R.id.ll_tips, "field 'll_tips'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tips();
            }
        });
        target.gv_comment_image = finder.castView(finder.findRequiredView(source, R.id.gv_comment_image, "field 'gv_comment_image'"), R.id.gv_comment_image, "field 'gv_comment_image'");
        target.et_evaluation = finder.castView(finder.findRequiredView(source, R.id.et_evaluation, "field 'et_evaluation'"), R.id.et_evaluation, "field 'et_evaluation'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the activity drop its view references. The ll_tips listener
        // remains on the view itself.
        target.sv_score = null;
        target.iv_product = null;
        target.ll_tips = null;
        target.gv_comment_image = null;
        target.et_evaluation = null;
    }
}

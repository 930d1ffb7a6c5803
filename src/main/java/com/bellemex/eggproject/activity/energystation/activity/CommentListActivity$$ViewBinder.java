/*
 * Wires the comment list screen's views to a CommentListActivity. Each of the five tab rows is
 * stored in a field and gets a click listener that calls its tab handler, and the five labels are
 * gathered into mTextViewList. unbind clears all six fields.
 */
package com.bellemex.eggproject.activity.energystation.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bellemex.eggproject.R;

public class CommentListActivity$$ViewBinder<T extends com.bellemex.eggproject.activity.energystation.activity.CommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each row uses one lookup for both its field and its listener. findRequiredView throws with
    // the description if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.rl_all_comment, "field 'rl_all_comment' and method 'allComment'");
    target.rl_all_comment = finder.castView(view, R.id.rl_all_comment, "field 'rl_all_comment'");
    // The debouncing listener drops a rapid second click, so a double tap switches the tab once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allComment();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_good_comment, "field 'rl_good_comment' and method 'good_comment'");
    target.rl_good_comment = finder.castView(view, R.id.rl_good_comment, "field 'rl_good_comment'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.good_comment();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_assessment_comment, "field 'rl_assessment_comment' and method 'assessmentComment'");
    target.rl_assessment_comment = finder.castView(view, R.id.rl_assessment_comment, "field 'rl_assessment_comment'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.assessmentComment();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bad_comment, "field 'rl_bad_comment' and method 'badComment'");
    target.rl_bad_comment = finder.castView(view, R.id.rl_bad_comment, "field 'rl_bad_comment'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.badComment();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_image_comment, "field 'rl_image_comment' and method 'imageComment'");
    target.rl_image_comment = finder.castView(view, R.id.rl_image_comment, "field 'rl_image_comment'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageComment();
      }
    });
    // The list order is all, good, assessment, bad, image. CommentListActivity reads this list by
    // position in updateTitles and highlightTab, so reordering these arguments changes which label
    // shows which count and which tab is highlighted.
    target.mTextViewList = ButterKnife.Finder.listOf(
        finder.<android.widget.TextView>findRequiredView(source, R.id.tv_all_comment, "field 'mTextViewList'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.tv_good_comment, "field 'mTextViewList'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.tv_assessment_comment, "field 'mTextViewList'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.tv_bad_comment, "field 'mTextViewList'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.tv_image_comment, "field 'mTextViewList'"));
  }

  /**
   * The listeners stay on the row views after unbind; only the activity's references are cleared.
   */
  @Override
  public void unbind(T target) {
    target.rl_all_comment = null;
    target.rl_good_comment = null;
    target.rl_assessment_comment = null;
    target.rl_bad_comment = null;
    target.rl_image_comment = null;
    target.mTextViewList = null;
  }
}

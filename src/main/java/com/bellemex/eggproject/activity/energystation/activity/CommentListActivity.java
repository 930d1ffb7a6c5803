/*
 * Shows a tabbed list of comments for the item whose id arrives in the "id" intent extra. onCreate
 * creates five comment fragments that share that id, shows the all-comments tab, and asks
 * CommentListRequest for counts that become the tab labels. A click on a tab row swaps its
 * fragment into fl_comment and recolors the labels. mTextViewList positions 0 to 4 stand for the
 * all, positive, neutral, negative and picture tabs.
 */
package com.bellemex.eggproject.activity.energystation.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.energystation.fragment.AllCommentFragment;
import com.bellemex.eggproject.activity.energystation.fragment.NegativeCommentFragment;
import com.bellemex.eggproject.activity.energystation.fragment.NeutralCommentFragment;
import com.bellemex.eggproject.activity.energystation.fragment.PictureCommentFragment;
import com.bellemex.eggproject.activity.energystation.fragment.PositiveCommentFragment;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.shop.api2.CommentListRequest;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.Comment;

import java.util.List;

public class CommentListActivity extends BaseActivity {
    @Bind({R.id.tv_all_comment, R.id.tv_good_comment, R.id.tv_assessment_comment, R.id.tv_bad_comment, R.id.tv_image_comment})
    List<TextView> mTextViewList;
    @Bind(R.id.rl_all_comment)
    RelativeLayout rl_all_comment;
    @Bind(R.id.rl_good_comment)
    RelativeLayout rl_good_comment;
    @Bind(R.id.rl_assessment_comment)
    RelativeLayout rl_assessment_comment;
    @Bind(R.id.rl_bad_comment)
    RelativeLayout rl_bad_comment;
    @Bind(R.id.rl_image_comment)
    RelativeLayout rl_image_comment;
    private String targetId;
    private AllCommentFragment allCommentFragment;
    private PositiveCommentFragment goodCommentFragment;
    private NeutralCommentFragment assessmentCommentFragment;
    private NegativeCommentFragment badCommentFragment;
    private PictureCommentFragment imageCommentFragment;
    private CommentListRequest commentRequester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_comment_list);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("评价列表");
        // Must run before createCommentFragments, which hands targetId to each fragment, and
        // before loadComments.
        readTargetId();
        createCommentFragments();
        initCommentRequester();
        // The callback only updates the tab labels with counts; the fragments get the id
        // separately through setKeyword.
        commentRequester.loadComments(this, targetId , "0", "1");
    }

    private void readTargetId() {
        targetId = getIntent().getStringExtra("id");
    }

    private void createCommentFragments() {
        allCommentFragment = new AllCommentFragment();
        goodCommentFragment = new PositiveCommentFragment();
        assessmentCommentFragment = new NeutralCommentFragment();
        badCommentFragment = new NegativeCommentFragment();
        imageCommentFragment = new PictureCommentFragment();

        allCommentFragment.setKeyword(targetId);
        goodCommentFragment.setKeyword(targetId);
        assessmentCommentFragment.setKeyword(targetId);
        badCommentFragment.setKeyword(targetId);
        imageCommentFragment.setKeyword(targetId);

        // Only the first tab is put in, replacing any restored one. Later switches use replace and
        // reuse the same fragment instances. commitAllowingStateLoss lets the commit run after
        // state is saved, though the change may then not be restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_comment, allCommentFragment).commitAllowingStateLoss();
        // Marks label 0 red to match the all-comments fragment just put in.
        highlightTab(0);
    }

    private void initCommentRequester() {
        commentRequester = new CommentListRequest();
        commentRequester.setCallback(new ResultCallback<Comment>() {
            @Override
            public void onResult(Comment data) {
                // A null result leaves the labels as the layout set them.
                if(data != null) {
                    updateTitles(data);
                }
            }
        });
    }

    private void updateTitles(Comment data) {
        // %s prints each count as given, so a value of 12 shows 全部 (12) and a null field shows
        // null.
        mTextViewList.get(0).setText(String.format("全部 (%s)", data.all_rows));
        mTextViewList.get(1).setText(String.format("好评 (%s)", data.praise));
        mTextViewList.get(2).setText(String.format("中评 (%s)", data.in_review_rows));
        mTextViewList.get(3).setText(String.format("差评 (%s)", data.bad_rows));
        mTextViewList.get(4).setText(String.format("有图 (%s)", data.image_rows));
    }


    private void highlightTab(int pos) {
        // Each call repaints every label, so exactly one is red and the rest use
        // text_fourth_color; a pos outside 0 to 4 leaves none red.
        int size = mTextViewList.size();
        for (int i = 0; i < size; i ++) {
            if (i == pos) {
                mTextViewList.get(i).setTextColor(getResources().getColor(R.color.red));
            } else {
                mTextViewList.get(i).setTextColor(getResources().getColor(R.color.text_fourth_color));
            }
        }
    }

    @OnClick(R.id.rl_good_comment)
    public void good_comment() {
        // isVisible is true only for the fragment currently attached and shown, so tapping the
        // active tab does nothing instead of replacing a fragment with itself.
        if (!goodCommentFragment.isVisible()) {
            // replace removes whichever fragment is in fl_comment. The same instance comes back on
            // a later tap and builds its view again then.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_comment, goodCommentFragment).commitAllowingStateLoss();
            highlightTab(1);
        }
    }

    @OnClick(R.id.rl_assessment_comment)
    public void assessmentComment() {
        if (!assessmentCommentFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_comment, assessmentCommentFragment).commitAllowingStateLoss();
            highlightTab(2);
        }
    }

    @OnClick(R.id.rl_bad_comment)
    public void badComment() {
        if (!badCommentFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_comment, badCommentFragment).commitAllowingStateLoss();
            highlightTab(3);
        }
    }

    @OnClick(R.id.rl_image_comment)
    public void imageComment() {
        // Index 4 is the 有图 label, the picture-comments tab.
        if (!imageCommentFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_comment, imageCommentFragment).commitAllowingStateLoss();
            highlightTab(4);
        }
    }

    @OnClick(R.id.rl_all_comment)
    public void allComment() {
        // Tab 0 is shown from createCommentFragments, so while it is showing this tap does
        // nothing.
        if (!allCommentFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_comment, allCommentFragment).commitAllowingStateLoss();
            highlightTab(0);
        }
    }

}

/*
 * Shows one evaluation with its score, author, text, time, photos and replies, and lets the user
 * post a reply. onCreate reads comment_id, sets up the adapters, creates the two loaders and
 * requests the detail. The detail callback stores the result in detail, and showDetail fills every
 * view from it. A successful reply hides the keyboard, clears the input and reloads the detail so
 * the new reply appears. The photo pages for vp_image are built once, on the first detail load,
 * and kept in imageViews.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bellemex.applibrary.transform.AvatarTransformation;
import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.adapter.CommentListAdapter;
import com.bellemex.eggproject.activity.account.adapter.EvaluationDetailImageAdapter;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.api.presenter.CommentDetailLoader;
import com.bellemex.eggproject.api.presenter.ReplyLoader;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.CommentDetailRep;
import com.bellemex.eggproject.entity.CommentDetailResult;
import com.bellemex.eggproject.entity.ReplyResult;
import com.bellemex.eggproject.util.UrlBuilder;
import com.bellemex.eggproject.widget.MyListView;
import com.bellemex.eggproject.widget.PictureImageView;
import com.bellemex.eggproject.widget.score.ScoreView;

import java.util.ArrayList;

/**
 * 评价详情/回复详情
 */
public class EvaluationDetailActivity extends BaseActivity {

    @Bind(R.id.sv_score)
    ScoreView sv_score;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_desc)
    TextView tv_desc;
    @Bind(R.id.tv_add_time)
    TextView tv_add_time;
    @Bind(R.id.lv_image)
    MyListView lv_image;
    @Bind(R.id.et_comment)
    EditText et_comment;
    @Bind(R.id.tv_send)
    TextView tv_send;
    @Bind(R.id.tv_reply_num)
    TextView tv_reply_num;
    @Bind(R.id.lv_comment)
    MyListView lv_comment;
    @Bind(R.id.vp_image)
    ViewPager vp_image;
    @Bind(R.id.rl_image_list)
    RelativeLayout rl_image_list;


    /**
     * Feeds lv_image the photo URLs of the current detail.
     */
    private EvaluationDetailImageAdapter imageAdapter;

    private ReplyLoader replyRequest;

    private CommentListAdapter commentAdapter;

    private CommentDetailLoader detailRequest;

    /**
     * Holds the latest server detail. It stays null until the first load succeeds, which is why
     * showDetail is only called from the callback.
     */
    private CommentDetailRep detail;

    private String commentId;

    /**
     * Holds one PictureImageView per photo URL. It is filled once and reused by every pager
     * adapter built later.
     */
    private ArrayList<View> imageViews = new ArrayList<>();

    /**
     * Guards the filling of imageViews, so a reload after a reply does not add a second set of
     * pages.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_evaluation_detail);
        inflateTitleModel();
        setTitleText("评价详情");
        ButterKnife.bind(this);
        // initAdaptersAndCommentId must run first. It reads commentId from the intent and sets up the
        // adapters that the detail callback fills. initLoaders then creates the loaders used
        // on the next line.
        initAdaptersAndCommentId();
        initLoaders();
        detailRequest.loadDetail(this, commentId);
    }

    private void initLoaders() {
        replyRequest = new ReplyLoader();
        detailRequest = new CommentDetailLoader();
        replyRequest.setCallback(new ResultCallback<ReplyResult>() {
            @Override
            public void onResult(ReplyResult replyResult) {
                // A null result leaves the typed text in place, so the user can tap send again.
                if (replyResult != null) {
                    // Hides the soft keyboard using the edit field's window token.
                    InputMethodManager imm = (InputMethodManager) et_comment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                    ToastUtils.showToast(EvaluationDetailActivity.this, replyResult.info);
                    et_comment.setText("");
                    // Reloading the detail brings the new reply into the reply list and the reply
                    // count.
                    detailRequest.loadDetail(EvaluationDetailActivity.this, commentId);
                }
            }
        });

        detailRequest.setCallback(new ResultCallback<CommentDetailResult>() {
            @Override
            public void onResult(CommentDetailResult result) {
                // Null results are ignored, so whatever was shown before stays on screen.
                if (result != null) {
                    detail = result.result;
                    showDetail();
                }
            }
        });
    }

    @OnClick(R.id.tv_send)
    public void send() {
        // Empty input sends nothing. Whitespace-only text has a nonzero length, so it is sent.
        if (!TextUtils.isEmpty(et_comment.getEditableText().toString())) {
            replyRequest.loadReply(this, commentId, et_comment.getEditableText().toString());
        }
    }

    private void initAdaptersAndCommentId() {
        commentAdapter = new CommentListAdapter(this);
        imageAdapter = new EvaluationDetailImageAdapter(this);
        commentId = getIntent().getStringExtra("comment_id");
        lv_image.setAdapter(imageAdapter);
        lv_comment.setAdapter(commentAdapter);
        // The star size is set before any score arrives.
        sv_score.setStarSize(18);
    }

    private void showDetail() {
        imageAdapter.setImages(detail.list.image_url);
        commentAdapter.setComments(detail.list_comment);
        if (!TextUtils.isEmpty(detail.list.level)) {
            // The server level is lowered by one before setStar; for example, level "5" becomes
            // setStar(4). Integer.valueOf throws NumberFormatException for a non-numeric level.
            sv_score.setStar(Integer.valueOf(detail.list.level) - 1);
        }
        if (!TextUtils.isEmpty(detail.list.headimgurl)) {
            // The avatar path is made absolute, then loaded with AvatarTransformation applied.
            Glide.with(this)
                    .load(UrlBuilder.toAbsoluteUrl(detail.list.headimgurl))
                    .transform(new AvatarTransformation(this))
                    .into(iv_head);
        }
        tv_name.setText(detail.list.username);
        if (!TextUtils.isEmpty(detail.list.desc)) {
            // An empty desc leaves the text view as it was.
            tv_desc.setText(detail.list.desc);
        }
        tv_add_time.setText(detail.list.addtime);
        // For example, a reply_count of 3 shows "回复(3)".
        tv_reply_num.setText(String.format("回复(%s)", detail.reply_count));
        // A new pager adapter is set on every detail load, but its pages come from imageViews,
        // which is built only the first time.
        setUpImagePager();
    }


    /**
     * Moves the pager to the given photo index, then makes its container visible.
     */
    public void showImage(int position) {
        vp_image.setCurrentItem(position);
        rl_image_list.setVisibility(View.VISIBLE);
    }

    private void setUpImagePager() {
        vp_image.setAdapter(createPagerAdapter());
    }

    private PagerAdapter createPagerAdapter() {
        if (firstLoad) {
            firstLoad = false;
            // A null or empty image_url leaves imageViews empty, which gives a pager with zero
            // pages.
            if (detail.list.image_url != null && detail.list.image_url.length > 0) {
                for (int i = 0, count = detail.list.image_url.length; i < count; i++) {
                    PictureImageView imageView = new PictureImageView(this);
                    // Pager images load the raw URL, not one passed through
                    // UrlBuilder.toAbsoluteUrl, and are cached on disk with DiskCacheStrategy.ALL.
                    Glide.with(this).load(detail.list.image_url[i]).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping any page hides the pager container again.
                            rl_image_list.setVisibility(View.GONE);
                        }
                    });
                    imageViews.add(imageView);
                }
            }
        }
        return new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object o) {
                // Each page is its own key, so the object returned by instantiateItem is compared
                // by identity.
                return view == o;
            }

            @Override
            public int getCount() {
                // The page count follows imageViews, which does not change after the first load.
                return imageViews.size();
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(imageViews.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(imageViews.get(position));
                // Returns the page view as its key, to match isViewFromObject.
                return imageViews.get(position);
            }

        };
    }
}

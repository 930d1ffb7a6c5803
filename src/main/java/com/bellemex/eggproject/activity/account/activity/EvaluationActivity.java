/*
 * Collects a product review (star score, text and picked images) and submits it. Submitting from
 * the title bar posts a message to SubmitHandler, which calls uploadImagesAndSubmit. That method
 * requests an upload token for each picked image and uploads each one to Qiniu storage under a
 * random key. It builds a JSON array of the resulting URLs and, once every upload has succeeded,
 * passes it with the score, text, goods id and order id to CommentSubmitLoader. A successful
 * submit closes the activity.
 */
package com.bellemex.eggproject.activity.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.applibrary.glide.ImageLoader;
import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.adapter.ImageAdapter;
import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.api.presenter.CommentSubmitLoader;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.base.activity.BaseActionBarActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.CommentResult;
import com.bellemex.eggproject.entity.QiniuResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.util.UrlBuilder;
import com.bellemex.eggproject.widget.MyGridView;
import com.bellemex.eggproject.widget.loading.LoadingDialog;
import com.bellemex.eggproject.widget.picture.imageloader.PictureMainActivity;
import com.bellemex.eggproject.widget.score.ScoreView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONObject;

public class EvaluationActivity extends BaseActivity implements BaseActionBarActivity.RightTitleListener {
    private String imageUrl;
    private UploadManager uploadManager;
    private ImageAdapter imageAdapter;
    private String orderId, goodsId;
    /**
     * Created during field initialization, along with the activity, so it exists before any submit
     * click.
     */
    private SubmitHandler handler = new SubmitHandler(this);
    /**
     * JSON array text built from uploaded URLs, recreated at each submit that has images.
     */
    private StringBuilder imageJson;
    /**
     * Count of successful uploads in the current submit, compared with the expected count before
     * submitting.
     */
    private int uploadedCount;
    private CommentSubmitLoader commentPresenter;
    /**
     * Created on the first upload and reused on later submits.
     */
    private LoadingDialog loadingDialog;

    @Bind(R.id.sv_score)
    ScoreView sv_score;

    @Bind(R.id.iv_product)
    ImageView iv_product;

    @Bind(R.id.ll_tips)
    LinearLayout ll_tips;

    @Bind(R.id.gv_comment_image)
    MyGridView gv_comment_image;

    @Bind(R.id.et_evaluation)
    EditText et_evaluation;

    /**
     * readIntentExtras() must run before setUpContentViews(). It creates imageAdapter and reads
     * imageUrl, and both are used there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_evaluation);
        ButterKnife.bind(this);
        readIntentExtras();
        inflateTitleModel();
        setTitleWithRightText("评价晒单", "提交", R.color.red);
        setRightTitleListener(this);
        setUpContentViews();
        initCommentPresenter();
    }

    private void initCommentPresenter() {
        commentPresenter = new CommentSubmitLoader();

        commentPresenter.setCallback(new ResultCallback<CommentResult>() {
            @Override
            public void onResult(CommentResult result) {
                // A null result keeps the activity open so the user can retry. Otherwise it
                // finishes.
                if (result == null) {
                    ToastUtils.showToast(EvaluationActivity.this, "评论失败");
                } else {
                    ToastUtils.showToast(EvaluationActivity.this, "评论成功");
                    finish();
                }
            }
        });
    }

    @Override
    public void onRightTitleClick() {
        if (TextUtils.isEmpty(et_evaluation.getEditableText().toString())) {
            ToastUtils.showToast(EvaluationActivity.this, "请编写评论内容");
        } else {
            // The what-value 1 is not inspected; any message starts the upload.
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Holds the activity only weakly, so a queued message does not keep a destroyed activity
     * reachable. If the activity has been collected, the message is ignored.
     */
    static class SubmitHandler extends Handler {
        WeakReference<EvaluationActivity> activityRef;

        public SubmitHandler(EvaluationActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            EvaluationActivity activity = activityRef.get();
            if (activity != null) {
                activity.uploadImagesAndSubmit();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 144 is the request code used when opening the picture picker
        if (resultCode == 16) {
            switch (requestCode) {
                case 144:
                    ArrayList<String> imageUrls = data.getStringArrayListExtra("image");
                    if (!CollectionUtils.isEmpty(imageUrls)) {
                        ll_tips.setVisibility(View.GONE);
                        // Picked paths replace the adapter's images, and the tips entry is hidden.
                        imageAdapter.setImages(imageUrls);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.ll_tips)
    public void tips() {
        Intent intent = new Intent(this, PictureMainActivity.class);
        // Passes 9 under mImageLength to the picker. Its result comes back in onActivityResult
        // with request code 144.
        intent.putExtra("mImageLength", 9);
        startActivityForResult(intent, 144);
    }

    private void readIntentExtras() {
        // uploadManager and imageAdapter are created here, so both exist before setUpContentViews
        // and any submit.
        uploadManager = new UploadManager();
        Intent intent = getIntent();
        imageAdapter = new ImageAdapter(this);

        goodsId = intent.getStringExtra("goods_id");
        orderId = intent.getStringExtra("order_id");
        imageUrl = intent.getStringExtra("image_url");
    }

    private void setUpContentViews() {
        gv_comment_image.setAdapter(imageAdapter);

        sv_score.setStarSize(20);
        sv_score.setClick(true);

        // imageUrl from the image_url extra is made absolute before loading into iv_product.
        ImageLoader.getInstance().loadImage(this, UrlBuilder.toAbsoluteUrl(imageUrl), iv_product);
    }

    public void showImageTips() {
        // Shows the picker entry again.
        ll_tips.setVisibility(View.VISIBLE);
    }

    private void uploadImagesAndSubmit() {
        // The two conditions reduce to the list holding at least two entries, for example one
        // photo plus the add entry. With one entry or none, the comment is sent with an empty
        // image string.
        if (imageAdapter.getImages().contains("add") && CollectionUtils.size(imageAdapter.getImages()) - 1 > 0 ||
                CollectionUtils.size(imageAdapter.getImages()) - 1 > 0) {
            imageJson = new StringBuilder();
            // Each upload appends its URL and then ",", so after keys k1 and k2 the text is
            // ["…k1","…k2"," . Dropping the last two characters and adding ] gives ["…k1","…k2"].
            imageJson.append("[\"");

            uploadedCount = 0;

            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.setLoadingText("提交中...");
            }
            loadingDialog.showLoading();

            for (final String image : imageAdapter.getImages()) {
                // Entries equal to add are skipped. Every other entry gets its own token request
                // and upload.
                if (!image.equals("add")) {
                    EggApi.getInstance().getQiniuToken(new ProgressSubscriber(new SubscriberOnNextListener() {
                        @Override
                        public void onNext(Object o) {
                            QiniuResult qiniuResult = (QiniuResult) o;
                            // A fresh random UUID key per image keeps uploads from colliding. The
                            // token comes from qiniuResult.info.
                            String key = UUID.randomUUID().toString();

                            uploadManager.put(image, key, qiniuResult.info, new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject res) {
                                    // A failed upload hides the dialog and stops. uploadedCount
                                    // then never reaches the target, so no comment is submitted
                                    // for this attempt.
                                    if (!info.isOK()) {
                                        loadingDialog.hideLoading();
                                        ToastUtils.showToast(EvaluationActivity.this, "图片上传失败");
                                        return;
                                    }
                                    // URLs are appended in completion order, which can differ from
                                    // the adapter's order.
                                    imageJson.append("http://images.example/").append(key).append("\",").append("\"");
                                    uploadedCount++;

                                    // The expected count is the list size, minus the add entry
                                    // when present; three photos plus add gives 3. Only the upload
                                    // that reaches this count submits.
                                    if (imageAdapter.getImages().contains("add")) {
                                        if (uploadedCount == CollectionUtils.size(imageAdapter.getImages()) - 1) {
                                            loadingDialog.hideLoading();
                                            String commentImageJson = imageJson.substring(0, imageJson.length() - 2) + "]";
                                            commentPresenter.submitComment(EvaluationActivity.this, commentImageJson,
                                                    goodsId, orderId, sv_score.getScore() + "", et_evaluation.getEditableText().toString());
                                        }
                                    } else {
                                        if (uploadedCount == CollectionUtils.size(imageAdapter.getImages())) {
                                            loadingDialog.hideLoading();
                                            String commentImageJson = imageJson.substring(0, imageJson.length() - 2) + "]";
                                            commentPresenter.submitComment(EvaluationActivity.this, commentImageJson,
                                                    goodsId, orderId, sv_score.getScore() + "", et_evaluation.getEditableText().toString());
                                        }
                                    }
                                }
                            }, null);
                        }
                    }, EvaluationActivity.this, false));
                }
            }
        } else {
            // Submits with an empty image string and without showing the loading dialog.
            commentPresenter.submitComment(EvaluationActivity.this, "",
                    goodsId, orderId, sv_score.getScore() + "", et_evaluation.getEditableText().toString());
        }
    }
}

/*
 * Fetches one page of comments for a goods item and forwards the result field to the callback.
 * loadComments saves goodsId, pageNo and pageSize, then passes them unchanged to
 * ShopRepository.getCommentList, so reload can resend the same page. A "y" status delivers
 * commentListResult.result. Any other status goes to handleResult with the info text, and the
 * callback is not called.
 */
package com.bellemex.eggproject.shop.api2;

import android.content.Context;

import com.bellemex.eggproject.entity.Comment;
import com.bellemex.eggproject.entity.CommentListResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.shop.api.ShopRepository;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;

/**
 * 评论列表请求
 */
public class CommentListRequest extends TokenRetryAction<Comment> {
    private Context context;
    private String goodsId;
    /**
     * The page number and size are kept as strings and passed through without parsing, so any
     * formatting rules are left to the repository.
     */
    private String pageNo;
    private String pageSize;

    /**
     * 加载评论列表
     * @param context 上下文
     * @param goodsId 商品ID
     * @param pageNo 页码
     * @param pageSize 页大小
     */
    public void loadComments(Context context, String goodsId, String pageNo, String pageSize) {
        this.context = context;
        this.goodsId = goodsId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;

        ShopRepository.getInstance().getCommentList(
                new ProgressSubscriber(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        CommentListResult commentListResult = (CommentListResult) o;
                        // Only the exact string "y" counts as success. A null status falls into
                        // the failure branch, because equals is called on the literal.
                        if ("y".equals(commentListResult.status)) {
                            callback.onResult(commentListResult.result);
                        } else {
                            handleResult(commentListResult.info);
                        }
                    }
                }, context, cancelled),
                goodsId, pageNo, pageSize
        );
    }

    @Override
    public void reload() {
        // Resends the last stored page request. The page number is not advanced here, so paging is
        // the caller's job.
        loadComments(context, goodsId, pageNo, pageSize);
    }

    public void setCallback(ResultCallback<Comment> callback) {
        this.callback = callback;
    }
}

/*
 * Loads one comment's details by id via EggApi.getCommentDetail. It delivers the full
 * CommentDetailResult to the callback on a "y" status and sends the info text to handleResult
 * otherwise. The context and commentId are remembered so reload fetches the same comment.
 */
package com.bellemex.eggproject.api.presenter;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;
import com.bellemex.eggproject.entity.CommentDetailResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

public class CommentDetailLoader extends TokenRetryAction<CommentDetailResult> {

    private Context context;
    private String commentId;

    public void loadDetail(Context context, String commentId){

        this.context = context;
        // Overwritten on every call, so reload repeats the most recent id.
        this.commentId = commentId;

        EggApi.getInstance().getCommentDetail(
                new ProgressSubscriber(new SubscriberOnNextListener<CommentDetailResult>() {
                    @Override
                    public void onNext(CommentDetailResult result) {

                        // Comparing from the literal side means a missing status counts as failure
                        // rather than throwing.
                        if("y".equals(result.status)){
                            callback.onResult(result);
                        }else{
                            handleResult(result.info);
                        }
                    }
                },context, cancelled),commentId);
    }

    @Override
    public void reload() {
        loadDetail(context,commentId);
    }

    public void setCallback(ResultCallback<CommentDetailResult> callback){
        this.callback = callback;
    }
}

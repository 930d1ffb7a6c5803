/*
 * Posts a reply to a comment through EggApi.replyComment, passing the comment id and reply text,
 * and routes the answer. A "y" status sends the whole ReplyResult to the callback, and anything
 * else sends info to handleResult. Both inputs and the context are kept so reload posts the same
 * reply again.
 */
package com.bellemex.eggproject.api.presenter;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;
import com.bellemex.eggproject.entity.ReplyResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

public class ReplyLoader extends TokenRetryAction<ReplyResult> {

    private Context context;
    private String commentId;
    private String replyContent;


    public void loadReply(Context context, String commentId, String replyContent){
        this.context = context;
        this.commentId = commentId;
        // Stored before the request so that reload, which reads these fields, sends the same text
        // to the same comment.
        this.replyContent = replyContent;
        
        EggApi.getInstance().replyComment(
                new ProgressSubscriber(new SubscriberOnNextListener<ReplyResult>() {
                    @Override
                    public void onNext(ReplyResult result) {

                        if("y".equals(result.status)){
                            callback.onResult(result);
                        }else{
                            handleResult(result.info);
                        }
                    }
                },context, cancelled),commentId,replyContent);
    }

    @Override
    public void reload() {
        loadReply(context,commentId,replyContent);
    }

    public void setCallback(ResultCallback<ReplyResult> callback){
        this.callback = callback;
    }

}

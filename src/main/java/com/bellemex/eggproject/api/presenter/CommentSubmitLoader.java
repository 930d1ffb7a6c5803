/*
 * Submits a rating, text, images and tags for an order via EggApi.submitComment. Its
 * ProgressSubscriber forwards a "y" reply to the callback and sends other replies' info to
 * handleResult. All six inputs are kept in fields so reload can post the same comment again.
 * setCallback supplies the receiver that onNext calls.
 */
package com.bellemex.eggproject.api.presenter;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;
import com.bellemex.eggproject.entity.CommentResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

public class CommentSubmitLoader extends TokenRetryAction<CommentResult> {

    private Context context;
    private String orderId;
    private String rating;
    private String content;
    private String images;
    private String tags;

    public void submitComment(Context context, String orderId, String rating,
                              String content, String images, String tags){
        // Each value is held as given, including images and tags as single strings, so reload
        // resends them unchanged.
        this.context = context;
        this.orderId = orderId;
        this.rating = rating;
        this.content = content;
        this.images = images;
        this.tags = tags;

        EggApi.getInstance().submitComment(
                new ProgressSubscriber(new SubscriberOnNextListener<CommentResult>() {
                    @Override
                    public void onNext(CommentResult result) {

                        if("y".equals(result.status)){
                            callback.onResult(result);
                        }else{
                            handleResult(result.info);
                        }
                    }
                },context, cancelled), rating, content, images, tags, orderId);

    }

    @Override
    public void reload() {
        submitComment(context,orderId,rating,content,images,tags);
    }

    public void setCallback(ResultCallback<CommentResult> callback){
        this.callback = callback;
    }
}

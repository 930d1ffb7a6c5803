/*
 * Loads the user's profile through EggApi.getUserInfo, using a ProgressSubscriber built and stored
 * by createSubscriber so cancelRequest can dismiss the latest request's progress. A "y" reply is
 * unwrapped and only its UserInfoRep goes to the callback, while other statuses send info to
 * handleResult. reload calls loadUserInfo again with the stored context, which builds a fresh
 * subscriber.
 */
package com.bellemex.eggproject.api.presenter;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryTask;
import com.bellemex.eggproject.entity.UserInfoRep;
import com.bellemex.eggproject.entity.UserInfoResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

public class UserInfoLoader extends TokenRetryTask<UserInfoRep,UserInfoResult> {

    private Context context;
    private ProgressSubscriber<UserInfoResult> subscriber;


    public void loadUserInfo(Context context){

        this.context = context;

        EggApi.getInstance().getUserInfo(createSubscriber());

    }

    /**
     * Each call replaces the stored subscriber, so cancelRequest only reaches the latest request.
     */
    @Override
    protected ProgressSubscriber<UserInfoResult> createSubscriber() {

        subscriber = new ProgressSubscriber<UserInfoResult>(new SubscriberOnNextListener<UserInfoResult>() {
            @Override
            public void onNext(UserInfoResult result) {

                // The literal-first comparison makes a null status count as failure.
                if("y".equals(result.status)){
                    callback.onResult(result.result);
                }else{
                    handleResult(result.info);
                }
            }
        },context,cancelled);

        return subscriber;
    }

    // Dismisses the progress of the pending request.
    public void cancelRequest() {
        // Guards the case where no request has been made yet and the field is still null.
        if (subscriber != null){
            subscriber.onCancelProgress();
        }
    }

    @Override
    public void reload() {
        loadUserInfo(context);
    }

    public void setCallback(ResultCallback<UserInfoRep> callback){
        this.callback = callback;
    }

}

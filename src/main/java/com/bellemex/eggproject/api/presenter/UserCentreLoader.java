/*
 * Loads the user-centre data through EggApi.getUserCentre with a subscriber made by the
 * createSubscriber override. That override also stores the subscriber so cancelRequest can dismiss
 * that request's progress. A "y" reply is unwrapped and only its UserCentreRep reaches the
 * callback; other statuses send info to handleResult. The callback is typed on UserCentreRep while
 * the subscriber is typed on UserCentreResult, matching that unwrapping.
 */
package com.bellemex.eggproject.api.presenter;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryTask;
import com.bellemex.eggproject.entity.UserCentreResult;
import com.bellemex.eggproject.entity.user.UserCentreRep;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

public class UserCentreLoader extends TokenRetryTask<UserCentreRep,UserCentreResult> {

    private Context context;
    private ProgressSubscriber<UserCentreResult> subscriber;

    public void loadUserCentre(Context context){

        this.context = context;

        EggApi.getInstance().getUserCentre(createSubscriber());

    }

    /**
     * Builds a new subscriber per request and keeps it, so cancelRequest acts on the latest one.
     */
    @Override
    protected ProgressSubscriber<UserCentreResult> createSubscriber() {

        subscriber = new ProgressSubscriber<UserCentreResult>(new SubscriberOnNextListener<UserCentreResult>() {
            @Override
            public void onNext(UserCentreResult result) {

                // A null reply is ignored here, so neither the callback nor handleResult runs for
                // it.
                if(result != null){
                    if("y".equals(result.status)){
                        callback.onResult(result.result);
                    }else{
                        handleResult(result.info);
                    }
                }
            }
        },context,cancelled);

        return subscriber;
    }

    // Dismisses the progress of the pending request.
    public void cancelRequest() {
        // Null until the first load, so calling this before loadUserCentre does nothing.
        if(subscriber != null){
            subscriber.onCancelProgress();
        }
    }

    @Override
    public void reload() {
        loadUserCentre(context);
    }

    public void setCallback(ResultCallback<UserCentreRep> callback){
        this.callback = callback;
    }

}

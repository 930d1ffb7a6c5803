/*
 * Sends one list name to EggApi.addToCart behind a ProgressSubscriber and routes the reply: a
 * status of "y" goes to the callback set by setCallback, anything else sends the server's info
 * text to the inherited handleResult. The context and name are kept in fields so reload can repeat
 * the same request with identical arguments.
 */
package com.bellemex.eggproject.api.presenter;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;
import com.bellemex.eggproject.entity.AddListCustomResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

public class AddCustomListLoader extends TokenRetryAction<AddListCustomResult> {

    private Context context;
    private String listName;

    public void addCustomList(Context context, String listName){

        this.context = context;
        this.listName = listName;

        EggApi.getInstance().addToCart(
                new ProgressSubscriber(new SubscriberOnNextListener<AddListCustomResult>() {
                    @Override
                    public void onNext(AddListCustomResult result) {

                        // The literal comes first, so a null status falls into the failure branch
                        // instead of throwing.
                        if("y".equals(result.status)){
                            callback.onResult(result);
                        }else{
                            handleResult(result.info);
                        }
                    }
                },context, cancelled), listName);
    }

    @Override
    public void reload() {
        addCustomList(context,listName);
    }

    public void setCallback(ResultCallback<AddListCustomResult> callback){
        this.callback = callback;
    }
}

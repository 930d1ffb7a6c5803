/*
 * Deletes one shipping address by id through EggApi.deleteAddress. It sends the full
 * DeleteAddressResult to the callback on a "y" status and the info text to handleResult otherwise.
 * The id and context are kept so reload issues the same delete again.
 */
package com.bellemex.eggproject.api.presenter;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;
import com.bellemex.eggproject.entity.DeleteAddressResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

public class DeleteAddressLoader extends TokenRetryAction<DeleteAddressResult> {

    private Context context;
    private String addressId;

    public void deleteAddress(Context context, String addressId){

        this.context = context;
        // Replaced on each call; reload uses whichever id was passed last.
        this.addressId = addressId;

        EggApi.getInstance().deleteAddress(
                new ProgressSubscriber(new SubscriberOnNextListener<DeleteAddressResult>() {
                    @Override
                    public void onNext(DeleteAddressResult result) {

                        // A null status goes to handleResult instead of throwing, since the
                        // literal is the receiver.
                        if("y".equals(result.status)){
                            callback.onResult(result);
                        }else{
                            handleResult(result.info);
                        }
                    }
                },context, cancelled),addressId);
    }

    @Override
    public void reload() {
        deleteAddress(context,addressId);
    }

    public void setCallback(ResultCallback<DeleteAddressResult> callback){
        this.callback = callback;
    }
}

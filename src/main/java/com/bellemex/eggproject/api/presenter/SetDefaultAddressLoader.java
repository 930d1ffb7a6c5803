/*
 * Marks one shipping address as the default through EggApi.setDefaultAddress, using a typed
 * ProgressSubscriber. Its onNext passes a "y" reply to the callback and otherwise hands the info
 * text to handleResult. The address id and context live in fields so reload can repeat the request
 * for the same address.
 */
package com.bellemex.eggproject.api.presenter;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;
import com.bellemex.eggproject.entity.SetDefaultAddressResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

public class SetDefaultAddressLoader extends TokenRetryAction<SetDefaultAddressResult> {

    private Context context;
    private String addressId;

    public void setDefaultAddress(Context context, String addressId){

        this.context = context;
        // Kept so reload targets this id.
        this.addressId = addressId;

        EggApi.getInstance().setDefaultAddress(
                new ProgressSubscriber<SetDefaultAddressResult>(new SubscriberOnNextListener<SetDefaultAddressResult>() {

                    @Override
                    public void onNext(SetDefaultAddressResult result) {

                        // A reply whose status is null or anything other than "y" is treated as
                        // failure.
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
        setDefaultAddress(context,addressId);
    }

    public void setCallback(ResultCallback<SetDefaultAddressResult> callback){
        this.callback = callback;
    }
}

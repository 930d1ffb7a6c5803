/*
 * Fetches the user's shipping address list through EggApi.getAddressList. Unlike the loaders that
 * forward the whole reply, onNext unwraps result.result, so the callback receives only the
 * ArrayList of ShippingAddressRep when status is "y". Other statuses send info to handleResult.
 * The context field is all reload needs to fetch again.
 */
package com.bellemex.eggproject.api.presenter;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;
import com.bellemex.eggproject.entity.AddressListResult;
import com.bellemex.eggproject.entity.ShippingAddressRep;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

import java.util.ArrayList;

public class AddressListLoader extends TokenRetryAction<ArrayList<ShippingAddressRep>> {

    private Context context;

    public void loadAddressList(Context context){

        this.context = context;

        EggApi.getInstance().getAddressList(
                new ProgressSubscriber(new SubscriberOnNextListener<AddressListResult>() {
                    @Override
                    public void onNext(AddressListResult result) {
                        if("y".equals(result.status)){
                            // Passes the inner list as is; the reply's status and info fields are
                            // not forwarded.
                            callback.onResult(result.result);
                        }else{
                            handleResult(result.info);
                        }
                    }
                },context,cancelled));
    }

    @Override
    public void reload() {
        loadAddressList(context);
    }

    public void setCallback(ResultCallback<ArrayList<ShippingAddressRep>> callback){
        this.callback = callback;
    }
}

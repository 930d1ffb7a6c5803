/*
 * Confirms delivery of one order through EggApi.confirmDelivery. The whole ConfirmDeliveryResult
 * goes to the callback when status is "y", and the info text goes to handleResult otherwise. The
 * order id and context are stored so reload repeats the confirmation for the same order.
 */
package com.bellemex.eggproject.api.presenter;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;
import com.bellemex.eggproject.entity.ConfirmDeliveryResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

public class ConfirmDeliveryLoader extends TokenRetryAction<ConfirmDeliveryResult> {

    private Context context;
    private String orderId;

    public void confirmDelivery(Context context, String orderId){

        this.context = context;
        // Kept so reload targets the same order.
        this.orderId = orderId;

        EggApi.getInstance().confirmDelivery(
                new ProgressSubscriber(new SubscriberOnNextListener<ConfirmDeliveryResult>() {
                    @Override
                    public void onNext(ConfirmDeliveryResult result) {

                        // Only the exact lowercase "y" counts as success; "Y", null or any other
                        // value takes the failure branch.
                        if("y".equals(result.status)){
                            callback.onResult(result);
                        }else{
                            handleResult(result.info);
                        }
                    }
                },context, cancelled),orderId);
    }

    @Override
    public void reload() {
        confirmDelivery(context,orderId);
    }

    public void setCallback(ResultCallback<ConfirmDeliveryResult> callback){
        this.callback = callback;
    }
}

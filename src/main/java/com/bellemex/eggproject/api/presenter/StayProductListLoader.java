/*
 * Fetches a product list for a user token through EggApi.getStayProduct. On a "y" status it gives
 * the callback only the inner ArrayList of StayProductRep rather than the whole reply, and other
 * statuses pass info to handleResult. Unlike the other loaders shown here, the caller supplies the
 * token as an argument. The token is stored alongside the context so reload sends the same one.
 */
package com.bellemex.eggproject.api.presenter;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;
import com.bellemex.eggproject.entity.StayProductRep;
import com.bellemex.eggproject.entity.StayProductResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

import java.util.ArrayList;

public class StayProductListLoader extends TokenRetryAction<ArrayList<StayProductRep>> {

    private Context context;
    private String userToken;

    public void loadStayProducts(Context context, String userToken){

        this.context = context;
        this.userToken = userToken;

        EggApi.getInstance().getStayProduct(
                new ProgressSubscriber(new SubscriberOnNextListener<StayProductResult>() {
                    @Override
                    public void onNext(StayProductResult result) {

                        if("y".equals(result.status)){
                            // Only the list is forwarded; status and info are dropped at this
                            // point.
                            callback.onResult(result.result);
                        }else{
                            handleResult(result.info);
                        }
                    }
                },context,cancelled),userToken);
    }

    @Override
    public void reload() {
        loadStayProducts(context,userToken);
    }

    public void setCallback(ResultCallback<ArrayList<StayProductRep>> callback){
        this.callback = callback;
    }
}

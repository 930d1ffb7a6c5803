/*
 * Loads a page of orders through ShopService.loadOrderList for a given order type, page and page
 * size, all passed as strings. Unlike the TokenRetryAction loaders, it builds its subscriber in
 * the createSubscriber override and keeps it in a field. That lets cancelRequest dismiss the
 * progress of the latest request. Failure replies go to handleResultSilently and may still reach
 * the callback afterwards.
 */
package com.bellemex.eggproject.api.presenter;

import android.content.Context;

import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryTask;
import com.bellemex.eggproject.entity.OrderListResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.network.api.ShopService;

public class OrderListLoader extends TokenRetryTask<OrderListResult,OrderListResult> {

    private Context context;
    /**
     * Holds only the most recent subscriber; earlier ones are no longer reachable from
     * cancelRequest.
     */
    private ProgressSubscriber<OrderListResult> subscriber;
    private String orderType;
    private String page;
    private String pageSize;


    public void loadOrders(Context context, String orderType, String page, String pageSize){

        this.context = context;
        this.orderType = orderType;
        this.page = page;
        this.pageSize = pageSize;

        ShopService.getInstance().loadOrderList(createSubscriber(),this.orderType,this.page,this.pageSize);

    }

    /**
     * Keeps the subscriber it builds, so cancelRequest reaches the latest request's progress.
     */
    @Override
    protected ProgressSubscriber<OrderListResult> createSubscriber() {
        subscriber = new ProgressSubscriber(new SubscriberOnNextListener<OrderListResult>(){
            @Override
            public void onNext(OrderListResult result) {

                if("y".equals(result.status)){
                    callback.onResult(result);
                }else{

                    handleResultSilently(result.info);
                    // After the silent handling, if isTokenValid() is true the failed result is
                    // also forwarded, so the callback must check status itself rather than assume
                    // success.
                    if (isTokenValid()){
                        callback.onResult(result);
                    }
                }
            }
        },context,cancelled);

        return subscriber;
    }

    // Dismisses the progress of the pending request.
    public void cancelRequest() {
        if(subscriber != null){
            subscriber.onCancelProgress();
        }
    }

    @Override
    public void reload() {
        loadOrders(context,orderType,page,pageSize);
    }

    public void setCallback(ResultCallback<OrderListResult> callback){
        this.callback = callback;
    }
}

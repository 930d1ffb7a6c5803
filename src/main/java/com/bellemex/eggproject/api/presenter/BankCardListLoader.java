/*
 * Requests the user's bank cards through EggApi.getBankCardList. It hands the whole BankCardResult
 * to the callback when its status is "y", and otherwise passes its info text to handleResult. Only
 * the context is stored, and reload calls loadBankCards with it again.
 */
package com.bellemex.eggproject.api.presenter;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;
import com.bellemex.eggproject.entity.BankCardResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

public class BankCardListLoader extends TokenRetryAction<BankCardResult> {

    private Context context;

    public void loadBankCards(Context context){

        this.context = context;

        EggApi.getInstance().getBankCardList(
                new ProgressSubscriber(new SubscriberOnNextListener<BankCardResult>() {
                    @Override
                    public void onNext(BankCardResult result) {

                        // A null reply is dropped: neither the callback nor handleResult runs, so
                        // the caller gets no signal for it.
                        if(result != null){
                            if("y".equals(result.status)){
                                callback.onResult(result);
                            }else{
                                handleResult(result.info);
                            }
                        }
                    }
                },context,cancelled));
    }

    @Override
    public void reload() {
        loadBankCards(context);
    }

    public void setCallback(ResultCallback<BankCardResult> callback){
        this.callback = callback;
    }
}

/*
 * Binds a bank card by sending name, idCard, phone and cardNumber through EggApi.bindBankCard.
 * When the status is "y", the whole BankCardResult goes to the callback; other statuses hand
 * result.info to the inherited handleResult. Every argument is copied into a field before the
 * call, so reload() can send the same four values again.
 */
package com.bellemex.eggproject.api.presenter;

import android.content.Context;

import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.auth.retry.TokenRetryAction;
import com.bellemex.eggproject.entity.BankCardResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

public class BankCardBindPresenter extends TokenRetryAction<BankCardResult> {

    private Context context;
    private String name, idCard, phone, cardNumber;

    public BankCardBindPresenter() {
    }

    public void submit(Context context, String name, String idCard, String phone, String cardNumber) {
        this.context = context;
        this.name = name;
        this.idCard = idCard;
        this.phone = phone;
        this.cardNumber = cardNumber;

        // The subscriber is raw-typed, so onNext receives Object, and the cast below relies on
        // bindBankCard emitting a BankCardResult.
        EggApi.getInstance().bindBankCard(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                BankCardResult result = (BankCardResult) o;
                if ("y".equals(result.status)) {
                    callback.onResult(result);
                } else {
                    handleResult(result.info);
                }
            }
        }, context, cancelled), name, idCard, phone, cardNumber);
    }

    @Override
    public void reload() {
        submit(context, name, idCard, phone, cardNumber);
    }

    public void setCallback(ResultCallback<BankCardResult> callback) {
        this.callback = callback;
    }
}

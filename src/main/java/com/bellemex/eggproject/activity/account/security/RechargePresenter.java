/*
 * Starts an online recharge for the given amount through EggApi. The outcome goes to RechargeView:
 * the response's result data on a "y" status, otherwise its info text.
 */
package com.bellemex.eggproject.activity.account.security;

import android.content.Context;

import com.bellemex.eggproject.entity.OnLineRecharge;
import com.bellemex.eggproject.entity.OnLineRechargeData;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.api.EggApi;

public class RechargePresenter {

    public interface RechargeView {
        void onSuccess(OnLineRechargeData result, String amount);
        void onFailure(String result);
    }

    private RechargeView view;

    public RechargePresenter(RechargeView view) {
        this.view = view;
    }

    /**
     * amount is final so the response handler can hand it back with the result. The view gets
     * exactly the string it passed in, so "50" comes back as "50" next to the server data.
     */
    public void recharge(Context context, final String amount) {
        EggApi.getInstance().onlineRecharge(
                new ProgressSubscriber<>(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        OnLineRecharge result = (OnLineRecharge) o;
                        if (result.status.equals("y")) {
                            view.onSuccess(result.result, amount);
                        } else {
                            view.onFailure(result.info);
                        }
                    }
                }, context, true), amount);
    }
}

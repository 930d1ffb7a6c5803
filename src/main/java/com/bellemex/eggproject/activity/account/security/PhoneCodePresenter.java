/*
 * Asks the server through EggApi to send a pay-password verification code, passing the given code
 * string. It then reports to PhoneCodeView: onSuccess for a "y" status, onFailure for any other.
 */
package com.bellemex.eggproject.activity.account.security;

import android.content.Context;

import com.bellemex.eggproject.entity.SendPayPassCode;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.api.EggApi;

public class PhoneCodePresenter {

    public interface PhoneCodeView {
        void onSuccess();
        void onFailure();
    }

    private PhoneCodeView view;

    public PhoneCodePresenter(PhoneCodeView view) {
        this.view = view;
    }

    /**
     * No response text reaches the view; only the status decides which method runs.
     */
    public void sendPayPassCode(Context context, String code) {
        EggApi.getInstance().sendPayPassCode(
                new ProgressSubscriber<>(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        SendPayPassCode result = (SendPayPassCode) o;
                        if (result.status.equals("y")) {
                            view.onSuccess();
                        } else {
                            view.onFailure();
                        }
                    }
                }, context, false), code);
    }
}

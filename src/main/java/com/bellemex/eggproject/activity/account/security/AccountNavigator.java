/*
 * Sends this device's push client id, read from PushManager, to the server through EggApi. Once a
 * response arrives, it reports back through AccountPresenterCallback.
 */
package com.bellemex.eggproject.activity.account.security;

import android.content.Context;

import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.api.EggApi;
import com.igexin.sdk.PushManager;

public class AccountNavigator {

    public interface AccountPresenterCallback {
        void onSuccess();
    }

    private AccountPresenterCallback callback;

    public AccountNavigator(AccountPresenterCallback callback) {
        this.callback = callback;
    }

    /**
     * onSuccess is called for any response delivered to onNext, without inspecting it, so the
     * constructor's callback must not be null.
     */
    public void bindPushClientId(Context context) {
        EggApi.getInstance().getClientId(
                new ProgressSubscriber(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        callback.onSuccess();
                    }
                }, context, false), PushManager.getInstance().getClientid(context));
    }

}

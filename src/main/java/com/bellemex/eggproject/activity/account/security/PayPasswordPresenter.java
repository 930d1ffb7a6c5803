/*
 * Sends three pay-password requests through EggApi: change (old and new password plus an SMS
 * code), reset with a code, and first-time creation. Each method runs passwords through Encryptor
 * and lowercases the result before sending. Each response is reduced to a boolean for its own
 * listener: "y" gives true, any other status false, and the server's info text is not passed on.
 */
package com.bellemex.eggproject.activity.account.security;

import android.content.Context;

import com.bellemex.applibrary.util.Encryptor;
import com.bellemex.eggproject.entity.CreatePayPasswordResult;
import com.bellemex.eggproject.entity.ResetPayPassword;
import com.bellemex.eggproject.entity.UpdatePassword;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.api.EggApi;

public class PayPasswordPresenter {

    /**
     * Receives the outcome of createPayPassword; the three listener types share a shape, and each
     * setter ties one of them to one request.
     */
    public interface PaymentPasswordSetListener {
        void onResult(boolean success);
    }

    /**
     * Receives the outcome of resetPayPassword.
     */
    public interface PayPasswordToastListener {
        void onResult(boolean success);
    }

    /**
     * Receives the outcome of updatePassword.
     */
    public interface PayPasswordSetListener {
        void onResult(boolean success);
    }

    /**
     * Each field is read inside its response handler, so the matching setter must be called before
     * that request's response arrives.
     */
    private PayPasswordSetListener updateListener;
    private PayPasswordToastListener resetListener;
    private PaymentPasswordSetListener createListener;

    public void setUpdateListener(PayPasswordSetListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setResetListener(PayPasswordToastListener resetListener) {
        this.resetListener = resetListener;
    }

    public void setCreateListener(PaymentPasswordSetListener createListener) {
        this.createListener = createListener;
    }

    public void updatePassword(Context context, String oldPass, String newPass, String smsCode) {
        // The old and new passwords are encrypted and lowercased the same way createPayPassword
        // treats a new one, while the SMS code is sent unchanged.
        final String pass1 = new Encryptor().encrypt(oldPass).toLowerCase();
        final String pass2 = new Encryptor().encrypt(newPass).toLowerCase();

        EggApi.getInstance().updatePayPassword(
                new ProgressSubscriber(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        UpdatePassword responseResult = (UpdatePassword) o;
                        if (responseResult.status.equals("y")) {
                            updateListener.onResult(true);
                        } else {
                            updateListener.onResult(false);
                        }
                    }
                }, context, true), pass1, pass2, smsCode);
    }

    public void resetPayPassword(Context context, String pwd, String confirm, String code) {
        final String pass = new Encryptor().encrypt(pwd).toLowerCase();

        EggApi.getInstance().resetPayPassword(
                new ProgressSubscriber(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        ResetPayPassword result = (ResetPayPassword) o;
                        if (result.status.equals("y")) {
                            resetListener.onResult(true);
                        } else {
                            resetListener.onResult(false);
                        }
                    }
                }, context, true), pass, confirm, code);
    }

    public void createPayPassword(Context context, String paypass) {
        // Only the encrypted, lowercased form is handed to EggApi; the plain text given here is
        // not sent.
        final String pass = new Encryptor().encrypt(paypass).toLowerCase();

        EggApi.getInstance().createPayPassword(
                new ProgressSubscriber<>(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        CreatePayPasswordResult result = (CreatePayPasswordResult) o;
                        if (result.status.equals("y")) {
                            createListener.onResult(true);
                        } else {
                            createListener.onResult(false);
                        }
                    }
                }, context, true), pass);
    }

}

/*
 * Handles sign-up. sendPhoneCode asks the server for an SMS code. registerPhone validates the
 * form, registers through EggApi and, on success, saves the login locally and sets
 * EggApplication.currentUser. The code request's info text goes to RegisterErrorListener and the
 * register outcome to RegisterResultListener, both set by the caller.
 */
package com.bellemex.eggproject.activity.account.security;

import android.content.Context;
import android.text.TextUtils;

import com.bellemex.applibrary.util.Encryptor;
import com.bellemex.applibrary.util.PhoneUtils;
import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.dao.user.UserHelper;
import com.bellemex.eggproject.entity.SendCodeResult;
import com.bellemex.eggproject.entity.UserResult;
import com.bellemex.eggproject.entity.user.UserRep;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.api.EggApi;

public class RegisterPresenter {

    public interface RegisterResultListener {
        void onSuccess(UserRep userRep);
        void onFailure(String result);
    }

    public interface RegisterErrorListener {
        void onError(String result);
    }

    private RegisterErrorListener errorListener;
    private RegisterResultListener resultListener;

    public void setErrorListener(RegisterErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setResultListener(RegisterResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * The response's info text goes to onError whatever the status, so the same listener shows
     * both the confirmation and the failure message of the code request.
     */
    public void sendPhoneCode(Context context, String phone) {
        EggApi.getInstance().sendSmsCode(new ProgressSubscriber<>(
                new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        SendCodeResult result = (SendCodeResult) o;
                        errorListener.onError(result.info);
                    }
                }, context, false), phone);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast: empty phone,
     * invalid phone, empty password or confirmation, mismatch, then empty code. For example, a
     * valid phone with passwords "abc" and "abd" toasts the mismatch and never looks at the code.
     */
    public void registerPhone(Context context, String code, String phone, String password, String confirm) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, "输入手机号为空");
        } else if (!PhoneUtils.isValidPhone(phone)){
            ToastUtils.showToast(context, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirm)) {
            ToastUtils.showToast(context, "输入密码为空");
        } else if (!confirm.equals(password)) {
            ToastUtils.showToast(context, "密码不一致");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(context, "请输入验证码");
        } else {
            final String encrypt = new Encryptor().encrypt(password).toLowerCase();
            EggApi.getInstance().register(
                    new ProgressSubscriber(new SubscriberOnNextListener() {
                        @Override
                        public void onNext(Object o) {
                            UserResult userResult = (UserResult) o;
                            // Only "n" counts as failure. Any other status with a non-null result
                            // is success, and any other status with a null result calls neither
                            // listener.
                            if (userResult.status.equals("n")) {
                                resultListener.onFailure(userResult.info);
                            } else if (userResult.result != null) {
                                // The encrypted password and phone are stored through UserHelper,
                                // opened with the application context rather than the given one,
                                // before the user is published.
                                UserHelper.getInstance().openDb(EggApplication.getAppContext()).insert(encrypt, phone);
                                EggApplication.currentUser = userResult.result;
                                resultListener.onSuccess(userResult.result);
                            }
                        }
                    }, context), code, encrypt, phone);
        }
    }

}

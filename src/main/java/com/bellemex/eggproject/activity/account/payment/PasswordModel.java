/*
 * Checks and submits password changes and password resets, and reports the outcomes to listeners
 * set through the setters. changePassword validates the form, encodes both passwords with
 * StringEncoder and compares the old one with the locally stored user record. Only then does it
 * call EggApi, and on a "y" status it writes the new encoded password back locally. sendResetCode
 * requests a code by phone; resetPassword validates its form, encodes the new password and submits
 * it with the phone and code. Every request runs under a ProgressSubscriber built with the
 * caller's context.
 */
package com.bellemex.eggproject.activity.account.payment;

import android.content.Context;
import android.text.TextUtils;

import com.bellemex.applibrary.util.StringEncoder;
import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.dao.user.User;
import com.bellemex.eggproject.dao.user.UserHelper;
import com.bellemex.eggproject.entity.FindPasswordResult;
import com.bellemex.eggproject.entity.PasswordResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

public class PasswordModel {

    private PasswordChangeListener changeListener;
    private PasswordResetCallback resetListener;

    public void setResetListener(PasswordResetCallback resetListener) {
        this.resetListener = resetListener;
    }

    public void setChangeListener(PasswordChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    // 修改密码
    public void changePassword(final Context context, String originPassword, final String newPassword, String confirm) {
        // The checks run in order and each stops at its first failure with a toast: empty
        // original, empty new or confirmation, then a mismatch. For example, original "a", new "b"
        // and confirm "c" pass the first two checks and stop at the mismatch.
        if (TextUtils.isEmpty(originPassword)) {
            ToastUtils.showToast(context, "请输入原始密码");
            return;
        }

        if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirm)) {
            ToastUtils.showToast(context, "请输入新密码");
            return;
        }

        if (!newPassword.equals(confirm)) {
            ToastUtils.showToast(context, "新密码不一致");
            return;
        }
        // Both inputs are encoded and lowercased the same way, so the local comparison and the
        // request both use one form of the password.
        final User user = UserHelper.getInstance().openDb(EggApplication.getAppContext()).query();
        final String username = user.getUsername();
        final String password = new StringEncoder().encode(newPassword).toLowerCase();
        final String origin = new StringEncoder().encode(originPassword).toLowerCase();
        // A wrong original password is rejected here, and no request is sent.
        if (!user.getPassword().equals(origin)) {
            ToastUtils.showToast(context, "原始密码有误");
            return;
        }
        // 申请提交修改密码
        EggApi.getInstance().updatePassword(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                PasswordResult result = (PasswordResult) o;
                if (result.status.equals("y")) {
                    // The new encoded password is written locally only after the server accepts
                    // it, so the next local comparison in changePassword expects the new password.
                    UserHelper.getInstance().openDb(EggApplication.getAppContext()).insert(password, username);
                    changeListener.onChangeResult(true);
                } else {
                    changeListener.onChangeResult(false);
                }
            }
        }, context, true), origin, password);
    }

    // 忘记密码，获取验证码
    public void sendResetCode(Context context, String phone) {
        // Whatever the response, this handler calls onResetFailure on resetListener, so
        // setResetListener must be called first.
        EggApi.getInstance().getFindPassCode(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                resetListener.onResetFailure();
            }
        }, context, false), phone);
    }

    // 重设密码
    public void resetPassword(final Context context, String phone, String password, String confirm, String code) {
        // All four fields must be non-empty before the password and confirmation are compared for
        // an exact match.
        if (TextUtils.isEmpty(confirm) || TextUtils.isEmpty(phone) ||
                TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            ToastUtils.showToast(context, "请输入相关信息");
            return;
        }
        if (!password.equals(confirm)) {
            ToastUtils.showToast(context, "密码不一致");
            return;
        }
        // Uses the same encode-and-lowercase step as changePassword, so the server always receives
        // passwords in one form.
        final String resetPassword = new StringEncoder().encode(password).toLowerCase();

        EggApi.getInstance().findPassword(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                FindPasswordResult result = (FindPasswordResult) o;
                if (result.status.equals("y")) {
                    resetListener.onResetSuccess();
                } else {
                    // On a rejected reset the server's info text is shown as it is, and
                    // resetListener is not called.
                    ToastUtils.showToast(context, result.info);
                }
            }
        }, context, true), phone, resetPassword, code);

    }

    public interface PasswordChangeListener {
        void onChangeResult(boolean success);
    }

    public interface PasswordResetCallback {
        void onResetSuccess();

        void onResetFailure();
    }
}

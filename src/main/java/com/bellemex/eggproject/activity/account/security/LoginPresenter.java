/*
 * Checks the phone and password entered at login, encrypts the password and sends it through
 * CouponUsePresenter. A "y" status stores the returned user as EggApplication.currentUser and
 * reports success. Any other status passes the server's info text to onFailure.
 */
package com.bellemex.eggproject.activity.account.security;

import android.content.Context;
import android.text.TextUtils;

import com.bellemex.applibrary.util.Encryptor;
import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.activity.account.payment.CouponUsePresenter;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.entity.UseResult;

public class LoginPresenter {

    public interface LoginPresenterCallback {
        void onSuccess();
        void onFailure(String result);
    }

    private CouponUsePresenter couponUsePresenter;
    private LoginPresenterCallback callback;

    public LoginPresenter(LoginPresenterCallback callback) {
        this.callback = callback;
        initCouponUse();
    }

    private void initCouponUse() {
        couponUsePresenter = new CouponUsePresenter();
        couponUsePresenter.setListener(new CouponUsePresenter.CouponUseListener() {
            @Override
            public void onUseResult(UseResult rep) {
                if (rep.status.equals("y")) {
                    EggApplication.currentUser = rep.result;
                    callback.onSuccess();
                } else {
                    callback.onFailure(rep.info);
                }
            }
        });
    }

    /**
     * Phone is checked before password, so with both empty only the phone toast appears and
     * nothing is sent. The password leaves as lowercased Encryptor output, the same form
     * RegisterPresenter stores.
     */
    public void useBalance(Context context, String password, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, "输入手机号为空");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(context, "输入密码为空");
        } else {
            final String encrypt = new Encryptor().encrypt(password).toLowerCase();
            couponUsePresenter.useCoupon(context, encrypt, phone);
        }
    }

}

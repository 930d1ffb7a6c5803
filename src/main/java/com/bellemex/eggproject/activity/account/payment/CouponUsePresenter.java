/*
 * Redeems a coupon through CouponUseLoader and, when the server answers with status "y", stores
 * the coupon code and password in the local user database before passing the result on. useCoupon
 * keeps its arguments in fields so the callback, wired once in the constructor, can read them when
 * the result arrives. setListener must be called before any result comes back, because the
 * callback always calls the listener.
 */
package com.bellemex.eggproject.activity.account.payment;

import android.content.Context;

import com.bellemex.eggproject.api.presenter.CouponUseLoader;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.dao.user.UserHelper;
import com.bellemex.eggproject.entity.UseResult;

public class CouponUsePresenter {

    private CouponUseListener listener;
    private CouponUseLoader useApi;
    private String code;
    private String password;

    public CouponUsePresenter() {
        initApi();
    }

    private void initApi() {
        useApi = new CouponUseLoader();
        useApi.setCallback(new ResultCallback<UseResult>() {
            @Override
            public void onResult(UseResult result) {
                // Only a "y" status saves the pair; every other status is still forwarded to the
                // listener unchanged.
                if (result.status.equals("y")) {
                    UserHelper.getInstance().openDb(EggApplication.getAppContext()).insert(code, password);
                }
                listener.onUseResult(result);
            }
        });
    }

    public void setListener(CouponUseListener listener) {
        this.listener = listener;
    }

    public void useCoupon(Context context, String code, String password) {
        // Kept in fields because the callback built in initApi has no other way to reach the
        // arguments; a later call overwrites the values of an earlier one.
        this.code = code;
        this.password = password;
        useApi.useCoupon(context, code, password);
    }

    public interface CouponUseListener {
        void onUseResult(UseResult result);
    }
}

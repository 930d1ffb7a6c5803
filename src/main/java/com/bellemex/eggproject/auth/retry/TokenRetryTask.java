/*
 * Applies the same invalid-token retry scheme as the action variant, for tasks that also build
 * their own ProgressSubscriber for a response of type V through createSubscriber. Responses go to
 * handleResult. While fewer than two re-logins have happened in the current run, it logs in again
 * from the locally saved account and calls reload. Otherwise it reports completion by calling
 * callback with null.
 */
package com.bellemex.eggproject.auth.retry;

import android.text.TextUtils;

import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.dao.user.User;
import com.bellemex.eggproject.dao.user.UserHelper;
import com.bellemex.eggproject.entity.UseResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.network.api.ShopService;

public abstract class TokenRetryTask<T, V> {
    public TokenRetryTask() {
    }

    protected ResultCallback<T> callback;
    protected boolean cancelled = false;
    protected boolean tokenValid = true;
    /**
     * Shared by both handle methods and the login listener; only a response that is not the
     * invalid-token message, or giving up, sets it back to 0.
     */
    private int retryCount = 0;

    public void cancel() {
        cancelled = true;
    }


    /**
     * 如果返回信息是"令牌无效"且重试次数少于2次,则执行 retryWithLogin()
     * 否则执行 callback.onResult(null)
     *
     * @param responseStr 待校验的String结果
     */
    protected final void handleResult(String responseStr) {
        if (!TextUtils.isEmpty(responseStr) && responseStr.equals("令牌无效")) {
            // At count 2, the third invalid response in a row stops retrying, clears the count and
            // marks the token invalid.
            if (retryCount >= 2) {
                retryCount = 0;
                tokenValid = false;
                callback.onResult(null);
            } else {
                // The token stays flagged invalid while the re-login is in flight; the login
                // listener sets it back to true.
                tokenValid = false;
                retryWithLogin(true);
            }
        } else {
            retryCount = 0;
            tokenValid = true;
            callback.onResult(null);
        }
    }

    /**
     * 与 handleResult() 相同,但不回调 callback
     *
     * @param responseStr 待校验的String结果
     */
    protected final void handleResultSilently(String responseStr) {
        if (!TextUtils.isEmpty(responseStr) && responseStr.equals("令牌无效")) {
            if (retryCount >= 2) {
                retryCount = 0;
                tokenValid = false;
            } else {
                tokenValid = false;
                retryWithLogin(false);
            }
        } else {
            retryCount = 0;
            tokenValid = true;
        }
    }

    protected boolean isTokenValid() {
        return tokenValid;
    }

    /**
     * Supplies the subscriber that receives this task's own response of type V.
     */
    protected abstract ProgressSubscriber<V> createSubscriber();

    public abstract void reload();

    /**
     * 使用本地保存的账号重新登录,成功后刷新令牌并重新加载;
     * 没有本地账号或登录被拒时,report 为 true 则回调 callback.onResult(null)
     */
    private void retryWithLogin(final boolean report) {
        // Without a saved account no login happens; the silent path then returns with the token
        // still marked invalid.
        User user = UserHelper.getInstance().openDb(EggApplication.getAppContext()).query();
        if (user != null) {

            ShopService.getInstance().login(new ProgressSubscriber<>(new SubscriberOnNextListener<UseResult>() {
                @Override
                public void onNext(UseResult getResult) {
                    // Replaced with the login result even when that result is null.
                    EggApplication.currentUser = getResult.result;
                    retryCount++;
                    tokenValid = true;
                    if (getResult.result != null) {
                        reload();
                    } else if (report) {
                        callback.onResult(null);
                    }
                }
            }, EggApplication.getAppContext(), false), user.getPassword(), user.getUsername());
        } else if (report) {
            callback.onResult(null);
        }
    }

}

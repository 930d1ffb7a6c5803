/*
 * Checks a new username and submits it through EggApi.updateUserInfo, then reports success or
 * failure to the listener given in the constructor. setUsername must be called with the current
 * name before changeUsername, because the duplicate check reads that field.
 */
package com.bellemex.eggproject.activity.account.security;

import android.content.Context;
import android.text.TextUtils;

import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.entity.InfoActResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;

public class UsernameEditor {

    private UsernameEditorListener listener;
    private String username;
    public UsernameEditor(UsernameEditorListener listener) {
        this.listener = listener;
    }

    public void changeUsername(Context context, String userName) {
        // 检测用户名合法性
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToast(context, "用户名为空");
            return;
        }
        // A new name equal to the "未填写" placeholder short-circuits past the duplicate check. Any
        // other name identical to the current one is rejected locally; for example, current "tom"
        // and input "tom" shows the toast and sends nothing.
        if (!userName.equals("未填写") && username.equals(userName)) {
            ToastUtils.showToast(context, "设置失败，与当前用户名相同");
            return;
        }
        // Sends "0" with the new name and an empty avatar, the counterpart of the avatar update in
        // AccountSecurityPresenter; any status other than "y" counts as failure.
        EggApi.getInstance().updateUserInfo(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                InfoActResult result = (InfoActResult) o;
                if (result.status.equals("y")) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }
        }, context, true), "0", userName, "");
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public interface UsernameEditorListener {
        void onSuccess();

        void onFailure();
    }
}

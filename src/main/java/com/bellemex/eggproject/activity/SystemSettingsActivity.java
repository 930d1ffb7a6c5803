/*
 * Presents the settings screen: app store page, about, cache clearing, notification and account
 * screens, and sign-out. Two of these actions first ask for confirmation through a non-cancelable
 * ConfirmDialog whose listener dismisses it on either button. The other actions start an activity
 * or route directly. Exit clears the stored user data and the in-memory current user before
 * routing to the main screen.
 */
package com.bellemex.eggproject.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellemex.applibrary.util.ToastUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.activity.AboutActivity;
import com.bellemex.eggproject.activity.account.activity.AccountActivity;
import com.bellemex.eggproject.activity.account.activity.NotificationSettingActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.dao.user.UserHelper;
import com.bellemex.eggproject.util.ImageCacheManager;
import com.bellemex.eggproject.widget.dialog.ConfirmDialog;

/**
 * 系统设置
 */
public class SystemSettingsActivity extends BaseActivity {

    @Bind(R.id.rl_seek)//跳转应用市场
            RelativeLayout rl_seek;
    @Bind(R.id.rl_about)//关于
            RelativeLayout rl_about;
    @Bind(R.id.rl_clear_cache)//清除缓存
            RelativeLayout rl_clear_cache;
    @Bind(R.id.rl_notification)//消息通知
            RelativeLayout rl_notification;
    @Bind(R.id.rl_account)//帐户
            RelativeLayout rl_account;
    @Bind(R.id.tv_exit)//退出登录
            TextView tv_exit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_system_settings);
        ButterKnife.bind(this);
        inflateTitleModel();
        setTitleText("");
    }

    @OnClick(R.id.rl_account)
    public void account(){
        startActivity(new Intent(this, AccountActivity.class));
    }

    @OnClick(R.id.rl_seek)
    public void seek(){
        final ConfirmDialog confirmDialog =new ConfirmDialog(this,"","","","",true, true);
        confirmDialog.setConfirmDialogListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // The dialog is dismissed before leaving, so it is no longer showing if the user
                // comes back from the store.
                confirmDialog.cancel();
                // The market scheme asks an installed app store to show the listing for this
                // application's package name; if no app handles market URIs, startActivity throws
                // ActivityNotFoundException.
                Uri uri = Uri.parse("market://details?id=" + EggApplication.getAppContext().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK opens the store in its own task instead of on this activity's back
                // stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            @Override
            public void onCancel() {
                confirmDialog.cancel();
            }
        });
        // With setCancelable(false), back presses and outside taps do not close the dialog, so
        // only its two buttons end it.
        confirmDialog.setCancelable(false);
        confirmDialog.showDialog();
    }

    @OnClick(R.id.rl_about)
    public void about(){
        startActivity(new Intent(this, AboutActivity.class));
    }

    @OnClick(R.id.rl_clear_cache)
    public void clearCache(){
        final ConfirmDialog confirmDialog =new ConfirmDialog(this,"是否清除缓存","","","",true, true);
        confirmDialog.setConfirmDialogListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                confirmDialog.cancel();
                // Runs inside the click callback on the main thread, so the toast appears only
                // after this call returns.
                ImageCacheManager.getInstance().clearAllCaches();
                ToastUtils.showToast(SystemSettingsActivity.this,"");
                confirmDialog.cancel();
            }
            @Override
            public void onCancel() {
                confirmDialog.cancel();
            }
        });
        confirmDialog.setCancelable(false);
        confirmDialog.showDialog();
    }

    @OnClick(R.id.rl_notification)
    public void notificationManagement(){
        startActivity(new Intent(this, NotificationSettingActivity.class));
    }

    @OnClick(R.id.tv_exit)
    public void exit(){
        // Stored user records go first, then the in-memory currentUser, and only then is the main
        // screen opened.
        UserHelper.getInstance().deleteAll();
        EggApplication.currentUser = null;
        // An empty index yields a main URI ending in main/ with nothing after it.
        MainRouter.openMain(SystemSettingsActivity.this,"");
    }
}

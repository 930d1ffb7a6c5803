/*
 * Shows the splash layout and starts the push client, then after about two seconds reads the
 * stored user from the local database. With no stored user it opens the main screen right away;
 * otherwise it submits that user's credentials through CouponUseLoader and opens the main screen
 * from the loader's callback. A static handler holds the activity weakly, and onDestroy removes
 * the pending message so a closed splash never starts a login. initUseModel must run before that
 * message fires, because autoLogin uses useModel.
 */
package com.bellemex.eggproject.activity.splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.MainRouter;
import com.bellemex.eggproject.activity.account.security.AccountNavigator;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.dao.user.User;
import com.bellemex.eggproject.dao.user.UserHelper;
import com.bellemex.eggproject.entity.UseResult;
import com.bellemex.eggproject.api.presenter.CouponUseLoader;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.push.EggIntentService;
import com.bellemex.eggproject.push.EggPushService;
import com.igexin.sdk.PushManager;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity implements AccountNavigator.AccountPresenterCallback {

    /**
     * Created with the activity, so the message posted in onCreate and the removal in onDestroy
     * act on the same handler.
     */
    private final SplashHandler handler = new SplashHandler(this);

    /**
     * Stays null until initUseModel runs in onCreate.
     */
    private CouponUseLoader useModel;

    // Holds the activity weakly so the delayed message does not leak it
    private static class SplashHandler extends Handler {

        private WeakReference<SplashActivity> activityRef;

        private SplashHandler(SplashActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the activity has already been collected, get returns null and the message is
            // dropped.
            final SplashActivity activity = activityRef.get();
            if (activity != null) {
                activity.autoLogin(UserHelper.getInstance().
                        openDb(EggApplication.getAppContext()).query());
            }
        }
    }

    /**
     * Same exit as the other paths: open the main screen with an empty argument and close the
     * splash.
     */
    @Override
    public void onSuccess() {
        MainRouter.openMain(this, "");
        finish();
    }

    /**
     * A null user means nothing is stored, so only the non-null branch waits for the loader's
     * callback before leaving.
     */
    private void autoLogin(User user) {
        if (user == null) {
            MainRouter.openMain(this, "");
            finish();
        } else {
            useModel.useCoupon(this, user.getPassword(), user.getUsername());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        disableCustomActionBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash_layout);
        initUseModel();
        initPush();
        // The what value 0 matches removeMessages(0) in onDestroy, and 2001 is the delay in
        // milliseconds.
        handler.sendEmptyMessageDelayed(0, 2001);
    }

    private void initUseModel() {
        useModel = new CouponUseLoader();
        useModel.setCallback(new ResultCallback<UseResult>() {
            @Override
            public void onResult(UseResult result) {
                // Only a status of "y" replaces currentUser; any other status still opens the main
                // screen and leaves currentUser unchanged.
                if (result.status.equals("y")) {
                    EggApplication.currentUser = result.result;
                }

                MainRouter.openMain(SplashActivity.this, "");
                finish();
            }
        });
    }

    private void initPush() {
        // Uses the application context so the push client does not keep this short-lived activity
        // alive.
        PushManager.getInstance().initialize(this.getApplicationContext(), EggPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), EggIntentService.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(0);
    }
}

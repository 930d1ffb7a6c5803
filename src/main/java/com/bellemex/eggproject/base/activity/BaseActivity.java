/*
 * Adds app-wide lifecycle work to the action bar base: each instance registers with AppManager
 * after creation and unregisters after destruction. It reports resume and pause to the analytics
 * agent and clears the image memory cache whenever one is destroyed. onPreDestroy runs before the
 * platform's own teardown.
 */
package com.bellemex.eggproject.base.activity;

import android.os.Bundle;

import com.bellemex.eggproject.base.AppManager;
import com.bellemex.eggproject.util.ImageCacheManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

public abstract class BaseActivity extends BaseActionBarActivity {
    public static final String TAG = BaseActivity.class.getSimpleName();

    private long lastClickTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerActivity();
    }

    @Override
    protected void onDestroy() {
        ImageCacheManager.clearMemoryCacheNow();
        this.onPreDestroy();
        super.onDestroy();
        unregisterActivity();
    }

    protected void onPreDestroy() {
    }

    /**
     * 防止点击过快
     */
    protected boolean isDoubleClick() {
        // Returns false and records the time only when more than 1000 ms passed since the last
        // accepted click; clicks at 0, 600 and 1200 ms give false, true, false, because the 600 ms
        // click is not recorded.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long space = 1000;
        if (currentTime - lastClickTime > space) {
            lastClickTime = currentTime;
            return false;
        }
        return true;
    }

    private void registerActivity() {
        AppManager.getInstance().addActivity(this);
    }

    private void unregisterActivity() {
        AppManager.getInstance().removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

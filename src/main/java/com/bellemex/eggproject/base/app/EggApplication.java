package com.bellemex.eggproject.base.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.bellemex.applibrary.http.HttpMethods;
import com.bellemex.eggproject.entity.user.UserRep;
import com.github.mzule.activityrouter.router.RouterCallback;
import com.github.mzule.activityrouter.router.RouterCallbackProvider;
import com.github.mzule.activityrouter.router.SimpleRouterCallback;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

public class EggApplication extends Application implements RouterCallbackProvider {
    public static boolean debugMode = false;
    public static UserRep currentUser;
    private static Context appContext;


    @Override
    public void onCreate() {
        super.onCreate();
        HttpMethods.DUG = debugMode;

        initChatSdk();

        initPlaceholder();

        if (debugMode) {
            Logger.init().logLevel(LogLevel.FULL);
        } else {
            Logger.init().logLevel(LogLevel.NONE);
        }

        configureAnalytics();
    }

    private void configureAnalytics() {
        if (debugMode) {
            MobclickAgent.enableEncrypt(false);
        } else {
            MobclickAgent.enableEncrypt(true);
        }
    }

    private void initChatSdk() {
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey("YOUR_APP_KEY");
        options.setTenantId("YOUR_TENANT_ID");

        // Initialize
        if (ChatClient.getInstance().init(this, options)) {
            UIProvider.getInstance().init(this);
            ChatClient.getInstance().setDebugMode(true);
        }

    }

    public static String getVersionName() {
        try {
            PackageInfo pInfo = getAppContext().getPackageManager().getPackageInfo(getAppContext().getPackageName(), 0);
            return pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void initPlaceholder() {
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        this.appContext = base;
    }


    @Override
    public RouterCallback provideRouterCallback() {
        return new SimpleRouterCallback() {

            @Override
            public boolean beforeOpen(Context context, Uri uri) {
                return false;
            }

            @Override
            public void notFound(Context context, Uri uri) {
            }

            @Override
            public void error(Context context, Uri uri, Throwable e) {
            }
        };
    }

    public static boolean isUserLoggedIn() {
        return currentUser != null;
    }

}

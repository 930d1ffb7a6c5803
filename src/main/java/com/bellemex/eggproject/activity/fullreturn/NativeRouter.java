/*
 * Opens the bonus summary screen and the bonus operation detail screen through the activity router
 * by route name. Each name matches the @Router value on its target activity.
 */
package com.bellemex.eggproject.activity.fullreturn;

import android.content.Context;
import android.net.Uri;

import com.github.mzule.activityrouter.router.Routers;

public class NativeRouter {

    // 分红管理
    public static void openBonusManagement(Context context) {
        Routers.open(context, Uri.parse("powereggNative://bonus_management"));
    }

    // 分红操作明细
    public static void openBonusOperationalDetails(Context context) {
        Routers.open(context, Uri.parse("powereggNative://bonus_operational_details"));
    }
}

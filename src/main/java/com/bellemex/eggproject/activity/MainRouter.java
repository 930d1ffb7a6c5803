/*
 * Opens the main screen through the ActivityRouter library, using a main-route URI whose last path
 * segment is the given index.
 */
package com.bellemex.eggproject.activity;

import android.content.Context;
import android.net.Uri;

import com.github.mzule.activityrouter.router.Routers;

public class MainRouter {

    public static void openMain(Context context, String openIndex) {
        Routers.open(context, Uri.parse("powereggNative://main/" + openIndex));
    }
}

/*
 * Stand-in for the ActivityRouter library's SimpleRouterCallback (com.github.mzule.activityrouter.router):
 * a RouterCallback that does nothing until overridden.
 */
package com.github.mzule.activityrouter.router;

import android.content.Context;
import android.net.Uri;

public abstract class SimpleRouterCallback implements RouterCallback {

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
}

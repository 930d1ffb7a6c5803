/*
 * Stand-in for the ActivityRouter library's RouterCallback (com.github.mzule.activityrouter.router):
 * told of each link Routers opens.
 */
package com.github.mzule.activityrouter.router;

import android.content.Context;
import android.net.Uri;

public interface RouterCallback {

    /** Returning true stops the link from opening. */
    boolean beforeOpen(Context context, Uri uri);

    void notFound(Context context, Uri uri);

    void error(Context context, Uri uri, Throwable e);
}

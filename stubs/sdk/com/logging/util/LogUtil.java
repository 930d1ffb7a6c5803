/*
 * Stand-in for the logging helper com.logging.util.LogUtil, of unknown origin: logs a debug line through
 * android.util.Log.
 */
package com.logging.util;

import android.util.Log;

public class LogUtil {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}

/*
 * Stand-in for the logging helper com.logging.util.LogHelper, of unknown origin: logs a debug line through
 * android.util.Log.
 */
package com.logging.util;

import android.util.Log;

public class LogHelper {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}

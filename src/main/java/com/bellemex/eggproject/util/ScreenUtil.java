/*
 * Converts dp values to pixels using the screen density.
 */
package com.bellemex.eggproject.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float dip2px(Context context, float dp) {
        // Adding 0.5 rounds once the caller casts to int: 11 dp at density 1.5 gives 16.5 + 0.5 =
        // 17.0, so 17.
        return dp * getDisplayMetrics(context).density + 0.5f;
    }
}

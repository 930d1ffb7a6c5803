/*
 * Forwards to DensityUtils.dp2px, so both return identical pixel values.
 */
package com.bellemex.applibrary.util;

import android.content.Context;

public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }
}

/*
 * Formats a price string to exactly two decimals by truncating rather than rounding, and turns
 * empty values into "0".
 */
package com.bellemex.eggproject.util;

import android.text.TextUtils;

public class PriceFormatter {
    public static String formatPrice(String price) {
        if (price == null) {
            return "0.00";
        }

        String[] splitted = splitPrice(price);
        return splitted[0] + "." + splitted[1];
    }

    public static String[] splitPrice(String price) {
        // Examples: "12.5" gives "12.50", "12.345" gives "12.34", and "12" or "12." gives "12.00",
        // because split drops a trailing empty part.
        String[] splitted = price.split("\\.");
        if (splitted.length == 2) {
            if (splitted[1].length() == 1) {
                splitted[1] = splitted[1] + "0";
            } else {
                splitted[1] = splitted[1].substring(0, 2);
            }
        } else {
            splitted = new String[]{price, "00"};
        }
        return splitted;
    }

    public static String valueOrZero(String value){
        return TextUtils.isEmpty(value)? "0": value;
    }

}

/*
 * Reports whether a string parses as a double, so inputs such as "1e3" or " 7 " also count.
 */
package com.bellemex.eggproject.util;

public class NumberChecker {
    public static boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}

/*
 * Upper-cases the number first, so a lowercase x passes. Fifteen digits need only a real day, not
 * after now, from the yyMMdd at positions 6 to 11 with 19 prefixed. Eighteen characters also need
 * a weighted-sum check code as the last character.
 */
package com.bellemex.applibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * <功能描述> 身份证号校验: 18 位(出生日期与校验码)或旧的 15 位(出生日期)
 */
public class IdCardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean isValidIdCard(String id) {
        if (id == null) {
            return false;
        }
        String number = id.toUpperCase(Locale.US);
        if (number.matches("\\d{15}")) {
            return isValidDate("19" + number.substring(6, 12));
        }
        if (!number.matches("\\d{17}[\\dX]") || !isValidDate(number.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * WEIGHTS[i];
        }
        // sum % 11 indexes CHECK_CODES, so a remainder of 0 requires '1' and a remainder of 2
        // requires 'X'.
        return CHECK_CODES.charAt(sum % 11) == number.charAt(17);
    }

    private static boolean isValidDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient parsing rejects impossible values such as a 13th month instead of rolling
        // them over.
        format.setLenient(false);
        try {
            return format.parse(yyyyMMdd).getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}

/*
 * Checks mobile numbers against one precompiled pattern; null is rejected, and the anchors forbid
 * extra characters.
 */
package com.bellemex.applibrary.util;

import java.util.regex.Pattern;

public class PhoneUtils {

    /**
     * 手机号: 11 位, 1 开头, 第二位 3-9
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValidPhone(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}

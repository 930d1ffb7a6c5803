/*
 * Each check looks at one UTF-16 char, so the surrogate halves of an emoji pass neither check.
 */
package com.bellemex.eggproject.util;

/**
 * Which characters the search box accepts: letters (Chinese included), digits and spaces, and the
 * common ASCII and Chinese punctuation. Anything else (emoji, control characters) is refused.
 */
public class InputCharUtils {

    private static final String SYMBOLS = "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~"
            + "，。、；：？！“”‘’（）《》【】—…·";

    public static boolean isAllowedChar(char c) {
        // isLetterOrDigit accepts letters and digits of any script, Chinese characters included.
        return Character.isLetterOrDigit(c) || c == ' ';
    }

    public static boolean isAllowedSymbol(char c) {
        return SYMBOLS.indexOf(c) >= 0;
    }
}

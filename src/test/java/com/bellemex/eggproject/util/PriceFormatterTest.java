/*
 * Checks PriceFormatter: formatPrice pads to two decimals and gives "0.00" for null, and "12.345"
 * becomes "12.34", so the third decimal is not rounded up here; valueOrZero turns an empty string
 * into "0".
 */
package com.bellemex.eggproject.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriceFormatterTest {
    @Test
    public void pricesShowTwoDecimals() {
        assertEquals("12.50", PriceFormatter.formatPrice("12.5"));
        assertEquals("12.34", PriceFormatter.formatPrice("12.345"));
        assertEquals("7.00", PriceFormatter.formatPrice("7"));
        assertEquals("0.00", PriceFormatter.formatPrice(null));
        assertEquals("0", PriceFormatter.valueOrZero(""));
    }
}

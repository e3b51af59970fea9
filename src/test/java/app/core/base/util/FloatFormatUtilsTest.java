/*
 * Pins the text each formatter gives: at most two decimals with trailing zeros dropped, and
 * numeric strings reformatted the same way. Non-numeric strings come back as they are, except one
 * card wording that is swapped.
 */
package app.core.base.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.base.common.util.MoneyFormatter;

/** Amount texts on the welfare, scratch and wallet screens, and the flip-card wording. */
public class FloatFormatUtilsTest {

    @Test
    public void amountsKeepAtMostTwoDecimalsWithoutTrailingZeros() {
        assertEquals("5", FloatFormatUtils.format(5.0));
        assertEquals("0.5", FloatFormatUtils.formatMoney(0.50));
        // Rounds at the third decimal, so 1.235 shows as 1.24.
        assertEquals("1.24", FloatFormatUtils.formatAmount(1.235));
        assertEquals("0.29", FloatFormatUtils.formatFloat(0.29f));
        // Values below the last kept digit collapse to "0".
        assertEquals("0", FloatFormatUtils.format(0.001));
        assertEquals("12.3", MoneyFormatter.format(null, 12.30));
    }

    @Test
    public void numberTextIsFormattedAndOtherTextGetsFlipWording() {
        assertEquals("1", FloatFormatUtils.format("1.00"));
        assertEquals("2.5", FloatFormatUtils.formatMoney("2.50"));
        assertEquals("点击翻卡", FloatFormatUtils.format("点击刮卡"));
        assertEquals("index", FloatFormatUtils.format("index"));
    }
}

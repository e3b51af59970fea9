/*
 * Turns numbers into amount texts and swaps the scratch character for the flip one. Numeric input
 * goes through BigDecimal, which rounds to two places half up and drops trailing zeros. Text that
 * does not parse as a number gets the wording swap. The named aliases all route to these two
 * paths.
 */
package app.core.base.util;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number texts for amounts (at most two decimals, rounded half up, trailing zeros dropped:
 * 5.0 gives "5", 0.50 gives "0.5", 1.235 gives "1.24"), and the wording of the flip-card style
 * (scrap style "1"), where "刮" (scratch) reads "翻" (flip).
 */
public class FloatFormatUtils {

    public static String format(double value) {
        // NaN and infinities have no decimal form, so they print "0"; a text "NaN" parses to NaN
        // and also gives "0".
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0";
        }
        // Going through Double.toString uses the shortest decimal of the double, so 1.235 rounds
        // to 1.24; new BigDecimal(1.235) would see 1.23499… and give 1.23.
        BigDecimal d = new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        // Values that round to zero, such as 0.004 or -0.001, print "0" rather than a scaled or
        // signed zero.
        if (d.signum() == 0) {
            return "0";
        }
        return d.toPlainString();
    }

    public static String format(float value) {
        // Float.toString keeps the float's short decimal, so 0.1f becomes 0.1 and not
        // 0.10000000149…
        return format(Double.parseDouble(Float.toString(value)));
    }

    /**
     * A number text is formatted as an amount ("1.00" gives "1"); any other text gets the flip-card
     * wording.
     */
    public static String format(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Surrounding spaces are trimmed before parsing, so " 2.50 " gives "2.5"; exponent
            // forms parse too, so "1e3" gives "1000".
            return format(Double.parseDouble(text.trim()));
        } catch (NumberFormatException e) {
            return convert(text);
        }
    }

    public static String formatMoney(double value) {
        return format(value);
    }

    public static String formatMoney(String value) {
        return format(value);
    }

    public static String formatAmount(double value) {
        return format(value);
    }

    public static String formatAmount(String value) {
        return format(value);
    }

    public static String formatFloat(float value) {
        return format(value);
    }

    public static String formatInt(int value) {
        return String.valueOf(value);
    }

    public static String formatToken(int value) {
        return String.valueOf(value);
    }

    public static String toText(Object value) {
        return String.valueOf(value);
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /** The flip-card wording: "刮" (scratch) becomes "翻" (flip). */
    public static String convert(String text) {
        // Every occurrence is replaced; a text without "刮" comes back unchanged.
        return text == null ? null : text.replace("刮", "翻");
    }

    public static String convertText(String text) {
        return convert(text);
    }

    public static String toCashText(String text) {
        return convert(text);
    }

    public static String formatText(String text) {
        return convert(text);
    }
}

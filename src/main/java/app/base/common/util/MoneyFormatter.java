/*
 * Formats balance amounts by delegating to FloatFormatUtils, whatever context is passed.
 */
package app.base.common.util;

import android.content.Context;

import app.core.base.util.FloatFormatUtils;

/**
 * Balance texts (cash and coins) on the welfare and scratch screens, in the amount format of
 * FloatFormatUtils.
 */
public class MoneyFormatter {

    /**
     * For example 12.50 gives "12.5" and 3.0 gives "3".
     */
    public static String format(Context context, double value) {
        return FloatFormatUtils.format(value);
    }

    /**
     * A numeric text such as "8.00" gives "8"; a non-numeric text comes back with the flip-card
     * wording.
     */
    public static String format(Context context, String value) {
        return FloatFormatUtils.format(value);
    }
}

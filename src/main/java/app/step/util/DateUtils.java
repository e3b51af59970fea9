/*
 * Formats the current time with a pattern the caller supplies, building a new SimpleDateFormat on
 * each call; an invalid pattern throws IllegalArgumentException.
 */
package app.step.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static String formatCurrentDate(String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
        simpleDateFormat.applyPattern(pattern);
        Date time = Calendar.getInstance().getTime();
        return simpleDateFormat.format(time);
    }
}

/*
 * Stateless helpers. The conversions read the display density from the given context, and dip2px
 * and dpToPx are aliases of dp2px.
 */
package app.core2.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * dp/px conversion, status bar height, countdown text and a check that a link can be opened.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5 px.
        return (int) (dp * density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The identifier is 0 when the platform has no such dimension, and the height is then 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05". Negative values count as 0.
     */
    public static String formatCountdown(long seconds) {
        long s = Math.max(0, seconds);
        // %02d sets only a minimum width, so hours above 99 grow: 360000 gives 100:00:00.
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    public static String formatCountdown(Context context, long seconds) {
        return formatCountdown(seconds);
    }

    /**
     * True when some activity can open the link (a scheme such as weixin:// or an http address).
     */
    public static boolean canOpen(Context context, String action) {
        if (context == null || action == null || action.isEmpty()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
        // resolveActivity returns null when no installed activity handles a view intent for that
        // URI, and the result is then false.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}

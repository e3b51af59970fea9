/*
 * The channel switches are pure string tests on AppConstants.channelName. The name is read fresh
 * on every call, so changing it changes every answer, and a null name acts as empty. The review
 * test drives most switches. The device switches need AppContextHolder to hold a context and
 * answer false otherwise.
 */
package app.core2.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import app.common.util.AppContextHolder;
import app.core2.AppConstants;

/**
 * Build and device switches. The channel switches read AppConstants.channelName, the dotted
 * package-like name of the build (e.g. "com.review.wifi"); the others ask the device.
 */
public class DeviceUtil {

    private static String channel() {
        return AppConstants.channelName == null ? "" : AppConstants.channelName;
    }

    private static boolean hasSegment(String segment) {
        // The name is split on a literal dot, and a segment must match whole: com.review.wifi
        // gives the segments com, review and wifi.
        for (String s : channel().split("\\.")) {
            if (s.equals(segment)) {
                return true;
            }
        }
        return false;
    }

    /** A review (app-store check) build. */
    public static boolean isReviewChannel() {
        // A substring test, unlike hasSegment, so review anywhere in the name counts.
        return channel().contains("review");
    }

    /** A WiFi-tools build. */
    public static boolean isWifiChannel() {
        return channel().contains("wifi");
    }

    /** The channel name has fewer than three dotted segments. */
    public static boolean isShortPackage() {
        // An empty name splits into one empty segment and counts as short; com.review.wifi has
        // three segments and does not.
        return channel().split("\\.").length < 3;
    }

    public static boolean isCyDevice() {
        return hasSegment("cy");
    }

    /** Review builds run restricted: no ad-sourced switches. */
    public static boolean isRestricted() {
        return isReviewChannel();
    }

    /** Auto WiFi enhance applies to WiFi builds outside review. */
    public static boolean isEligible() {
        // For com.review.wifi this is false: wifi is present, but so is review.
        return isWifiChannel() && !isReviewChannel();
    }

    public static boolean isWithdrawEnabled() {
        return !isReviewChannel();
    }

    public static boolean isLockScreenDisabled() {
        return isReviewChannel();
    }

    /** Review builds show the logo instead of the app name. */
    public static boolean shouldShowLogo() {
        return isReviewChannel();
    }

    public static boolean isWallpaperSupported() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return false;
        }
        WallpaperManager wm;
        try {
            wm = WallpaperManager.getInstance(context);
        } catch (LinkageError e) {
            return false; // no wallpaper service on this system image (Robolectric 4.18.1 on SDK 35)
        }
        if (wm == null) {
            return false;
        }
        // WallpaperManager.isWallpaperSupported exists only from API 23 (M), so older systems are
        // assumed to support wallpapers without asking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || wm.isWallpaperSupported();
    }

    public static boolean isGpsEnabled() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return false;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service gives false rather than a null dereference.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}

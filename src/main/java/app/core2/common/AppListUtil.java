/*
 * Static helpers share one Context set by init. Every method that reads it returns an empty string
 * until init has run. The screen-size methods take their own Context and work without init. The
 * channel and app-list lookups go through the PackageManager, and the identifier prefers a value
 * already stored in AppConstants.
 */
package app.core2.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.List;

import app.core2.AppConstants;

/**
 * App and device facts: the store channel (manifest meta-data UMENG_CHANNEL), a device
 * identifier, the screen size and the installed packages. App calls init first.
 */
public class AppListUtil {
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static void init(Context c) {
        // Keeping the application context rather than the caller's, an Activity say, stops the
        // static field from holding a screen alive after it closes. The caller's context is used
        // only when it has no application context.
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    /** The store channel, "" when unknown. */
    public static String getChannel() {
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /** AppConstants.deviceId when set, else the ANDROID_ID. */
    @SuppressLint("HardwareIds")
    public static String getIdentifier() {
        // A stored AppConstants.deviceId wins even before init; the system value is read only when
        // it is empty or null.
        if (!TextUtils.isEmpty(AppConstants.deviceId)) {
            return AppConstants.deviceId;
        }
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static int getScreenWidth(Context c) {
        return c.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context c) {
        return c.getResources().getDisplayMetrics().heightPixels;
    }

    /** Package names of the installed apps, comma separated. */
    public static String getAppList() {
        if (context == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo p : packages) {
            // A separator goes before every name but the first, so three packages give a,b,c and
            // no packages give an empty string.
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(p.packageName);
        }
        return sb.toString();
    }
}

/*
 * Feature switches read from stored preferences through SpHelper, each turning a stored string or
 * number into a boolean. Each has* check treats a missing or empty value and the value "1" as off,
 * so only some other non-empty value turns the feature on. The other checks use their own defaults
 * and comparisons. isAutoWifiEnhance chooses between a once-per-day rule and an interval rule.
 * getRemainingSecondsSinceInstall records the first-install time on its first call.
 */
package app.core2;

import android.text.TextUtils;

import app.core2.common.AppListUtil;
import app.common.base.util.DateUtil;
import app.core2.util.DeviceUtil;
import app.core.base.util.SpHelper;

public class AppSwitches {
    /**
     * Example: a stored "" or "1" gives false, while "0" or "2" gives true. The five has* checks
     * below follow the same rule.
     */
    public static boolean hasIdiom() {
        String sp_has_idiom = (String) SpHelper.get(null, "sp_has_idiom", "");
        return !TextUtils.isEmpty(sp_has_idiom) && !"1".equals(sp_has_idiom);
    }

    public static boolean hasLock() {
        String sp_has_lock = (String) SpHelper.get(null, "sp_has_lock", "");
        return !TextUtils.isEmpty(sp_has_lock) && !"1".equals(sp_has_lock);
    }

    public static boolean hasOut() {
        String sp_has_out = (String) SpHelper.get(null, "sp_has_out", "");
        return !TextUtils.isEmpty(sp_has_out) && !"1".equals(sp_has_out);
    }

    public static boolean hasTurntable() {
        String sp_has_turntable = (String) SpHelper.get(null, "sp_has_turntable", "");
        return !TextUtils.isEmpty(sp_has_turntable) && !"1".equals(sp_has_turntable);
    }

    public static boolean hasWalk() {
        String hasWalk = (String) SpHelper.get(null, "sp_has_walk", "");
        return !TextUtils.isEmpty(hasWalk) && !"1".equals(hasWalk);
    }

    public static boolean hasWallpaper() {
        String sp_has_wallpaper = (String) SpHelper.get(null, "sp_has_wallpaper", "");
        return !TextUtils.isEmpty(sp_has_wallpaper) && !"1".equals(sp_has_wallpaper);
    }

    /**
     * The default "0" means off when the key was never written; only exactly "1" enables it.
     */
    public static boolean isAutoLoadAdEnabled() {
        Object value = SpHelper.get(null, "sp_auto_load_ad_enable", "0");
        return "1".equals(value);
    }

    public static boolean isCallbackSourceAd() {
        // Restricted devices return false before any preference is read.
        if (DeviceUtil.isRestricted()) {
            return false;
        }
        Object sp_callback_source_ad = SpHelper.get(null, "sp_callback_source_ad", "");
        // Here "0" means true, and the missing-key default "" means false, the reverse of the
        // "1"-based checks.
        return "0".equals(sp_callback_source_ad);
    }

    public static boolean isScrapStyle() {
        Object scrapStyle = SpHelper.get(null, "sp_scrap_style", "0");
        return "1".equals(scrapStyle);
    }

    public static boolean isSplashHotStart() {
        Object spSplashHotStart = SpHelper.get(null, "sp_splash_hot_start", "0");
        return "1".equals(spSplashHotStart);
    }

    public static boolean isQjNewcomer() {
        Object spQjNewcomer = SpHelper.get(null, "sp_qj_newcomer", "0");
        return "1".equals(spQjNewcomer);
    }

    public static boolean isReviewGlobal() {
        Object spReviewGlobal = SpHelper.get(null, "sp_is_review_global", "");
        // A missing key, read as "", also returns true, so this stays true until the stored value
        // is something other than "1" or empty.
        return "1".equals(spReviewGlobal) || "".equals(spReviewGlobal);
    }

    public static boolean isMyAppChannel() {
        // This is a substring match: any occurrence of "myapp" in the list counts. An empty or
        // null list gives false.
        String appList = AppListUtil.getAppList();
        if (TextUtils.isEmpty(appList)) {
            return false;
        }
        return appList.contains("myapp");
    }

    public static boolean isAutoWifiEnhance() {
        // Type "1", which is also the default, allows once per calendar day: the result is true
        // when the device is eligible and the stored date differs from today. Neither branch
        // writes the date or time back.
        String autoWifiEnhanceType = (String) SpHelper.get(null, "sp_auto_wifi_enhance_type", "1");
        if ("1".equals(autoWifiEnhanceType)) {
            String today = DateUtil.getToday();
            String spAutoWifiEnhanceDate = (String) SpHelper.get(null, "sp_auto_wifi_enhance_date", "");
            return DeviceUtil.isEligible() && !today.equals(spAutoWifiEnhanceDate);
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            // The casts expect the stored values to be a Long and an Integer; a value saved with
            // another type throws ClassCastException.
            long spAutoWifiEnhanceTime = (Long) SpHelper.get(null, "sp_auto_wifi_enhance_time", 0L);
            int spAutoWifiEnhanceIntervalTime = (Integer) SpHelper.get(null, "sp_auto_wifi_enhance_interval_time", 30 * 60);
            // The interval is in seconds and is multiplied by 1000L, which widens it to long
            // before the multiplication. With the default 1800 s, a stored time 600 s ago gives
            // 600000 ms, which is not over 1800000, so the result is false. A stored time of 0
            // always passes.
            return DeviceUtil.isEligible() && (currentTimeMillis - spAutoWifiEnhanceTime > spAutoWifiEnhanceIntervalTime * 1000L);
        }
    }

    public static boolean shouldShowScratchAdGuide() {
        String sp_show_scratch_ad_guide_dialog = (String) SpHelper.get(null, "sp_show_scratch_ad_guide_dialog", "");
        // Returns true when the value is unset or "0"; any other value returns false.
        return TextUtils.isEmpty(sp_show_scratch_ad_guide_dialog) || "0".equals(sp_show_scratch_ad_guide_dialog);
    }

    /**
     * The first call stores the current time, so it returns the full delay. Example: with a delay
     * of 600 and an install 250 s ago it returns 350, and from 600 s onward it returns 0 rather
     * than a negative number.
     */
    public static long getRemainingSecondsSinceInstall(int delayAppInstallSeconds) {
        long spFirstInstallTime = (Long) SpHelper.get(null, "sp_first_install_time", 0L);
        if (spFirstInstallTime == 0) {
            spFirstInstallTime = System.currentTimeMillis();
            SpHelper.put(null, "sp_first_install_time", spFirstInstallTime);
        }
        // Integer division truncates the elapsed time to whole seconds.
        long installSeconds = (System.currentTimeMillis() - spFirstInstallTime) / 1000;
        return Math.max(0, delayAppInstallSeconds - installSeconds);
    }
}

/*
 * Holds app-wide settings and flags in public static fields that any class reads and writes
 * directly, with no locking or persistence. refreshIntervalSeconds is the single constant, and
 * hideModules is the single field with accessors.
 */
package app.config2;

import com.ralrobex.beltevio_api.bean.AdInfo;
import com.ralrobex.beltevio_api.bean.CommonLoadBean;
import com.ralrobex.beltevio_api.bean.UpdateBean;

public class AppState {
    public static String sceneIdStart1;
    public static String sceneIdStart2;

    public static boolean isPrivacyAccepted;
    public static boolean isNotificationEnabled;
    public static boolean isHotSplashShowing;

    public static String sceneIdStart;

    public static final int refreshIntervalSeconds = 60;
    public static long lastRequestTime;

    public static UpdateBean.HideModules hideModules;

    public static UpdateBean.HideModules getHideModules() {
        // 未设置时返回新的空配置，不保存
        UpdateBean.HideModules modules = AppState.hideModules;
        // A caller that edits the returned default must pass it to setHideModules, or the next
        // call hands out another empty instance.
        return modules == null ? new UpdateBean.HideModules() : modules;
    }

    public static void setHideModules(UpdateBean.HideModules hideModules) {
        AppState.hideModules = hideModules;
    }

    public static AdInfo adInfo;
    public static CommonLoadBean.ScreenFloat screenFloat;
    public static int splashSceneCount;

}

/*
 * Answer of ApiService.update. Switches stay as the strings sent, a few int settings read 0 when
 * absent, and there are two nested holders. ignoreSkip is a boolean, so a missing value means
 * false.
 */
package com.ralrobex.beltevio_api.bean;

import com.ralrobex.lib_common.base.BaseBean;
import java.util.Map;

public class UpdateBean extends BaseBean {
    public boolean ignoreSkip;
    public String sceneIdStart;
    public String sceneIdStart1;
    public String sceneIdStart2;
    public String isReviewGlobal;
    public String hasWalk;
    public String hasLock;
    public String hasOut;
    public String hasIdiom;
    public String hasTurntable;
    public String hasWallpaper;
    public String homeDefaultTab;
    public String splashHotStart;
    public String scrapStyle;
    public String qjNewcomer;
    public String autoLoadAdEnable;
    public int mainFullDelayTime;
    public int scratchGuideMoney;
    public int scratchGuideCoin;
    public HideModules hideModules;
    /**
     * Keyed by the answer's own names; each ApiConfig holds a c string and a host string.
     */
    public Map<String, ApiConfig> apiConfig;

    public static class HideModules {
        public String cash;
        public String ad;
        public String card;
    }

    public static class ApiConfig {
        public String c;
        public String host;
    }
}

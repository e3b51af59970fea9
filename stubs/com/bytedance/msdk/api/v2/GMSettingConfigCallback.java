package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), only what this project uses: called when the mediation config has loaded.
 */
public interface GMSettingConfigCallback {
    void configLoad();
}

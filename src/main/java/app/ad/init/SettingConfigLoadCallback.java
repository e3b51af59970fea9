/*
 * Logs that the GroMore settings config has loaded, then unregisters itself.
 */
package app.ad.init;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.dalsanex.lib_common_ad.CommonAdProviderImpl;

import app.core2.util.LogUtil;

/**
 * GM SDK 配置完成
 */
public class SettingConfigLoadCallback implements GMSettingConfigCallback {
    public final CommonAdProviderImpl provider;

    public SettingConfigLoadCallback(CommonAdProviderImpl provider) {
        this.provider = provider;
    }

    @Override
    public void configLoad() {
        LogUtil.log(" ==== 获取 GroMore SDK 配置完成");
        // Unregistering inside the callback makes this a one-shot listener; a new instance must be
        // registered to hear a later load.
        GMMediationAdSdk.unregisterConfigCallback(this);
    }
}

/*
 * Supplies TTAdSdk's privacy controls from one consent flag. Location, phone state, Wi-Fi state,
 * external storage writes and app list access are allowed only when the flag is true. The location
 * provider, IMEI and OAID come from the superclass defaults. It answers the same questions as
 * AdPrivacyConfig does for GroMore, but has no personal-ads switch.
 */
package app.ad.init;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.dalsanex.lib_common_ad.CommonAdProviderImpl;

public class TtCustomController extends TTCustomController {
    public final CommonAdProviderImpl provider;
    public final boolean consentGranted;

    public TtCustomController(CommonAdProviderImpl provider, boolean consentGranted) {
        this.provider = provider;
        this.consentGranted = consentGranted;
    }

    // 是否允许SDK主动使用地理位置信息
    @Override
    public boolean isCanUseLocation() {
        return consentGranted;
    }

    @Override
    public LocationProvider getTTLocation() {
        return super.getTTLocation();
    }

    // 是否允许SDK主动使用手机硬件参数，如：imei
    @Override
    public boolean isCanUsePhoneState() {
        return consentGranted;
    }

    @Override
    public String getDevImei() {
        return super.getDevImei();
    }

    // 是否允许SDK主动使用ACCESS_WIFI_STATE权限
    @Override
    public boolean isCanUseWifiState() {
        return consentGranted;
    }

    // 是否允许SDK主动使用WRITE_EXTERNAL存储权限
    @Override
    public boolean isCanUseWriteExternal() {
        return consentGranted;
    }

    @Override
    public String getDevOaid() {
        return super.getDevOaid();
    }

    /**
     * The same flag gates the installed-app list.
     */
    @Override
    public boolean alist() {
        return consentGranted;
    }
}

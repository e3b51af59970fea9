/*
 * Answers the GroMore SDK's privacy questions from one consent flag. Location, phone state, Wi-Fi
 * state, external storage writes and the app list are allowed only when consent was granted.
 * Location, IMEI and OAID values come from the superclass defaults.
 */
package app.ad.init;

import com.bytedance.msdk.api.v2.GMLocation;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.dalsanex.lib_common_ad.CommonAdProviderImpl;

public class AdPrivacyConfig extends GMPrivacyConfig {
    public final CommonAdProviderImpl provider;
    public final boolean consentGranted;

    public AdPrivacyConfig(CommonAdProviderImpl provider, boolean consentGranted) {
        this.provider = provider;
        this.consentGranted = consentGranted;
    }

    @Override
    public boolean isCanUseLocation() {
        return consentGranted;
    }

    @Override
    public GMLocation getTTLocation() {
        return super.getTTLocation();
    }

    @Override
    public boolean isCanUsePhoneState() {
        return consentGranted;
    }

    @Override
    public String getDevImei() {
        return super.getDevImei();
    }

    @Override
    public boolean isCanUseWifiState() {
        return consentGranted;
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return consentGranted;
    }

    @Override
    public String getDevOaid() {
        return super.getDevOaid();
    }

    @Override
    public boolean appList() {
        return consentGranted;
    }

    /**
     * Inverse of the flag: without consent, personalized ads are limited; with consent they are
     * not.
     */
    @Override
    public boolean isLimitPersonalAds() {
        return !consentGranted;
    }
}

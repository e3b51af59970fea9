package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), only what this project uses: loads template native ads for a code id (an empty code id fails).
 */
public class GMUnifiedNativeAd {
    private final Context context;
    private final String codeId;

    public GMUnifiedNativeAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (codeId == null || codeId.isEmpty()) {
                callback.onAdLoadedFail(new AdError(40006, "code id is empty"));
                return;
            }
            List<GMNativeAd> ads = new ArrayList<>();
            // Only adCount is read from the slot here; image size and style are ignored, unlike
            // GroMore, which requests ads to fit them.
            for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                ads.add(new GMNativeAd(context, new GMAdEcpmInfo(codeId, UUID.randomUUID().toString())));
            }
            callback.onAdLoaded(ads);
        });
    }

    public List<String> getAdLoadInfoList() {
        List<String> list = new ArrayList<>();
        list.add("codeId=" + codeId);
        return list;
    }
}

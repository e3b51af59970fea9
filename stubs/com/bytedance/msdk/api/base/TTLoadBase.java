package com.bytedance.msdk.api.base;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), only what this project uses: base of the GroMore ad objects. A load for an empty code id fails; any other load succeeds.
 * Callbacks come on the main thread, after the calling code returns, as the SDK does.
 */
public abstract class TTLoadBase {
    protected final String codeId;
    protected boolean loaded;
    protected boolean shown;
    private GMAdEcpmInfo ecpm;

    protected TTLoadBase(String codeId) {
        this.codeId = codeId;
    }

    protected static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** True when this ad can be loaded (a non-empty code id). */
    protected boolean markLoaded() {
        // Any non-empty code id loads here without a request, while GroMore fetches an ad and can
        // fail, for example with no fill.
        loaded = codeId != null && !codeId.isEmpty();
        if (loaded) {
            ecpm = new GMAdEcpmInfo(codeId, UUID.randomUUID().toString());
        }
        return loaded;
    }

    public boolean isReady() {
        return loaded && !shown;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ecpm;
    }

    public List<String> getAdLoadInfoList() {
        List<String> list = new ArrayList<>();
        list.add("codeId=" + codeId + " loaded=" + loaded);
        return list;
    }
}

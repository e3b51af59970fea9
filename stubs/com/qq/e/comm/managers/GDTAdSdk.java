package com.qq.e.comm.managers;

import android.content.Context;

/**
 * Stand-in for the GDT (Tencent) ad SDK (com.qq.e), only what this project uses: SDK init.
 */
public class GDTAdSdk {
    private static String appId;

    /**
     * Only stores the id; no SDK starts.
     */
    public static void init(Context context, String id) {
        appId = id;
    }
}

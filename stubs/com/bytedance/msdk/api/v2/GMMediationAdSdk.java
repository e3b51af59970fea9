package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), only what this project uses: initialize() with an app id loads the mediation config on the main thread right after
 * the call; the config callbacks registered by then are called once it has loaded.
 */
public class GMMediationAdSdk {
    private static final List<GMSettingConfigCallback> callbacks = new ArrayList<>();
    private static boolean configLoaded;
    private static Context context;
    private static GMConfigUserInfoForSegment userInfo;

    public static void initialize(Context ctx, GMAdConfig config) {
        context = ctx.getApplicationContext();
        userInfo = config.userInfoForSegment;
        if (config.appId == null || config.appId.isEmpty()) {
            return;
        }
        // No config is fetched here; it counts as loaded on the next main-thread turn, while
        // GroMore downloads it over the network.
        new Handler(Looper.getMainLooper()).post(() -> {
            configLoaded = true;
            for (GMSettingConfigCallback callback : new ArrayList<>(callbacks)) {
                callback.configLoad();
            }
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        callbacks.remove(callback);
    }

    public static void setUserInfoForSegment(GMConfigUserInfoForSegment info) {
        userInfo = info;
    }

    /** The application context given to initialize (used to show an ad without an activity). */
    public static Context getContext() {
        return context;
    }
}

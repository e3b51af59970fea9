// Stand-in for the Umeng push agent (com.umeng.message.PushAgent): registration answers with a device
// token derived from the app and the device, aliases are kept, and a notification click goes to the
// handler the app set (getNotificationClickHandler().handleMessage(...) is how a click arrives).
package com.umeng.message;

import android.content.Context;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private String registrationId;
    /** alias type -> alias */
    private final Map<String, String> aliases = new HashMap<>();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) instance = new PushAgent(context);
        return instance;
    }

    /**
     * Answers at once on the calling thread, before register returns, whereas Umeng registers with
     * its server and calls back later from another thread.
     */
    public void register(IUmengRegisterCallback callback) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        registrationId = UUID.nameUUIDFromBytes(("push/" + context.getPackageName() + "/" + device).getBytes()).toString().replace("-", "");
        if (callback != null) callback.onSuccess(registrationId);
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.clickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }

    /**
     * Stored and acknowledged at once, with no server round trip.
     */
    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.put(type, alias);
        if (callBack != null) callBack.onMessage(true, "alias set");
    }

    public String getAlias(String type) {
        return aliases.get(type);
    }
}

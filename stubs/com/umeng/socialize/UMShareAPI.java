// Stand-in for the Umeng share SDK entry (com.umeng.socialize.UMShareAPI): WeChat/QQ sign-in without
// the platforms. getPlatformInfo hands back, on the main thread, a user built from the request: the
// platform, the app and the device give a stable openid/unionid, a name and an avatar.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** Action code passed to the auth listener for a user-info request. */
    public static final int ACTION_GET_PROFILE = 2;
    /** Action code for deleteOauth. */
    public static final int ACTION_DELETE = 1;

    private static UMShareAPI instance;
    private Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) instance = new UMShareAPI(context);
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) return;
        final Map<String, String> user = buildUser(activity != null ? activity : context, platform);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_GET_PROFILE, user);
            }
        });
    }

    /**
     * Nothing is revoked; the listener only gets an empty completion.
     */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    /** The stand-in plays every platform app, so it counts as installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    /**
     * Ignores the result, which the Umeng SDK needs to finish a sign-in or share through the
     * platform app.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    static Map<String, String> buildUser(Context ctx, SHARE_MEDIA platform) {
        String device = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = platform.name() + "/" + ctx.getPackageName() + "/" + (device == null ? "" : device);
        String hash = md5(seed);
        String unionId = "u" + hash.substring(0, 27);
        String openId = "o" + md5("open/" + seed).substring(0, 27);
        String name = (platform.name().startsWith("WEIXIN") ? "WeChat" : platform.name()) + " user " + hash.substring(0, 4);
        Map<String, String> user = new HashMap<>();
        user.put("uid", unionId);
        user.put("unionid", unionId);
        user.put("openid", openId);
        user.put("accessToken", "at_" + md5("token/" + seed).substring(0, 24));
        user.put("name", name);
        user.put("iconurl", "android.resource://" + ctx.getPackageName() + "/mipmap/ic_launcher");
        user.put("gender", (Character.digit(hash.charAt(0), 16) & 1) == 0 ? "男" : "女");
        return user;
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

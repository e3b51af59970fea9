/*
 * Routes a tapped push message's extras to a destination screen. handlePush first reads the login
 * state from the login info service. Login type 1, or a missing uid or token, only launches the
 * app. Otherwise the page extra chooses between opening the withdrawal web page and refreshing the
 * card page before launching. launchApp starts the app's own launcher activity marked as coming
 * from push.
 */
package e.e.um;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.provider.lib_provider.login.LoginInfoProvider;
import com.provider.lib_provider.main.MainProvider;

import app.router.RouteNavigator;
import app.router.ServiceProviders;
import app.web.url.WebUrls;
import app.core2.util.LogUtil;

import java.util.Map;

public class PushRouter {
    public static final String PAGE_WITHDRAW_RECORD = "withdraw_record";
    public static final String PAGE_CARD = "card";

    public static void handlePush(Context context, Map<String, String> extras) {
        LoginInfoProvider loginInfoProvider = RouteNavigator.navigateTo("/login/logininfoservice");

        // Null extras end handling without launching anything, though the login service has
        // already been resolved.
        if (extras == null) {
            return;
        }

        String uid = loginInfoProvider.getUid();
        String loginType = loginInfoProvider.getLoginType();
        String token = loginInfoProvider.getToken();
        // Any one of these conditions skips page routing entirely, so the page extra is not read.
        if ("1".equals(loginType) || TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            launchApp(context);
            return;
        }

        String key = extras.get("page");
        // withdraw_record opens the web view without launching the app; an unknown or missing page
        // does nothing at all.
        if (PAGE_WITHDRAW_RECORD.equals(key)) {
            String url = WebUrls.getWithdrawUrl();
            RouteNavigator.openWebView(url, "history", "push");
        } else if (PAGE_CARD.equals(key)) {
            MainProvider mainProvider = ServiceProviders.getMainProvider();
            if (mainProvider != null) mainProvider.refreshCardPage();

            launchApp(context);
        }
    }

    public static void launchApp(Context context) {
        Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        mainIntent.setPackage(null);
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an activity; the rurl
        // extra set to push lets the launched screen tell where it was opened from.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainIntent.putExtra("rurl", "push");
        context.startActivity(mainIntent);
        LogUtil.i(" ---- 启动应用");
    }
}

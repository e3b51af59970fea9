/*
 * Wraps ARouter so that screens, fragments and provider services are opened by path constants from
 * RoutePaths. Each helper packs its arguments as extras under fixed string keys, most often the
 * rurl value under RURL_KEY. The void helpers build a Postcard and call navigation() at once. The
 * build*Intent helpers instead resolve the destination class through buildIntent and fill a plain
 * Intent for callers that launch it themselves. The fragment factories and navigateTo return
 * whatever ARouter's navigation yields, and ServiceProviders relies on navigateTo to fetch
 * provider instances. Receivers must read the same key strings used here, since nothing checks
 * that they match.
 */
package app.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.provider.lib_provider.stat.StatProvider;

import app.db.DbManager;

/**
 * All members are static and the class keeps no state of its own; each call goes through the
 * shared ARouter instance.
 */
public class RouteNavigator {

    /**
     * Extra key for the rurl value carried by nearly every route below. openScratchCard and
     * createTurntableFragment write the same string as a literal, so changing this value alone
     * would split those two from the rest.
     */
    public static final String RURL_KEY = "rurl";
    public static final String STORE = "store";
    public static final String RANK = "rank";
    public static final String HISTORY = "history";

    // Resolves the route's destination class; null when the route cannot be completed
    public static Intent buildIntent(Context context, String path) {
        // build only creates the Postcard; the destination class is not known until completion
        // looks the path up in ARouter's route table.
        Postcard postcard = ARouter.getInstance().build(path);
        try {
            // completion throws when no route matches the path, for example a typo in a RoutePaths
            // constant. That failure becomes the null result that every build*Intent helper passes
            // on unchanged.
            LogisticsCenter.completion(postcard);
        } catch (Exception e) {
            return null;
        }
        // Only the destination class is taken from the Postcard, so flags, extras and transitions
        // are not carried over; callers add extras themselves, as the helpers below do.
        return new Intent(context, postcard.getDestination());
    }

    public static void openMainActivity(String rurl) {
        // Removes the stored "new_devices" entry before the main screen opens, so later reads of
        // that key find it absent.
        DbManager.getGlobalDao().remove("new_devices");
        // CLEAR_TASK only takes effect together with NEW_TASK; the pair removes every activity in
        // the task, so the main screen becomes its sole root.
        ARouter.getInstance().build(RoutePaths.MAIN_ACTIVITY_PATH)
                .withString(RURL_KEY, rurl)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();

        // The stat provider lookup can come back null, so the report is skipped instead of
        // throwing; it runs only after navigation() has been issued.
        StatProvider statProvider = ServiceProviders.getStatProvider();
        if (statProvider != null) {
            statProvider.reportMainOpen();
        }
    }

    /**
     * Same flag pair as openMainActivity: the splash screen restarts the task from scratch, with
     * rurl as its only extra.
     */
    public static void openSplashNewTask(String rurl) {
        ARouter.getInstance().build(RoutePaths.SPLASH_ACTIVITY_PATH)
                .withString(RURL_KEY, rurl)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

    /**
     * Splash counterpart of buildIntent. It returns null when the splash route cannot be resolved;
     * otherwise it returns an Intent with rurl attached and no flags, leaving task behaviour to
     * the caller.
     */
    public static Intent buildSplashIntent(Context context, String rurl) {
        Intent intent = buildIntent(context, RoutePaths.SPLASH_ACTIVITY_PATH);
        if (intent == null) {
            return null;
        }
        intent.putExtra(RURL_KEY, rurl);
        return intent;
    }

    /**
     * Zero enter and exit animation resources ask for no transition, and onlyShow goes along as a
     * boolean extra. Unlike openSplashNewTask, no task flags are set, so the splash lands on top
     * of the current stack.
     */
    public static void openSplashNoAnimation(String rurl, boolean onlyShow) {
        ARouter.getInstance().build(RoutePaths.SPLASH_ACTIVITY_PATH)
                .withString(RURL_KEY, rurl)
                .withBoolean("onlyShow", onlyShow)
                .withTransition(0, 0)
                .navigation();
    }

    /**
     * Uses the separate hot-restart splash route, with only rurl and no flags.
     */
    public static void openHotRestartSplash(String rurl) {
        ARouter.getInstance().build(RoutePaths.HOT_RESTART_SPLASH_ACTIVITY_PATH)
                .withString(RURL_KEY, rurl)
                .navigation();
    }

    /**
     * Shared by the two login helpers below, both of which pass clearTop false. Only direct
     * callers that ask for clearTop get the NEW_TASK and CLEAR_TASK pair that empties the back
     * stack.
     */
    public static void navigateToLogin(String rurl, boolean isNewDevice, boolean clearTop) {
        Postcard postcard = ARouter.getInstance().build(RoutePaths.LOGIN_ACTIVITY_PATH)
                .withString(RURL_KEY, rurl)
                .withBoolean("isNewDevice", isNewDevice);
        if (clearTop) {
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        postcard.navigation();
    }

    public static void openLoginActivity(String rurl) {
        navigateToLogin(rurl, false, false);
    }

    public static void openLoginWithDeviceFlag(String rurl, boolean isNewDevice) {
        navigateToLogin(rurl, isNewDevice, false);
    }

    /**
     * navigation(activity, requestCode) starts the screen for a result, so the answer returns to
     * that activity's onActivityResult under the same requestCode.
     */
    public static void openVerifyCode(Activity activity, int requestCode, String phone, boolean isLogin, String rurl) {
        ARouter.getInstance().build(RoutePaths.VERIFY_CODE_ACTIVITY_PATH)
                .withString("phone", phone)
                .withBoolean("isLogin", isLogin)
                .withString(RURL_KEY, rurl)
                .navigation(activity, requestCode);
    }

    public static void openUserInfo(String rurl) {
        ARouter.getInstance().build(RoutePaths.USER_INFO_PATH)
                .withString(RURL_KEY, rurl)
                .navigation();
    }

    /**
     * The web channel travels under the extra key "path". NEW_TASK alone lets the start succeed
     * from a non-activity context while keeping the activities already in the stack.
     */
    public static void openWebView(String url, String webChannel, String rurl) {
        ARouter.getInstance().build(RoutePaths.WEBVIEW_ACTIVITY_PATH)
                .withString("url", url)
                .withString("path", webChannel)
                .withString(RURL_KEY, rurl)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * The event argument is stored as the "sceneId" extra.
     */
    public static void openActivityOnlyFull(String rurl, String event) {
        ARouter.getInstance().build(RoutePaths.ACTIVITY_ONLY_FULL_PATH)
                .withString(RURL_KEY, rurl)
                .withString("sceneId", event)
                .navigation();
    }

    public static void openSettings(String rurl) {
        ARouter.getInstance().build(RoutePaths.SETTING_ACTIVITY_PATH)
                .withString(RURL_KEY, rurl)
                .navigation();
    }

    public static void openWifiEnhance(String rurl) {
        ARouter.getInstance().build(RoutePaths.WIFI_ENHANCE_ACTIVITY_PATH)
                .withString(RURL_KEY, rurl)
                .navigation();
    }

    public static void openWifiWallpaperGuide(String rurl) {
        ARouter.getInstance().build(RoutePaths.WIFI_WALLPAPER_GUIDE_ACTIVITY_PATH)
                .withString(RURL_KEY, rurl)
                .navigation();
    }

    /**
     * Mirrors openWebView's extras on a resolved Intent but adds no NEW_TASK flag; it returns null
     * when the route is missing.
     */
    public static Intent buildWebViewIntent(Context context, String url, String webChannel, String rurl) {
        Intent intent = buildIntent(context, RoutePaths.WEBVIEW_ACTIVITY_PATH);
        if (intent == null) {
            return null;
        }
        intent.putExtra("url", url);
        intent.putExtra("path", webChannel);
        intent.putExtra(RURL_KEY, rurl);
        return intent;
    }

    /**
     * Resolves WIFI_STATUS_DIALOG_PATH; the result is null if that path has no registered
     * destination, otherwise an Intent carrying only rurl.
     */
    public static Intent buildWifiStatusIntent(Context context, String rurl) {
        Intent intent = buildIntent(context, RoutePaths.WIFI_STATUS_DIALOG_PATH);
        if (intent == null) {
            return null;
        }
        intent.putExtra(RURL_KEY, rurl);
        return intent;
    }

    public static void openWifiTest(String rurl) {
        ARouter.getInstance().build(RoutePaths.WIFI_TEST_ACTIVITY_PATH)
                .withString(RURL_KEY, rurl)
                .navigation();
    }

    public static void openWithdraw(String rurl) {
        ARouter.getInstance().build(RoutePaths.WITHDRAW_ACTIVITY_PATH)
                .withString(RURL_KEY, rurl)
                .navigation();
    }

    /**
     * The url argument is sent under RURL_KEY rather than a "url" key, and the event under
     * "sceneId", matching openActivityOnlyFull.
     */
    public static void openFullProgressDialog(String url, String fullScreenEvent) {
        ARouter.getInstance().build(RoutePaths.FULL_PROGRESS_DIALOG_PATH)
                .withString(RURL_KEY, url)
                .withString("sceneId", fullScreenEvent)
                .navigation();
    }

    /**
     * Style "1" picks the third guide variant; any other value picks the second, null included,
     * since "1".equals(null) is false. The index is sent as the "reward" extra, so
     * openGuideScratch(50, 2, r, "1") opens GUIDE_SCRATCH_ACTIVITY3_PATH with money 50 and reward
     * 2.
     */
    public static void openGuideScratch(int money, int index, String rurl, String style) {
        String path = "1".equals(style) ? RoutePaths.GUIDE_SCRATCH_ACTIVITY3_PATH : RoutePaths.GUIDE_SCRATCH_ACTIVITY2_PATH;
        ARouter.getInstance().build(path)
                .withInt("money", money)
                .withInt("reward", index)
                .withString(RURL_KEY, rurl)
                .navigation();
    }

    /**
     * Builds the arguments Bundle by hand and lets ARouter create the fragment with it, with
     * isSingleFragment sent as the "inTab" extra. The result is cast to the support Fragment, so
     * the route must point at that type; a null navigation result passes through as null.
     */
    public static Fragment createWelfareFragment(String rurl, boolean isSingleFragment) {
        Bundle bundle = new Bundle();
        bundle.putString(RURL_KEY, rurl);
        bundle.putBoolean("inTab", isSingleFragment);

        Fragment fragment = (Fragment) ARouter.getInstance().build(RoutePaths.WELFARE_FRAGMENT_PATH).with(bundle).navigation();
        return fragment;
    }

    /**
     * Activity form of the welfare screen, which always sends inTab false.
     */
    public static void openWelfareActivity(String rurl) {
        ARouter.getInstance().build(RoutePaths.WELFARE_ACTIVITY_PATH)
                .withString(RURL_KEY, rurl)
                .withBoolean("inTab", false)
                .navigation();
    }

    public static void openWelfareCenter(String rurl) {
        ARouter.getInstance().build(RoutePaths.WELFARE_CENTER_ACTIVITY_PATH)
                .withString(RURL_KEY, rurl)
                .navigation();
    }

    /**
     * Same style rule as openGuideScratch: "1" selects SCRATCH_CARD3_PATH and anything else
     * selects SCRATCH_CARD2_PATH. The wuId value is sent under the "rurl" key. The result returns
     * to the activity under requestCode, while ScratchCardArrivalCallback only logs when the
     * screen is reached.
     */
    public static void openScratchCard(Activity activity, int requestCode, String cardId, String wuId, String style, boolean needLogin) {
        String path = "1".equals(style) ? RoutePaths.SCRATCH_CARD3_PATH : RoutePaths.SCRATCH_CARD2_PATH;
        ARouter.getInstance().build(path)
                .withString("cardId", cardId)
                .withString("rurl", wuId)
                .withBoolean("needLogin", needLogin)
                .navigation(activity, requestCode, new ScratchCardArrivalCallback());
    }

    /**
     * requestCode is used twice: as the code for starting the screen for a result, and as the
     * "code" int extra the started screen can read.
     */
    public static void openWebViewForResult(Activity activity, String url, int requestCode, String webChannel, String rurl) {
        ARouter.getInstance().build(RoutePaths.WEBVIEW_ACTIVITY_PATH)
                .withString("url", url)
                .withString("path", webChannel)
                .withString(RURL_KEY, rurl)
                .withInt("code", requestCode)
                .navigation(activity, requestCode);
    }

    /**
     * Turntable twin of createWelfareFragment; it writes the rurl key as a literal string equal to
     * RURL_KEY.
     */
    public static Fragment createTurntableFragment(String rurl, boolean isSingleFragment) {
        Bundle bundle = new Bundle();
        bundle.putString("rurl", rurl);
        bundle.putBoolean("inTab", isSingleFragment);

        Fragment fragment = (Fragment) ARouter.getInstance().build(RoutePaths.TURNTABLE_FRAGMENT_PATH).with(bundle).navigation();
        return fragment;
    }

    public static void openTurntable(String rurl) {
        ARouter.getInstance().build(RoutePaths.TURNTABLE_ACTIVITY_PATH).withString(RURL_KEY, rurl)
                .withBoolean("inTab", false)
                .navigation();
    }

    public static void openQueryOrder(String rurl) {
        ARouter.getInstance().build(RoutePaths.QUERY_ORDER_ACTIVITY_PATH).withString(RURL_KEY, rurl).navigation();
    }

    public static void openFreePurchase(String rurl) {
        ARouter.getInstance().build(RoutePaths.FREE_PURCHASE_ACTIVITY_PATH).withString(RURL_KEY, rurl).navigation();
    }

    public static void openGoodsSearch(String rurl) {
        ARouter.getInstance().build(RoutePaths.GOODS_SEARCH_ACTIVITY_PATH).withString(RURL_KEY, rurl).navigation();
    }

    /**
     * The title argument is sent as the "keyword" extra.
     */
    public static void openGoodsSearchResult(String rurl, String title) {
        ARouter.getInstance().build(RoutePaths.GOODS_SEARCH_RESULT_ACTIVITY_PATH)
                .withString(RURL_KEY, rurl)
                .withString("keyword", title)
                .navigation();
    }

    public static void openChooseGender(String rurl) {
        ARouter.getInstance().build(RoutePaths.CHOOSE_GENDER_ACTIVITY_PATH)
                .withString(RURL_KEY, rurl)
                .navigation();
    }

    /**
     * goodId goes out as the "goodsId" extra and channel as "fresher".
     */
    public static void openGoodsDetail(String rurl, String goodId, String channel) {
        ARouter.getInstance().build(RoutePaths.GOODS_DETAIL_ACTIVITY_PATH)
                .withString(RURL_KEY, rurl)
                .withString("goodsId", goodId)
                .withString("fresher", channel)
                .navigation();
    }

    /**
     * All five values go out as string extras; a null argument is still put under its key as a
     * null value.
     */
    public static void openNavigation(String rurl, String storeId, String cateId, String title, String slotId) {
        ARouter.getInstance().build(RoutePaths.NAVIGATION_ACTIVITY_PATH)
                .withString(RURL_KEY, rurl)
                .withString("storeId", storeId)
                .withString("cateId", cateId)
                .withString("title", title)
                .withString("slotId", slotId)
                .navigation();
    }

    public static void openOrderList(int index, String rurl) {
        ARouter.getInstance().build(RoutePaths.ORDER_LIST_ACTIVITY_PATH)
                .withString(RURL_KEY, rurl)
                .withInt("index", index)
                .navigation();
    }

    /** WebViewActivity's name for navigateTo. */
    public static <T> T navigate(String path) { return navigateTo(path); }

    /**
     * Unchecked cast: because of erasure, a wrong T is not caught here but surfaces as a
     * ClassCastException where the caller stores the result. ServiceProviders fetches its
     * providers through this method, and a null result passes through unchanged.
     */
    public static <T> T navigateTo(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        return (T) postcard.navigation();
    }

}

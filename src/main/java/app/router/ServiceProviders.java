/*
 * Typed getters that fetch provider instances from ARouter by path. Each getter passes a
 * RoutePaths constant to RouteNavigator.navigateTo, whose unchecked cast takes its target type
 * from the getter's return type. A path that resolves to a different type fails with
 * ClassCastException in the getter itself. A path with no registered provider can yield null,
 * which callers must allow for, as openMainActivity's check does.
 */
package app.router;

import com.provider.lib_provider.base.BaseProvider;
import com.provider.lib_provider.calendar_reminder.ICalendarProvider;
import com.provider.lib_provider.common_ad.ICommonAdProvider;
import com.provider.lib_provider.getui.IGetuiProvider;
import com.provider.lib_provider.jiguang.IJPushProvider;
import com.provider.lib_provider.login.IConstProvider;
import com.provider.lib_provider.login.LoginInfoProvider;
import com.provider.lib_provider.main.ILockServiceProvider;
import com.provider.lib_provider.main.MainProvider;
import com.provider.lib_provider.oaid.IOAIDProvider;
import com.provider.lib_provider.push.PushProvider;
import com.provider.lib_provider.report.ReportServiceProvider;
import com.provider.lib_provider.stat.StatProvider;
import com.provider.lib_provider.step.IStepProvider;
import com.provider.lib_provider.tbk.ITbkProvider;
import com.provider.lib_provider.tts_bd.ITtsProvider;
import com.provider.lib_provider.user.IThirdLoginProvider;
import com.provider.lib_provider.user.IUserInfoProvider;
import com.provider.lib_provider.wallet.IWalletProvider;
import com.provider.lib_provider.wifi.IWifiProvider;

public class ServiceProviders {

    /**
     * The push provider is looked up under UM_SERVICE_PATH; the returned type comes from this
     * getter's signature, not from the path.
     */
    public static PushProvider getPushProvider() {
        return RouteNavigator.navigateTo(RoutePaths.UM_SERVICE_PATH);
    }

    public static MainProvider getMainProvider() {
        return RouteNavigator.navigateTo(RoutePaths.MAIN_SERVICE_PATH);
    }

    /**
     * The lock service has its own path in the same "main" group as MainProvider.
     */
    public static ILockServiceProvider getLockServiceProvider() {
        return RouteNavigator.navigateTo(RoutePaths.MAIN_LOCK_SERVICE_PATH);
    }

    public static IConstProvider getConstProvider() {
        return RouteNavigator.navigateTo(RoutePaths.CONST_PROVIDER_PATH);
    }

    public static ITbkProvider getTbkProvider() {
        return RouteNavigator.navigateTo(RoutePaths.TBK_PROVIDER_PATH);
    }

    public static ICommonAdProvider getCommonAdProvider() {
        return RouteNavigator.navigateTo(RoutePaths.COMMON_AD_PROVIDER_PATH);
    }

    /** The ad provider under the names the wallet and only-full screens use. */
    public static ICommonAdProvider getAdProvider() {
        return getCommonAdProvider();
    }

    /**
     * A further alias: all four ad getters resolve COMMON_AD_PROVIDER_PATH, so they return
     * whatever that one path yields.
     */
    public static ICommonAdProvider getOnlyFullAdProvider() {
        return getCommonAdProvider();
    }

    public static ICommonAdProvider getAdServiceProvider() {
        return getCommonAdProvider();
    }

    public static IOAIDProvider getOaidProvider() {
        return RouteNavigator.navigateTo(RoutePaths.OAID_PROVIDER_PATH);
    }

    /**
     * User info comes from USER_SERVICE_PATH, not from USER_INFO_PATH, which is a screen route
     * opened by openUserInfo.
     */
    public static IUserInfoProvider getUserInfoProvider() {
        return RouteNavigator.navigateTo(RoutePaths.USER_SERVICE_PATH);
    }

    public static IThirdLoginProvider getThirdLoginProvider() {
        return RouteNavigator.navigateTo(RoutePaths.THIRD_LOGIN_SERVICE_PATH);
    }

    /**
     * Resolved from the "login" group, unlike the other user-related providers in the "user"
     * group.
     */
    public static LoginInfoProvider getLoginInfoProvider() {
        return RouteNavigator.navigateTo(RoutePaths.LOGIN_INFO_SERVICE_PATH);
    }

    public static IStepProvider getStepProvider() {
        return RouteNavigator.navigateTo(RoutePaths.STEP_PROVIDER_PATH);
    }

    public static ICalendarProvider getCalendarProvider() {
        return RouteNavigator.navigateTo(RoutePaths.CALENDAR_PROVIDER_PATH);
    }

    public static IWifiProvider getWifiProvider() {
        return RouteNavigator.navigateTo(RoutePaths.WIFI_PROVIDER_PATH);
    }

    public static IWalletProvider getWalletProvider() {
        return RouteNavigator.navigateTo(RoutePaths.WALLET_PROVIDER_PATH);
    }

    public static BaseProvider getBaseProvider() {
        return RouteNavigator.navigateTo(RoutePaths.BASE_SERVICE_PATH);
    }

    public static ReportServiceProvider getReportServiceProvider() {
        return RouteNavigator.navigateTo(RoutePaths.REPORT_SERVICE_PATH);
    }

    /**
     * openMainActivity calls this and guards against a null result.
     */
    public static StatProvider getStatProvider() {
        return RouteNavigator.navigateTo(RoutePaths.STAT_SERVICE_PATH);
    }

    public static ITtsProvider getTtsProvider() {
        return RouteNavigator.navigateTo(RoutePaths.TTS_PROVIDER_PATH);
    }

    public static IGetuiProvider getGetuiProvider() {
        return RouteNavigator.navigateTo(RoutePaths.GETUI_PROVIDER_PATH);
    }

    public static IJPushProvider getJPushProvider() {
        return RouteNavigator.navigateTo(RoutePaths.JPUSH_PROVIDER_PATH);
    }
}

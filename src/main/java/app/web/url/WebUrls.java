/*
 * Builds the links to web pages the app opens, choosing between fixed external pages held in
 * static maps and pages under AppSettings.baseUrl. The static block fills the maps once at class
 * load, and two entries in each home map depend on whether AppListUtil's channel contains "vivo",
 * so that channel must be ready before this class is first touched. Most lookups key a map by
 * AppSettings.appName and fall back to buildH5Url, which derives an app type from
 * AppConstants.channelName. Parameter maps such as RankParams go with the page link to
 * ApiHelper.getUrl.
 */
package app.web.url;

import android.net.Uri;
import android.text.TextUtils;

import com.ralrobex.beltevio_api.net.ApiHelper;
import com.provider.lib_provider.user.IUserInfoProvider;

import app.core2.AppConstants;
import app.core2.AppConstants.AppSettings;
import app.core2.common.AppListUtil;
import app.router.ServiceProviders;
import app.core2.util.DeviceUtil;
import app.core2.util.Md5Util;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class WebUrls {
    public static final String RANK_PATH = "h5/rank.html";
    public static final String WITHDRAW_PATH = "h5/withdraw.html";
    public static final String AGREEMENT_PATH = "h5/agreement.html";
    public static final String WINNING_SHOW_PATH = "h5/winning_show.html";
    public static final String ORDER_INQUIRY_PATH = "h5/order_inquiry.html";
    public static final String AGREEMENT_FALLBACK_PATH = "h5/agreement.html";
    public static final String PRIVACY_POLICY_PATH = "h5/privacy_policy.html";
    public static final String IDIOM_PATH = "h5/idiom/index.html";
    public static final String LIFE_TIPS_URL = "https://static.delta-site.example/data/shenghuo/life_tips.json";
    /**
     * Per-app pages read by getUserAgreementUrl; an app name absent here falls back to the built
     * agreement page.
     */
    public static final Map<String, String> HOME_URLS = new HashMap<>();
    public static final Map<String, String> ALT_HOME_URLS = new HashMap<>();
    /**
     * Holds one app name; for that app getFeedbackUrl returns this page instead of the
     * support.qq.com link.
     */
    public static final Map<String, String> MESSAGE_BOARD_URLS;
    /**
     * Holds a single entry, so getPromoUrl returns null for every other app name.
     */
    public static final Map<String, String> PROMO_URLS;

    static {
        // These blank finals must be assigned exactly once in this block, before the puts below
        // use them.
        MESSAGE_BOARD_URLS = new HashMap<>();
        PROMO_URLS = new HashMap<>();
        // The channel is read at class load: a channel containing "vivo" gets the https page with
        // id=209, and any other gets the http page on a different host.
        HOME_URLS.put("chaojiwifi", AppListUtil.getChannel().contains("vivo") ?
                "https://home.alpha-site.example/col.jsp?id=209" : "http://home.bravo-site.example/col.jsp?id=125");
        HOME_URLS.put("jisuwifi", AppListUtil.getChannel().contains("vivo") ?
                "https://home.charlie-site.example/col.jsp?id=222" : "http://home.charlie-site.example/col.jsp?id=140");
        HOME_URLS.put("wifiquannengbao", "https://home.alpha-site.example/col.jsp?id=199");
        HOME_URLS.put("wifihaozhushou", "https://home.delta-site.example/col.jsp?id=202");
        HOME_URLS.put("lianwowifi", "http://home.charlie-site.example/col.jsp?id=153");
        HOME_URLS.put("anquanwifidashi", "https://home.alpha-site.example/col.jsp?id=197");
        HOME_URLS.put("zouliangbu2", "http://home.alpha-site.example/col.jsp?id=159");
        HOME_URLS.put("yangguangjibu", "https://home.charlie-site.example/col.jsp?id=162");
        HOME_URLS.put("yangguangjibu2", "http://home.charlie-site.example/col.jsp?id=162");
        HOME_URLS.put("qianbuyoubao2", "http://home.delta-site.example/col.jsp?id=186");
        HOME_URLS.put("chaojijibubao", "http://home.alpha-site.example/col.jsp?id=167");
        HOME_URLS.put("chaojijibubao2", "http://home.alpha-site.example/col.jsp?id=167");
        HOME_URLS.put("wifihaoguanjia", "http://home.bravo-site.example/col.jsp?id=182");
        HOME_URLS.put("zhangshangjibu", "https://home.echo-site.example/col.jsp?id=125");
        HOME_URLS.put("aishangjibu", "https://home.foxtrot-site.example/col.jsp?id=125");
        HOME_URLS.put("aishangzoulubao", "https://home.echo-site.example/col.jsp?id=205");
        HOME_URLS.put("xiaohujibu", "https://home.foxtrot-site.example/col.jsp?id=225");
        HOME_URLS.put("jialiyoukuang", "https://home.charlie-site.example/col.jsp?id=230");
        HOME_URLS.put("quanminlaizoulu", "https://home.echo-site.example/col.jsp?id=243");

        // Keys mirror HOME_URLS. getPrivacyPolicyUrl looks these up, not getUserAgreementUrl.
        ALT_HOME_URLS.put("chaojiwifi", AppListUtil.getChannel().contains("vivo") ?
                "https://home.alpha-site.example/col.jsp?id=207" : "http://home.bravo-site.example/col.jsp?id=126");
        ALT_HOME_URLS.put("jisuwifi", AppListUtil.getChannel().contains("vivo") ?
                "https://home.charlie-site.example/col.jsp?id=223" : "http://home.charlie-site.example/col.jsp?id=141");
        ALT_HOME_URLS.put("wifiquannengbao", "https://home.alpha-site.example/col.jsp?id=198");
        ALT_HOME_URLS.put("wifihaozhushou", "https://home.delta-site.example/col.jsp?id=201");
        ALT_HOME_URLS.put("lianwowifi", "http://home.charlie-site.example/col.jsp?id=154");
        ALT_HOME_URLS.put("anquanwifidashi", "https://home.alpha-site.example/col.jsp?id=196");
        ALT_HOME_URLS.put("zouliangbu2", "http://home.alpha-site.example/col.jsp?id=160");
        ALT_HOME_URLS.put("yangguangjibu", "https://home.charlie-site.example/col.jsp?id=163");
        ALT_HOME_URLS.put("yangguangjibu2", "http://home.charlie-site.example/col.jsp?id=163");
        ALT_HOME_URLS.put("qianbuyoubao2", "http://home.delta-site.example/col.jsp?id=187");
        ALT_HOME_URLS.put("chaojijibubao", "http://home.alpha-site.example/col.jsp?id=169");
        ALT_HOME_URLS.put("chaojijibubao2", "http://home.alpha-site.example/col.jsp?id=169");
        ALT_HOME_URLS.put("wifihaoguanjia", "http://home.bravo-site.example/col.jsp?id=183");
        ALT_HOME_URLS.put("zhangshangjibu", "https://home.echo-site.example/col.jsp?id=126");
        ALT_HOME_URLS.put("aishangjibu", "https://home.foxtrot-site.example/col.jsp?id=126");
        ALT_HOME_URLS.put("aishangzoulubao", "https://home.echo-site.example/col.jsp?id=206");
        ALT_HOME_URLS.put("xiaohujibu", "https://home.foxtrot-site.example/col.jsp?id=226");
        ALT_HOME_URLS.put("jialiyoukuang", "https://home.charlie-site.example/col.jsp?id=231");
        ALT_HOME_URLS.put("quanminlaizoulu", "https://home.echo-site.example/col.jsp?id=244");

        MESSAGE_BOARD_URLS.put("yangguangjibu2", "http://home.charlie-site.example/msgBoard.jsp");
        PROMO_URLS.put("jialiyoukuang", "https://home.charlie-site.example/col.jsp?id=228");
    }

    /**
     * Returns the app's mapped page when present and non-empty, otherwise the agreement page under
     * baseUrl; for appName "lianwowifi" that is the page with id=153.
     */
    public static String getUserAgreementUrl() {
        String agreementUrl = HOME_URLS.get(AppSettings.appName);
        return !TextUtils.isEmpty(agreementUrl) ? agreementUrl : buildH5Url(AGREEMENT_PATH);
    }

    public static String getFileName(String string) {
        if (TextUtils.isEmpty(string))
            return "empty";
        String name = Uri.parse(string).getLastPathSegment();
        if (TextUtils.isEmpty(name))
            return Md5Util.md5(string);
        return name;
    }

    public static String getHost(String string) {
        String host = "";
        if (TextUtils.isEmpty(string))
            return host;
        try {
            URL url = new URL(string);
            host = url.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return host;
    }

    /**
     * Sends the built winning-show page, with an AwardParams carrying display, through
     * ApiHelper.getUrl.
     */
    public static String getWinningShowUrl(String display) {
        return ApiHelper.getUrl(buildH5Url(WINNING_SHOW_PATH), new AwardParams(display));
    }

    /**
     * Unlike buildH5Url, this path has no app-type segment, and its query values are fixed.
     */
    public static String getLuckShopUrl() {
        return AppSettings.baseUrl + "h5/luckshop/index.html?active_model=h5_active&appid=9";
    }

    public static String getOrderInquiryUrl() {
        return buildH5Url(ORDER_INQUIRY_PATH);
    }

    /**
     * Same pattern as getUserAgreementUrl; for "lianwowifi" it gives id=154, one above that app's
     * agreement page.
     */
    public static String getPrivacyPolicyUrl() {
        String privacyUrl = ALT_HOME_URLS.get(AppSettings.appName);
        return !TextUtils.isEmpty(privacyUrl) ? privacyUrl : buildH5Url(PRIVACY_POLICY_PATH);
    }

    /**
     * Combines the built rank page with the fixed RankParams entries through ApiHelper.getUrl.
     */
    public static String getRankUrl() {
        return ApiHelper.getUrl(buildH5Url(RANK_PATH), new RankParams());
    }
    /**
     * Same as getRankUrl but with the withdraw page and WithdrawParams.
     */
    public static String getWithdrawUrl() {
        return ApiHelper.getUrl(buildH5Url(WITHDRAW_PATH), new WithdrawParams());
    }

    /**
     * Only the last path segment is checked, so the query is ignored: ".../app.apk?v=2" gives
     * true, but endsWith is case-sensitive, so ".APK" gives false.
     */
    public static boolean isApkUrl(String string) {
        if (TextUtils.isEmpty(string))
            return false;
        String segment = Uri.parse(string).getLastPathSegment();
        return segment != null && segment.endsWith(".apk");
    }

    // The app type is taken from a segment of the dotted name in AppConstants.channelName.
    public static String buildH5Url(String path) {
        // Removes every "h5" occurrence, not just the prefix, so "h5/rank.html" becomes
        // "/rank.html".
        String pathNoH5 = path.replace("h5", "");
        // A long package takes the third dotted segment of channelName and a short one the second;
        // the name needs at least that many segments, or the index throws
        // ArrayIndexOutOfBoundsException.
        if (!DeviceUtil.isShortPackage()) {
            // For example "a.b.superjibubao" gives superjibubao, renamed below, so RANK_PATH
            // yields baseUrl + "h5/chaojijibubao2/rank.html?appType=chaojijibubao2".
            String appType = AppConstants.channelName.split("\\.")[2];
            if ("superjibubao".equals(appType))
                appType = "chaojijibubao2";
            // baseUrl is joined with no separator, so the link is well formed only if it ends with
            // a slash.
            return AppSettings.baseUrl + "h5/" + appType + pathNoH5 + "?appType=" + appType;
        } else {
            // For example "a.xiaohujibu" with RANK_PATH gives baseUrl +
            // "h5/xiaohujibu/rank.html?appType=xiaohujibu".
            String appType = AppConstants.channelName.split("\\.")[1];
            return AppSettings.baseUrl + "h5/" + appType + pathNoH5 + "?appType=" + appType;
        }
    }

    /**
     * Returns null for any app name not in PROMO_URLS.
     */
    public static String getPromoUrl() {
        return PROMO_URLS.get(AppSettings.appName);
    }

    /**
     * isOne selects in_tab=1, otherwise 2; the uid comes from the login provider and is appended
     * without encoding.
     */
    public static String getIdiomUrl(boolean isOne) {
        String inTab = isOne ? "1" : "2";
        String uid = ServiceProviders.getLoginInfoProvider().getUid();
        return AppSettings.baseUrl +
                "h5/idiom/index.html?active_model=h5_active&in_tab=" + inTab + "&uid=" + uid;
    }

    /**
     * A mapped message-board page is returned as is, with no user data added.
     */
    public static String getFeedbackUrl() {
        String messageBoardUrl = MESSAGE_BOARD_URLS.get(AppSettings.appName);
        if (!TextUtils.isEmpty(messageBoardUrl))
            return messageBoardUrl;
        String url = "https://support.qq.com/product/" + AppSettings.feedbackProductId;
        IUserInfoProvider provider = ServiceProviders.getUserInfoProvider();
        // Only signed-in users get a query, carrying nickname, avatar and uid as openid,
        // unencoded; guests get the bare product page.
        if (!provider.isGuest()) {
            String uid = provider.getUid();
            String nickname = provider.getNickname();
            String avatar = provider.getAvatar();
            String dataStr = "nickname=" + nickname + "&avatar=" + avatar + "&openid=" + uid;
            url = url + "?" + dataStr;
        }
        return url;
    }

    public static String getLifeTipsUrl() {
        return LIFE_TIPS_URL;
    }
}

/*
 * Process-wide static settings and session state, grouped into nested classes: page ids, ad
 * platform and slot keys, an OAuth URL template, user and login state, and backend URLs. Most
 * mutable fields start as empty strings rather than null, so callers can concatenate or compare
 * them without null checks; gdtSdkKey, timeText and appSecret are the exceptions and start null.
 * The URL fields in AppSettings and Api are worked out from baseUrl once, when their class is
 * initialized.
 */
package app.core2;

public class AppConstants {
    /**
     * CheckUpdateParams copies this version name when it is constructed.
     */
    public static String versionName = "";
    public static String deviceId = "";
    public static int loginType = 0;
    public static String channelName = "com.localwalk.walk";

    /**
     * String keys that identify pages. Lookups compare the exact text, so a key must match both
     * spelling and case.
     */
    public static class PageIds {
        public static final String INDEX = "index";
        public static final String TBK = "tbk";
        public static final String WALK = "walk";
        public static final String NEW_WALK = "new_walk";
        public static final String HUNDRED_WHEEL = "hundred_wheel";
        public static final String MINE = "mine";
        public static final String IDIOM = "idiom";
        public static final String WIFI_MAIN = "wifi_main";
        public static final String NEW_WIFI = "new_wifi";
        public static final String BD_FLOW = "bd_flow";
        public static final String KS_VIDEO = "ks_video";
        public static final String LUCK_DRAW = "luck_draw";

        public static final String REVIEW_WALK = "review_walk";
        public static final String REVIEW_WALK_RECORD = "review_walk_record";
        public static final String REVIEW_WEIGHT_RECORD = "review_weight_record";
        public static final String REVIEW_MINE = "review_mine";
        public static final String REVIEW_MINE2 = "review_mine2";
        public static final String REVIEW_PUNCH_IN = "review_punch_in";
        public static final String REVIEW_HEALTHY = "review_healthy";
        public static final String REVIEW_MEDITATION = "review_meditation";

        public static final String REVIEW_WALK_RANK = "review_walk_rank";
        public static final String REVIEW_WIFI = "review_wifi";
        public static final String REVIEW_WIFI_NEW = "review_wifi_new";
        public static final String REVIEW_TRAFFIC = "review_traffic";
        public static final String REVIEW_WIFI_TEST = "review_wifi_test";

        public static final String REVIEW_WALK_GOAL = "review_walk_goal";
        public static final String REVIEW_WALK_GOAL2 = "review_walk_goal2";
        /**
         * Unlike the ids above, these three values are uppercase, so matching them against
         * lowercase keys fails.
         */
        public static final String REVIEW_FOOD = "REVIEW_FOOD";
        public static final String REVIEW_TOSS_COIN = "REVIEW_TOSS_COIN";
        public static final String REVIEW_TURNTABLE = "REVIEW_TURNTABLE";
    }

    public static class TaobaoOauthConfig {
        /**
         * Template for String.format with two %s slots, filled in order by client id and redirect
         * URI. format does not URL-encode, so the redirect URI must already be encoded. The state
         * query value is fixed in the template and does not come from the state field below.
         */
        public static final String authorizeUrlFormat = "https://oauth.m.taobao.com/authorize?response_type=code&client_id=%s&redirect_uri=%s&state=1212";
        /**
         * These start empty, and String.format inserts an empty string as-is, so they must be
         * assigned before the template is filled.
         */
        public static String clientId = "";
        public static String redirectUri = "";
        public static String state = "";
    }

    /**
     * Mutable fields for the signed-in user and the per-vendor push registration ids, plus
     * constant keys for the analytics and WeChat SDKs. An empty string means the value has not
     * been set yet.
     */
    public static class UserInfo {
        public static String userId = "";
        public static String token = "";
        public static String refreshToken = "";
        public static String openId = "";
        public static String unionId = "";
        public static String nickname = "";
        public static String avatarUrl = "";
        public static String phone = "";
        public static String gender = "";
        public static String birthday = "";
        public static String meizuPushId = "";
        public static String miPushKey = "";
        public static String miPushId = "";
        public static String meizuPushKey = "";
        public static String oppoPushId = "";
        public static String oppoPushKey = "";
        public static String imei = "";
        public static final String UMENG_APP_KEY = "localwalk-umeng-key";
        public static final String UMENG_MESSAGE_SECRET = "localwalk-umeng-secret";
        public static final String WX_APP_ID = "wx-localwalk";
        public static final String WX_APP_SECRET = "localwalk-wx-secret";
    }

    public static class PrivacyInfo {
        public static String privacyUrl = "";
    }

    public static class LoginInfo {
        public static String loginToken = "";
        public static String loginPhone = "";
    }

    public static class CacheInfo {
        /**
         * Starts null, unlike most fields here, so it must be checked before use.
         */
        public static String gdtSdkKey;
    }

    public static class TimeInfo {
        /**
         * 0 means no time has been stored yet; timeText below starts null.
         */
        public static long timeMillis = 0L;
        public static String timeText;
    }

    public static class AppSettings {
        public static String settingA = "";
        public static String settingB = "";
        public static String settingC = "";
        public static String baseUrlOverride = "";
        public static String settingE = "";
        public static String settingF = "";
        public static String settingG = "";
        public static String settingH = "";
        public static String settingI = "";
        public static String settingJ = "";
        /**
         * Copies the shared ad platform id from AppId when AppSettings is initialized.
         */
        public static String appId = AppId.TOUTIAO_APP_ID;
        /**
         * The backend (and its H5 pages) is the stand-in server on this machine; the system
         * property backend.url (ending in "/") points the app at another port.
         */
        public static String baseUrl = System.getProperty("backend.url", "http://127.0.0.1:18080/");
        /**
         * The concatenation runs once, during class initialization. Reassigning baseUrl later
         * leaves this URL and the next two pointing at the old base. The base is joined directly
         * to the path, so a base ending in '/' followed by 'report/pv' gives '…/report/pv'.
         */
        public static String pvReportUrl = baseUrl + "report/pv";
        public static String clickReportUrl = baseUrl + "report/click";
        /** QQ unionid look-up (settings' account bind), answered by the backend stand-in. */
        public static String qqUnionIdUrl = baseUrl + "oauth2.0/me";
        /**
         * The leading space and trailing slash are part of the value, so it can be appended
         * directly to an existing string.
         */
        public static String userAgentTag = " localwalk/";
        public static String appName = "localwalk";
        public static String feedbackProductId = "100001";
        public static String mode = "normal";
        public static String secureMode = "secure";
    }

    public static class Api {
        /**
         * Computed when Api is first initialized, from whatever AppSettings.baseUrl holds at that
         * moment, and gives that base followed by 'api.php'.
         */
        public static String BASE_URL = AppSettings.baseUrl + "api.php";
    }

    /**
     * Ad platform app id (GroMore and Pangle share it).
     */
    public static class AppId {
        public static final String TOUTIAO_APP_ID = "5253001";
    }

    public static class AccountInfo {
        public static String accountId = "";
    }

    public static class ShareInfo {
        public static String shareUrl = "";
    }

    public static class WeChatConfig {
        public static String appSecret;
    }

    /**
     * Short lowercase platform keys. The nested AdSlots class holds the slot-type keys, and both
     * sets are compared as exact strings.
     */
    public static class AdPlatforms {
        public static final String platformTt = "tt";
        public static final String platformGdt = "gdt";
        public static final String platformSh = "sh";
        public static final String platformKs = "ks";
        public static final String platformSelf = "self";
        public static final String platformTopon = "topon";
        public static final String platformGromore = "gromore";

        /**
         * Slot keys are lowercase with underscores. The flow_ and pic_ prefixes group variants of
         * the flow and pic slots.
         */
        public static class AdSlots {
            public static final String bannerSlot = "banner";
            public static final String splashSlot = "splash";
            public static final String videoSlot = "video";
            public static final String fullSlot = "full";
            public static final String picSlot = "pic";
            public static final String flowSlot = "flow";
            public static final String picFullSlot = "pic_full";
            public static final String flowNewcomerSlot = "flow_newcomer";
            public static final String flowDetainSlot = "flow_detain";
            public static final String flowDialogSlot = "flow_dialog";
            public static final String flowLockScreenSlot = "flow_lock_screen";
            public static final String flowMineSlot = "flow_mine";
            public static final String flowTurntableSlot = "flow_turntable";
            public static final String picFullScreenSlot = "pic_full_screen";
            public static final String picHalfScreenSlot = "pic_half_screen";
            public static final String picRedEnvelopeSlot = "pic_red_envelope";
        }
    }
}

/*
 * Holds the string paths under which ARouter resolves every activity, fragment and provider
 * reached by this router layer. RouteNavigator builds Postcards from them and ServiceProviders
 * fetches providers by them. Each value must match the path declared on its target exactly,
 * because lookup is by string and a mismatch shows up only at run time, as a failed completion or
 * a null result. ARouter groups routes by the first path segment, so that segment also decides
 * which group table is loaded when a path is first used.
 */
package app.router;

/**
 * Only constants live here. Each path follows ARouter's "/group/name" form, as in
 * "/main/main_activity", which ARouter needs in order to derive the group.
 */
public class RoutePaths {
    /**
     * Provider and service paths. ServiceProviders passes these to RouteNavigator.navigateTo and
     * casts the result to the matching interface, so each must name a registered provider of that
     * type.
     */
    public static final String UM_SERVICE_PATH = "/um/umservice";
    public static final String MAIN_SERVICE_PATH = "/main/main_service";
    public static final String MAIN_LOCK_SERVICE_PATH = "/main/main_lock_service";
    public static final String CONST_PROVIDER_PATH = "/const/provider";
    public static final String COMMON_AD_PROVIDER_PATH = "/common_ad/provider";
    public static final String TBK_PROVIDER_PATH = "/tbks/provider";
    public static final String OAID_PROVIDER_PATH = "/oaid/provider";
    /**
     * Routes in the "main" group. MAIN_ACTIVITY_PATH and SPLASH_ACTIVITY_PATH are the ones
     * RouteNavigator launches with task-clearing flags.
     */
    public static final String MAIN_ACTIVITY_PATH = "/main/main_activity";
    public static final String SPLASH_ACTIVITY_PATH = "/main/splash_activity";
    public static final String HOT_RESTART_SPLASH_ACTIVITY_PATH = "/main/hot_restart_splash_activity";
    public static final String ACTIVITY_ONLY_FULL_PATH = "/main/activity_only_full";
    /**
     * User-group routes. The login and verify-code screens receive rurl plus boolean extras such
     * as isNewDevice and isLogin.
     */
    public static final String LOGIN_ACTIVITY_PATH = "/user/login_activity";
    public static final String VERIFY_CODE_ACTIVITY_PATH = "/user/verify_code_activity";
    public static final String USER_SERVICE_PATH = "/user/user_service";
    public static final String THIRD_LOGIN_SERVICE_PATH = "/user/third_login_service";
    /**
     * This path sits in the "login" group rather than "user", so it is resolved from a different
     * group table than the user routes around it.
     */
    public static final String LOGIN_INFO_SERVICE_PATH = "/login/logininfoservice";
    public static final String USER_INFO_PATH = "/user/user_info";
    /**
     * The web view route is reached by direct navigation, by resolved Intents, and by starting it
     * for a result with a request code.
     */
    public static final String WEBVIEW_ACTIVITY_PATH = "/base/webview_activity";
    public static final String SETTING_ACTIVITY_PATH = "/base/setting_activity";
    /**
     * Report, base and stat service paths; the stat provider is the one looked up after the main
     * screen opens.
     */
    public static final String REPORT_SERVICE_PATH = "/report/reportservice";
    public static final String BASE_SERVICE_PATH = "/base/baseservice";
    public static final String STAT_SERVICE_PATH = "/stat/statservice";
    public static final String NEWS_SERVICE_PATH = "/news/news_service";
    public static final String GAME_SERVICE_PATH = "/game/game_service";
    public static final String SIGNED_SERVICE_PATH = "/signed/signed_service";
    /**
     * Wallet-group routes: mine fragments, the withdraw screen and the full-progress dialog, which
     * receives its url under RURL_KEY.
     */
    public static final String WALLET_MINE_FRAGMENT_PATH = "/wallet/fragment_mine";
    public static final String REVIEW_WALLET_MINE_FRAGMENT_PATH = "/wallet/fragment_review_mine";
    public static final String REVIEW_WALLET_MINE2_FRAGMENT_PATH = "/wallet/fragment_review_mine2";
    public static final String WITHDRAW_ACTIVITY_PATH = "/wallet/activity_withdraw";
    public static final String FULL_PROGRESS_DIALOG_PATH = "/wallet/dialog_activity_full_progress";
    /**
     * The step group mixes fragments, the welfare center activity and STEP_PROVIDER_PATH, so the
     * provider and the fragments resolve from one group table.
     */
    public static final String WALK_FRAGMENT_PATH = "/step/fragment_walk";
    public static final String WALK2_FRAGMENT_PATH = "/step/fragment_walk2";
    public static final String WELFARE_CENTER_ACTIVITY_PATH = "/step/activity_welfare_center";
    public static final String STEP_PROVIDER_PATH = "/step/step_provider";
    public static final String REVIEW_WALK_FRAGMENT_PATH = "/step/fragment_review_walk";
    public static final String REVIEW_WALK_RECORD_FRAGMENT_PATH = "/step/fragment_review_walk_record";
    public static final String REVIEW_WEIGHT_RECORD_FRAGMENT_PATH = "/step/fragment_review_weight_record";
    public static final String REVIEW_PUNCH_IN_FRAGMENT_PATH = "/step/fragment_review_punch_in";
    public static final String REVIEW_HEALTHY_FRAGMENT_PATH = "/step/fragment_review_healthy";
    public static final String REVIEW_MEDITATION_FRAGMENT_PATH = "/step/fragment_review_meditation";
    public static final String REVIEW_WALK_GOAL_FRAGMENT_PATH = "/step/fragment_review_walk_goal";
    public static final String REVIEW_WALK_GOAL2_FRAGMENT_PATH = "/step/fragment_review_walk_goal2";
    public static final String STEP_REVIEW_WALK_RANK_PATH = "/step/fragment_review_walk_rank";
    public static final String CALENDAR_PROVIDER_PATH = "/calendar/calendar_provider";
    public static final String WALLET_PROVIDER_PATH = "/wallet/wallet_provider";
    /**
     * WiFi-group routes: the provider, the activities, the status dialog opened through
     * buildWifiStatusIntent, and the fragments.
     */
    public static final String WIFI_PROVIDER_PATH = "/wifi/wifi_provider";
    public static final String WIFI_ENHANCE_ACTIVITY_PATH = "/wifi/activity_wifi_enhance";
    public static final String WIFI_TEST_ACTIVITY_PATH = "/wifi/activity_wifi_test";
    public static final String WIFI_WALLPAPER_GUIDE_ACTIVITY_PATH = "/wifi/activity_wifi_wallpaper_guide";
    public static final String WIFI_STATUS_DIALOG_PATH = "/wifi/dialog_activity_wifi_status";
    public static final String REVIEW_WIFI_FRAGMENT_PATH = "/wifi/fragment_review_wifi";
    public static final String REVIEW_WIFI_NEW_FRAGMENT_PATH = "/wifi/fragment_review_wifi_new";
    public static final String REVIEW_TRAFFIC_FRAGMENT_PATH = "/wifi/fragment_review_traffic";
    public static final String REVIEW_WIFI_TEST_FRAGMENT_PATH = "/wifi/fragment_review_wifi_test";
    public static final String WIFI_FRAGMENT_PATH = "/wifi/fragment_wifi";
    public static final String WIFI_FRAGMENT2_PATH = "/wifi/fragment_wifi2";
    /**
     * The group segment here is "lock_draw". Lookup uses only the string, so renaming a constant
     * changes nothing at run time, while editing its string breaks the link to its target.
     */
    public static final String REVIEW_FOOD_FRAGMENT_PATH = "/lock_draw/fragment_review_food";
    public static final String REVIEW_TOSS_COIN_FRAGMENT_PATH = "/lock_draw/fragment_review_toss_coin";
    public static final String REVIEW_TURNTABLE_FRAGMENT_PATH = "/lock_draw/fragment_review_turntable";
    public static final String LUCK_DRAW_FRAGMENT_PATH = "/lock_draw/fragment_luck_draw";
    /**
     * These routes share the "tbks" group with TBK_PROVIDER_PATH and back the gender, goods,
     * search, order and navigation helpers.
     */
    public static final String CHOOSE_GENDER_ACTIVITY_PATH = "/tbks/activity_choose_gender";
    public static final String FREE_PURCHASE_ACTIVITY_PATH = "/tbks/activity_free_purchase";
    public static final String FREE_PURCHASE_ITEM_FRAGMENT_PATH = "/tbks/fragment_free_purchase_item";
    public static final String NAVIGATION_ACTIVITY_PATH = "/tbks/activity_navigation";
    public static final String GOODS_SEARCH_ACTIVITY_PATH = "/tbks/activity_goods_search";
    public static final String GOODS_SEARCH_RESULT_ACTIVITY_PATH = "/tbks/activity_goods_search_result";
    public static final String GOODS_DETAIL_ACTIVITY_PATH = "/tbks/activity_goods_detail";
    public static final String ORDER_LIST_ACTIVITY_PATH = "/tbks/activity_order_list";
    public static final String QUERY_ORDER_ACTIVITY_PATH = "/tbks/activity_query_order";
    /**
     * The welfare fragment and activity share a group. The fragment is built with an arguments
     * Bundle, while the activity always gets inTab false.
     */
    public static final String WELFARE_FRAGMENT_PATH = "/welfare/fragment_welfare";
    public static final String WELFARE_ACTIVITY_PATH = "/welfare/activity_welfare";
    /**
     * Marked deprecated; openScratchCard only ever picks between SCRATCH_CARD2_PATH and
     * SCRATCH_CARD3_PATH.
     */
    @Deprecated
    public static final String SCRATCH_CARD_PATH = "/welfare/scratch_card";
    public static final String SCRATCH_CARD2_PATH = "/welfare/scratch_card2";
    public static final String SCRATCH_CARD3_PATH = "/welfare/scratch_card3";
    /**
     * Marked deprecated; openGuideScratch picks only between the 2 and 3 guide paths below, by its
     * style argument.
     */
    @Deprecated
    public static final String GUIDE_SCRATCH_ACTIVITY_PATH = "/welfare/guide_scratch_activity";
    public static final String GUIDE_SCRATCH_ACTIVITY2_PATH = "/welfare/guide_scratch_activity2";
    public static final String GUIDE_SCRATCH_ACTIVITY3_PATH = "/welfare/guide_scratch_activity3";
    /**
     * Turntable fragment and activity: the fragment takes inTab from its caller, and the activity
     * always gets false.
     */
    public static final String TURNTABLE_FRAGMENT_PATH = "/turntable/fragment_turntable";
    public static final String TURNTABLE_ACTIVITY_PATH = "/turntable/activity_turntable";
    /**
     * These ad fragment paths share the common_ad group with COMMON_AD_PROVIDER_PATH.
     */
    public static final String COMMON_AD_KS_VIDEO_FRAGMENT_PATH = "/common_ad/fragment_ks_video";
    public static final String COMMON_AD_BD_FLOW_FRAGMENT_PATH = "/common_ad/fragment_bd_flow";
    /**
     * Remaining provider paths, each fetched through its matching ServiceProviders getter.
     */
    public static final String TTS_PROVIDER_PATH = "/tts/provider";
    public static final String GETUI_PROVIDER_PATH = "/getui/getui_provider";
    public static final String JPUSH_PROVIDER_PATH = "/jiguang/jpush_provider";
}

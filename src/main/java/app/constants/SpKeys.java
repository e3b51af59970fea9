/*
 * Central list of string keys for stored flags, dates, counts and settings. The class only
 * declares constants, so what each key means rests on the code that reads and writes it. The
 * string values follow no single style: some carry an sp_ prefix, some are camelCase, and one is
 * upper case. A field name therefore does not predict its stored text, and changing a string would
 * stop it matching any value saved under the old text.
 */
package app.constants;

/**
 * Holds nothing but constants, so it has no order of use or shared state to keep.
 */
public class SpKeys {

    /**
     * 运动引导弹窗是否展示过
     */
    public static final String WALK_GUIDE_DISPLAYED = "sp_walk_guide_displayed";
    /**
     * 提现引导弹窗是否展示过
     */
    public static final String WITHDRAW_GUIDE_DISPLAYED = "SP_WITHDRAW_GUIDE_DISPLAYED";
    /**
     * 开机加速弹窗是否展示过
     */
    public static final String DISPLAYED_OVER_BOOT1 = "displayedOverBoot1";
    /**
     * 开机加速弹窗是否展示过
     */
    public static final String DISPLAYED_OVER_BOOT2 = "displayedOverBoot2";
    /**
     * 邀请码弹窗是否展示过
     */
    public static final String DISPLAYED_INVITATION_CODE = "displayedInvitationCode";
    /**
     * 第三方商城地址
     */
    public static final String THIRD_MALL_URL = "thirdMallUrl";
    /**
     * No sp_ prefix here, unlike most of the keys that follow.
     */
    public static final String LAST_LIST_SIZE = "lastListSize";

    /**
     * 主页默认tab
     */
    public static final String HOME_DEFAULT_TAB = "sp_home_default_tab";

    /**
     * 上次展示欢迎弹窗的时间
     */
    public static final String LAST_SHOW_WELCOME_DIALOG_TIME = "lastShowWelcomeDialogTime";

    /**
     * These two differ only in the part after sp_opened_, so each opened flag is kept under its
     * own key.
     */
    public static final String OPENED_HOME = "sp_opened_home";
    public static final String OPENED_TBK = "sp_opened_tbk";

    public static final String DISPLAYED_GUIDE_FREE_PURCHASE = "sp_displayed_guide_free_purchase";

    //金币兑换比例
    public static final String COIN_CONVERT_RATE = "sp_coin_convert_rate";

    /**
     * The buoy close-date keys come in two pairs, weather and welfare. Each pair has a plain key
     * and an _rb_ key, so the two close dates of a buoy are stored apart.
     */
    public static final String WEATHER_BUOY_CLOSE_DATE = "sp_weather_buoy_close_date";

    public static final String WEATHER_BUOY_RB_CLOSE_DATE = "sp_weather_buoy_rb_close_date";

    public static final String WELFARE_BUOY_CLOSE_DATE = "sp_welfare_buoy_close_date";

    public static final String WELFARE_BUOY_RB_CLOSE_DATE = "sp_welfare_buoy_rb_close_date";

    /**
     * 上个弹拉新弹窗的版本
     */
    public static final String LAST_EX_AD_VERSION = "sp_last_ex_ad_version";

    /**
     * 首次安装时间
     */
    public static final String FIRST_INSTALL_TIME = "sp_first_install_time";
    /**
     * A separate string from FIRST_INSTALL_TIME, so this value can be written or cleared without
     * touching the first install time.
     */
    public static final String FIRST_INSTALL_TIME_FOR_AUTO_OPEN = "sp_first_install_time_for_auto_open";

    /**
     * 主页权限是否请求过
     */
    public static final String MAIN_PERMS_REQUESTED =
            "sp_main_perms_requested";
    /**
     * 获取不到IMEI时的提示语是否展示
     */
    public static final String DISPLAYED_IMEI_TIPS = "displayed_imei_tips";
    /**
     * 主页获取存储权限时是否被拒绝
     */
    public static final String PERMISSIONS_DENIED_STORAGE = "sp_permissions_denied_storage";
    /**
     * 主页获取定位权限时是否被拒绝
     */
    public static final String PERMISSIONS_DENIED_GPS = "sp_permissions_denied_gps";
    /**
     * 获取IMEI权限时是否被拒绝
     */
    public static final String PERMISSIONS_DENIED_IMEI = "sp_permissions_denied_imei";

    /**
     * Like the two install-time keys above, this one holds a time value, but under its own string.
     */
    public static final String PULL_INSTALL_DATE = "sp_pull_install_date";

    public static final String AUTH_STYLE = "auth_style";

    /**
     * 是否已同意隐私授权
     */
    public static final String AUTHORIZED_PRIVACY = "sp_authorized_privacy";

    public static final String LAST_TO_STAY_TIME = "sp_last_to_stay_time";

    public static final String AD_ERROR_CODE_NO_PRELOAD = "sp_ad_error_code_no_preload";

    /**
     * The keys from here to HAS_IDIOM all share the sp_has_ prefix and differ only in the feature
     * segment. HAS_SCRATCHABLE_CARD further down follows the same pattern.
     */
    public static final String HAS_TURNTABLE = "sp_has_turntable";

    public static final String HAS_LOCK = "sp_has_lock";

    public static final String HAS_WALLPAPER = "sp_has_wallpaper";

    public static final String HAS_WALK = "sp_has_walk";

    public static final String HAS_OUT = "sp_has_out";

    public static final String HAS_IDIOM = "sp_has_idiom";

    /**
     * 上次的剪贴板内容
     */
    public static final String LAST_CLIPBOARD = "last_clipboard";

    /**
     * 开屏广告展示时间间隔
     */
    public static final String SHOW_SPLASH_INTERVAL = "showSplashInterval";

    /**
     * 开屏广告热启动展示
     */
    public static final String SPLASH_HOT_START = "sp_splash_hot_start";

    /**
     * Keeps its own key next to SHOW_SPLASH_INTERVAL and SPLASH_HOT_START, which are also splash
     * settings.
     */
    public static final String TOPON_SPLASH_CONFIG = "sp_topon_splash_config";


    /**
     * 是否自动加载广告
     */
    public static final String AUTO_LOAD_AD_ENABLE = "sp_auto_load_ad_enable";

    /**
     * 注销账号
     */
    public static final String CANCEL_ACCOUNT = "sp_cancel_account";
    public static final String CARD_LOGIN = "sp_card_login";
    public static final String SCRAP_STYLE = "sp_scrap_style";

    public static final String TURNTABLE_QUESTION_CHECKED_ID = "sp_turntable_question_checked_id";

    /**
     * The three review keys differ in their suffix, so the global review flag and the two step
     * goals are stored separately.
     */
    public static final String IS_REVIEW_GLOBAL = "sp_is_review_global";

    public static final String REVIEW_STEPS_GOAL = "sp_review_steps_goal";

    public static final String REVIEW_AUTO_STEP_GOAL = "sp_review_auto_step_goal";

    public static final String LUCK_DRAW_GUIDE = "sp_luck_draw_guide";

    public static final String SCRATCH_TYPE = "sp_scratch_type";
    /**
     * 回调的数据来源
     */
    public static final String CALLBACK_SOURCE = "sp_callback_source";
    /**
     * The _ad suffix keeps this apart from CALLBACK_SOURCE, so both sources can be held at the
     * same time.
     */
    public static final String CALLBACK_SOURCE_AD = "sp_callback_source_ad";

    /**
     * 当前批次号
     */
    public static final String CURRENT_BATCH_NUM = "sp_current_batch_num";

    /**
     * 主页全屏广告场景id
     */
    public static final String MAIN_FULL_SCENE_ID = "sp_main_full_scene_id";
    /**
     * Pairs with MAIN_FULL_SCENE_ID above, under the same sp_main_full_ prefix.
     */
    public static final String MAIN_FULL_DELAY_TIME = "sp_main_full_delay_time";

    /**
     * These four splash keys have no sp_ prefix, unlike SPLASH_HOT_START above. The three
     * every_unlock keys differ only in their last segment.
     */
    public static final String SPLASH_OUT_TIME = "splash_out_time";
    public static final String SPLASH_EVERY_UNLOCK_TYPE = "splash_every_unlock_type";
    public static final String SPLASH_EVERY_UNLOCK_SHOW = "splash_every_unlock_show";
    public static final String SPLASH_EVERY_UNLOCK_SCENE_ID = "splash_every_unlock_scene_id";

    public static final String HAS_SCRATCHABLE_CARD = "sp_has_scratchable_card";

    /**
     * 新人奖励引导是否完成
     */
    public static final String NEWCOMER_REWARD_GUIDE_COMPLETED = "sp_newcomer_reward_guide_completed";

    /**
     * Stored text has no sp_ prefix and is in snake case.
     */
    public static final String FREE_BUY_STORE_ID = "free_buy_store_id";

    public static final String KS_VIDEO_TIPS_SWITCH = "sp_ks_video_tips_switch";

    public static final String LOCK_SCREEN_COUNT = "lock_screen_count";

    /**
     * The cool-down time and the date are kept under two strings, apart from LOCK_SCREEN_COUNT.
     */
    public static final String LAST_LOCK_SCREEN_CD_TIME = "last_lock_screen_cd_time";
    public static final String LAST_LOCK_SCREEN_DATE = "last_lock_screen_date";

    /**
     * 上次wifi产生的金币
     */
    public static final String LAST_WIFI_GENERATED_COIN = "sp_last_wifi_generated_coin";

    /**
     * The two app_ counters here have no sp_ prefix.
     */
    public static final String APP_ALERT_COUNT = "app_alert_count";

    public static final String APP_AUTO_START_COUNT = "app_auto_start_count";


    /**
     * 是否绑定淘宝成功
     */
    public static final String BIND_TB_SUCCESS = "bind_tb_success";

    public static final String SCRATCH_GUIDE_MONEY = "scratch_guide_money";

    public static final String SCRATCH_GUIDE_COIN = "scratch_guide_coin";

    /**
     * Shares the sp_config_ prefix with the push keys that follow.
     */
    public static final String CONFIG_GDT_SDK_KEY = "sp_config_gdt_sdk_key";

    /**
     * 推送配置
     */
    public static final String PUSH_MI_ID = "sp_config_push_mi_id";

    /**
     * Each push provider has an _id key and a _key key under sp_config_push_. The three pairs
     * differ only in the provider segment.
     */
    public static final String PUSH_MI_KEY = "sp_config_push_mi_key";

    public static final String PUSH_MEIZU_ID = "sp_config_push_meizu_id";

    public static final String PUSH_MEIZU_KEY = "sp_config_push_meizu_key";

    public static final String PUSH_OPPO_ID = "sp_config_push_oppo_id";

    public static final String PUSH_OPPO_KEY = "sp_config_push_oppo_key";

    public static final String OUTER_ID = "sp_outer_id";

    public static final String HOME_BACK_VIDEO_COUNT = "sp_home_back_video_count";

    public static final String MAIN_FUNCTION_GUIDE_DATE_AND_SIZE = "sp_main_function_guide_date_and_size";

    public static final String AGREE_AUTO_PLAY_RE_CLOCK_IN = "sp_agree_auto_play_re_clock_in";

    public static final String DISPLAYED_NEWCOMER_TIPS = "displayed_newcomer_tips";

    /**
     * 使用情况统计上次上报的时间维度
     */
    public static final String USAGE_STATS_LAST_REPORT_DIMENSION_DAY = "sp_usage_stats_last_report_dimension_day";
    /**
     * Day, week, month and year each have their own key, so the last reported period of one
     * dimension is tracked without overwriting another's.
     */
    public static final String USAGE_STATS_LAST_REPORT_DIMENSION_WEEK = "sp_usage_stats_last_report_dimension_week";
    public static final String USAGE_STATS_LAST_REPORT_DIMENSION_MONTH = "sp_usage_stats_last_report_dimension_month";
    public static final String USAGE_STATS_LAST_REPORT_DIMENSION_YEAR = "sp_usage_stats_last_report_dimension_year";

    /**
     * These three keys store their text in camelCase with no prefix.
     */
    public static final String FIRST_REGION_STATUS = "firstRegionStatus";

    public static final String CHECK_INVITE_CODE = "checkInviteCode";

    public static final String DEFAULT_WITHDRAW_METHOD = "defaultWithdrawMethod";

    /**
     * 自动wifi
     */
    public static final String AUTO_WIFI_ENHANCE_TYPE = "sp_auto_wifi_enhance_type";
    /**
     * Type, time, date and interval of the auto wifi setting are four keys under
     * sp_auto_wifi_enhance_.
     */
    public static final String AUTO_WIFI_ENHANCE_TIME = "sp_auto_wifi_enhance_time";
    public static final String AUTO_WIFI_ENHANCE_DATE = "sp_auto_wifi_enhance_date";
    public static final String AUTO_WIFI_ENHANCE_INTERVAL_TIME = "sp_auto_wifi_enhance_interval_time";

    /**
     * Not the same string as GlobalDao.CARD_REFRESH_TIME, which is card_refresh_time. The two keys
     * do not share a value.
     */
    public static final String CARD_DATA_REFRESH_TIME = "cardDataRefreshTime";

    public static final String LOGIN_TYPE = "loginType";

    /**
     * 是否展示过推荐小游戏tips
     */
    public static final String DISPLAYED_RECOMMEND_GAME_TIPS = "displayed_recommend_game_tips";

    public static final String WIFI_NEWCOMER_GUIDE = "sp_wifi_newcomer_guide";

    public static final String QJ_NEWCOMER = "sp_qj_newcomer";

    public static final String WALLPAPER_GUIDE_DATE = "sp_wallpaper_guide_date";

    public static final String SHAKE_SWITCH = "sp_shake_switch";

    public static final String SAVE_MONEY_URL = "sp_save_money_url";

    /**
     * Uses the sp_ prefix like most keys here.
     */
    public static final String SHOW_SCRATCH_AD_GUIDE_DIALOG = "sp_show_scratch_ad_guide_dialog";

    //h5关键字段
    public static final String H5_KEY_FIELDS = "sp_h5_key_fields";

}

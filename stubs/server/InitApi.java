package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * App_Init: start-up config, update check, common config (newcomer red bag, guides, lock screen),
 * ad preload config and the mall link.
 */
final class InitApi {
    /** The app's own version (its manifest's versionCode): a latest version above it is offered. */
    static final int LATEST_VERSION_CODE = 1;

    static void register(BackendServer s) {
        s.handle("App_Init", "appInit", call -> Call.map("show_privacy", "1", "apply_privacy", "1"));

        s.handle("App_Init", "update", call -> {
            String host = call.server.url().substring(0, call.server.url().length() - 1);
            Map<String, Object> api = new java.util.LinkedHashMap<>();
            api.put("rank", Call.map("c", "App_Rank", "host", host));
            api.put("award", Call.map("c", "App_Award", "host", host));
            api.put("member", Call.map("c", "App_Member", "host", host));
            Map<String, Object> out = Call.map("ignoreSkip", false,
                    "sceneIdStart", "splash_start", "sceneIdStart1", "splash_hot_1", "sceneIdStart2", "full_hot_2",
                    "hideModules", Call.map("cash", "0", "ad", "0", "card", "0"),
                    "apiConfig", api,
                    "isReviewGlobal", call.server.reviewGlobal, "hasWalk", "0", "hasLock", "0", "hasOut", "0", "hasIdiom", "0",
                    "hasTurntable", "0", "hasWallpaper", "1", "homeDefaultTab", "index", "splashHotStart", "1",
                    "scrapStyle", call.server.scrapStyle, "qjNewcomer", "0", "autoLoadAdEnable", "0", "mainFullDelayTime", 0,
                    "scratchGuideMoney", NoviceApi.GUIDE_COINS / UserState.COINS_PER_YUAN, "scratchGuideCoin", NoviceApi.GUIDE_COINS);
            offerLatest(call, out);
            return out;
        });

        s.handle("App_Init", "newAppVersion", call -> offerLatest(call, Call.map("versionCode", call.server.latestVersionCode)));

        s.handle("App_Init", "commonLoad", call -> {
            UserState u = call.user;
            List<Object> guides = new ArrayList<>();
            if (!u.guidePassed) {
                guides.add(Call.map("title", "走路赚钱", "adId", "guide_walk", "url", "", "img", call.server.url() + "files/guide_walk.png"));
            }
            return Call.map(
                    "noviceGuideList", guides,
                    "noviceRedBag", Call.map("money", String.valueOf(NoviceApi.RED_BAG_COINS / (double) UserState.COINS_PER_YUAN),
                            "newTips", "新人红包", "canGet", u.redBagTaken ? "0" : "1", "coin", NoviceApi.RED_BAG_COINS,
                            "forceSign", "0", "sceneIdAlert", "flow_newcomer", "sceneIdGetAward", "video_newcomer",
                            "sceneIdNRBClose", "full_newcomer_close"),
                    "globalToStay", Call.map("leftButton", "残忍离开", "rightButton", "继续赚钱", "toStaySceneId", "flow_detain"),
                    "lockScreenList", Collections.singletonList(Call.map("img", call.server.url() + "files/guide_step.png")),
                    "appOGraw", Call.map("codeTime", 60, "showNum", 0, "everyUnlockShow", 1, "everyUnlockTime", 30,
                            "everyUnlockType", call.server.unlockType,
                            "everyUnlockSceneID", "start".equals(call.server.unlockType) ? "splash_unlock" : "full_unlock", "initAppCheckType", "1",
                            "initAppCheckTime", 1800),
                    "mainFullSceneId", "full_main",
                    "errorPreloadCode", new ArrayList<>(),
                    "switch_home_alert", Call.map("fire", "1", "times", 3, "sceneId", "full_home_switch"));
        });

        s.handle("App_Init", "adPreloadConfig", call -> Call.map("callback_source", "0"));

        s.handle("App_Init", "mallRedirect", call -> Call.map("url", call.server.url() + "h5/mall/index.html?uid=" + call.user.key));
    }

    /** The update notice (alert, download) when the stand-in's latest version is above the app's. */
    private static Map<String, Object> offerLatest(Call call, Map<String, Object> out) {
        int latest = call.server.latestVersionCode;
        if (latest > LATEST_VERSION_CODE) {
            out.put("alert", "发现新版本 " + latest + "，是否更新？");
            out.put("download", call.server.url() + "files/app-" + latest + ".apk");
        }
        return out;
    }

    private InitApi() {
    }
}

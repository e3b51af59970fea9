package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * App_Walk: steps turn into coins (STEPS_PER_COIN steps a coin, only steps not yet exchanged
 * today), BUBBLES coin bubbles a day collected once each (bubbleToSpeed refills the collected
 * ones), the day's step record and the welfare task list.
 */
final class WalkApi {
    static final int STEPS_PER_COIN = 10;
    static final int[] BUBBLE_COINS = {30, 50, 80, 120};

    static class Bubble {
        String id;
        int coin;
        int walk;
        boolean used;
        long showTime;
    }

    static void register(BackendServer s) {
        s.handle("App_Walk", "loadWalk", call -> {
            UserState u = call.user;
            List<Object> list = new ArrayList<>();
            for (Bubble b : bubbles(u)) {
                list.add(Call.map("type", "1", "used", b.used ? 1 : 0, "walk", b.walk, "coin", (float) b.coin,
                        "showTime", b.showTime, "bubbleId", b.id));
            }
            int open = u.walkToday - u.walkExchanged;
            return Call.map("tips", "今日已走" + u.walkToday + "步", "buttonState", open >= STEPS_PER_COIN ? "1" : "0",
                    "randomBubble", list,
                    "adScene", Call.map("adSceneIdBubbleSpeed", "video_bubble_speed", "adSceneIdKeepStriveFlow", "flow_keep_strive",
                            "adSceneIdKeepStrivePic", "pic_keep_strive", "adSceneIdAwardExchange", "video_award_exchange",
                            "adSceneIdBubbleAlert", "flow_bubble_alert", "adSceneIdRedBagBubbleDoubling", "video_bubble_doubling"));
        });

        s.handle("App_Walk", "stepCntBubble", call -> {
            UserState u = call.user;
            int walk = call.integer("walk");
            u.walkToday = Math.max(u.walkToday, walk);
            int reward = (walk - u.walkExchanged) / STEPS_PER_COIN;
            if (reward <= 0) {
                throw new Refused(Refused.NOT_ALLOWED, "没有可兑换的步数");
            }
            u.walkExchanged += reward * STEPS_PER_COIN;
            u.award(reward);
            return Call.map("user", u.json(), "reward", reward, "adSceneIdBubbleFlow", "flow_step_bubble",
                    "adSceneIdBubblePic", "pic_step_bubble");
        });

        s.handle("App_Walk", "bubbleReport", call -> {
            UserState u = call.user;
            String id = call.str("bubbleId");
            for (Bubble b : bubbles(u)) {
                if (b.id.equals(id)) {
                    if (b.used) {
                        throw new Refused(Refused.ALREADY_DONE, "气泡已经领过了");
                    }
                    b.used = true;
                    u.award(b.coin);
                    return Call.map("user", u.json(), "award", b.coin, "doubleNum", "2", "recordId", b.id,
                            "adSceneIdRedBagBubbleFlow", "flow_red_bag_bubble", "adSceneIdRedBagBubblePic", "pic_red_bag_bubble",
                            "adSceneIdRedBagBubbleDoubling", "video_bubble_doubling");
                }
            }
            throw new Refused(Refused.NOT_FOUND, "气泡不存在");
        });

        s.handle("App_Walk", "bubbleToSpeed", call -> {
            int n = 0;
            for (Bubble b : bubbles(call.user)) {
                if (b.used) {
                    renew(call.user, b);
                    n++;
                }
            }
            if (n == 0) {
                throw new Refused(Refused.NOT_ALLOWED, "没有需要加速的气泡");
            }
            return Call.answer();
        });

        s.handle("App_Walk", "walkRecord", call -> {
            call.user.walkToday = Math.max(call.user.walkToday, call.integer("walk"));
            return Call.map("walk", call.user.walkToday);
        });

        s.handle("App_Walk", "welfare", call -> {
            UserState u = call.user;
            List<Object> tasks = new ArrayList<>();
            tasks.add(task("每日签到", u.signedToday() ? "已完成" : "连续签到奖励更多",
                    String.valueOf(SignApi.DAY_AWARDS[Math.min(SignApi.streak(u), 6)]), "sign"));
            tasks.add(task("幸运转盘", "今日剩余" + (RoundApi.SPINS_PER_DAY - u.spinsUsed) + "次", "20", "turntable"));
            tasks.add(task("刮刮卡", "刮卡赢金币", "100", "card"));
            return Call.map("gameList", new ArrayList<>(), "dailyTask", tasks, "tmpActive", new ArrayList<>(),
                    "adBanner", Call.map("adSwitch", "0", "img", "", "url", "", "title", "", "info", "", "adId", ""));
        });
    }

    private static Map<String, Object> task(String title, String info, String award, String page) {
        return Call.map("img", "", "title", title, "info", info, "award", award, "isHot", "0",
                "url", "redirectapp://page/" + page, "adId", "");
    }

    static List<Bubble> bubbles(UserState u) {
        if (u.bubbles.isEmpty()) {
            for (int i = 0; i < BUBBLE_COINS.length; i++) {
                Bubble b = new Bubble();
                u.bubbles.add(b);
                renew(u, b);
            }
        }
        return u.bubbles;
    }

    private static void renew(UserState u, Bubble b) {
        u.bubbleSeq++;
        b.id = "b" + u.bubbleSeq;
        b.coin = BUBBLE_COINS[u.bubbleSeq % BUBBLE_COINS.length];
        b.walk = b.coin * STEPS_PER_COIN;
        b.used = false;
        b.showTime = System.currentTimeMillis() / 1000;
    }

    private WalkApi() {
    }
}

/*
 * Registers the walk tab's handlers on the server, and each one reads and changes the calling
 * user's UserState directly. bubbles() fills the four slots the first time it is asked. After each
 * collection, renew() replaces the bubble in that slot with a fresh id, the next coins in the
 * cycle and a showTime COOLDOWN_MS ahead. Because rollDay clears the list, the bubbles start
 * afresh each day.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * App_Walk: the walk tab's four bubbles, the day's step record, the welfare task list, the
 * floating buoy's gift and the doubling of a bubble's coins; App_Rank walkRank: today's users by
 * the steps they reported. Slots 0 to 2 are coin bubbles (their coins, once each: a collected
 * bubble comes back after COOLDOWN_MS), slot 3 is the walk bubble: the steps reported today
 * (walkRecord) and not yet exchanged, STEPS_PER_COIN steps a coin. bubbleToSpeed makes every
 * bubble that is counting down ready at once. showTime is in milliseconds of the server clock.
 */
final class WalkApi {
    static final int STEPS_PER_COIN = 10;
    static final int[] BUBBLE_COINS = {30, 50, 80, 120};
    static final int RANK_SIZE = 50;
    static final long COOLDOWN_MS = 60_000L;
    static final int FLOAT_GIFTS_PER_DAY = 5;
    static final int FLOAT_GIFT_COINS = 100;
    static final int DOUBLE_NUM = 2;

    static class Bubble {
        String id;
        String type;
        int coin;
        boolean used;
        long showTime;

        boolean ready() {
            return showTime <= System.currentTimeMillis();
        }
    }

    static void register(BackendServer s) {
        s.handle("App_Walk", "loadWalk", call -> {
            UserState u = call.user;
            List<Object> list = new ArrayList<>();
            boolean ready = false;
            boolean counting = false;
            for (Bubble b : bubbles(u)) {
                // A walk bubble's "used" is the steps exchanged today.
                list.add(Call.map("type", b.type, "used", "walk".equals(b.type) ? u.walkExchanged : b.used ? 1 : 0,
                        "walk", "walk".equals(b.type) ? walkLeft(u) : 0, "coin", (float) b.coin, "showTime", b.showTime, "bubbleId", b.id));
                ready |= b.ready();
                counting |= !b.ready();
            }
            return Call.map("tips", "今日已兑换" + u.walkExchanged + "步", "buttonState", ready ? "1" : counting ? "2" : "0",
                    "randomBubble", list,
                    "adScene", Call.map("adSceneIdBubbleSpeed", "video_bubble_speed", "adSceneIdKeepStriveFlow", "flow_keep_strive",
                            "adSceneIdKeepStrivePic", "pic_keep_strive", "adSceneIdAwardExchange", "video_award_exchange",
                            "adSceneIdBubbleAlert", "flow_bubble_alert", "adSceneIdRedBagBubbleDoubling", "video_bubble_doubling"));
        });

        s.handle("App_Walk", "stepCntBubble", call -> {
            UserState u = call.user;
            int walk = call.integer("walk");
            Bubble b = bubbles(u).get(BUBBLE_COINS.length - 1);
            if (walk <= 0 || walk > walkLeft(u)) {
                throw new Refused(Refused.NOT_FOUND, "没有可兑换的步数");
            }
            if (!b.ready()) {
                throw new Refused(Refused.NOT_ALLOWED, "气泡还在倒计时");
            }
            // Integer division drops the remainder, but every reported step still counts as
            // exchanged, so 25 steps give 2 coins and leave nothing to exchange.
            int reward = walk / STEPS_PER_COIN;
            u.walkExchanged += walk;
            u.walkToday = Math.max(u.walkToday, u.walkExchanged);
            u.award(reward);
            renew(u, b, System.currentTimeMillis() + COOLDOWN_MS);
            return Call.map("user", u.json(), "reward", reward, "adSceneIdBubbleFlow", "flow_step_bubble",
                    "adSceneIdBubblePic", "pic_step_bubble");
        });

        s.handle("App_Walk", "bubbleReport", call -> {
            UserState u = call.user;
            String id = call.str("bubbleId");
            for (Bubble b : bubbles(u)) {
                if (b.id.equals(id) && "coin".equals(b.type)) {
                    if (!b.ready()) {
                        throw new Refused(Refused.NOT_ALLOWED, "气泡还在倒计时");
                    }
                    int award = b.coin;
                    u.award(award);
                    u.bubbleAwards.put(id, award);
                    renew(u, b, System.currentTimeMillis() + COOLDOWN_MS);
                    return Call.map("user", u.json(), "award", award, "doubleNum", String.valueOf(DOUBLE_NUM), "recordId", id,
                            "adSceneIdRedBagBubbleFlow", "flow_red_bag_bubble", "adSceneIdRedBagBubblePic", "pic_red_bag_bubble",
                            "adSceneIdRedBagBubbleDoubling", "video_bubble_doubling");
                }
            }
            throw new Refused(Refused.NOT_FOUND, "气泡已经领过了");
        });

        s.handle("App_Walk", "stepRedouble", call -> {
            UserState u = call.user;
            String recordId = call.str("recordId");
            Integer award = u.bubbleAwards.get(recordId);
            if (award == null) {
                throw new Refused(Refused.NOT_FOUND, "奖励记录不存在");
            }
            if (!u.bubblesDoubled.add(recordId)) {
                throw new Refused(Refused.ALREADY_DONE, "奖励已经翻倍过了");
            }
            // The first award was already paid when the bubble was collected, so only DOUBLE_NUM -
            // 1 more is added: a 50-coin bubble adds 50 and answers 100.
            u.award(award * (DOUBLE_NUM - 1));
            return Call.map("user", u.json(), "award", award * DOUBLE_NUM);
        });

        s.handle("App_Walk", "bubbleToSpeed", call -> {
            int n = 0;
            for (Bubble b : bubbles(call.user)) {
                if (!b.ready()) {
                    b.showTime = System.currentTimeMillis();
                    n++;
                }
            }
            if (n == 0) {
                throw new Refused(Refused.NOT_ALLOWED, "没有需要加速的气泡");
            }
            return Call.answer();
        });

        s.handle("App_Walk", "globalFloatConf", call -> {
            if (call.user.floatGiftsTaken >= FLOAT_GIFTS_PER_DAY) {
                throw new Refused(Refused.NO_TIMES_LEFT, "今天的礼物已领完");
            }
            return Call.map("sceneId", "video_float_buoy", "sceneIdFloatAlert", "flow_float_buoy");
        });

        s.handle("App_Walk", "globalFloatReceive", call -> {
            UserState u = call.user;
            if (u.floatGiftsTaken >= FLOAT_GIFTS_PER_DAY) {
                throw new Refused(Refused.NO_TIMES_LEFT, "今天的礼物已领完");
            }
            u.floatGiftsTaken++;
            u.award(FLOAT_GIFT_COINS);
            return Call.map("user", u.json(), "coin", FLOAT_GIFT_COINS, "sceneId", "flow_float_buoy_reward");
        });

        s.handle("App_Walk", "walkRecord", call -> {
            call.user.walkToday = Math.max(call.user.walkToday, call.integer("walk"));
            return Call.map("walk", call.user.walkToday);
        });

        s.handle("App_Walk", "welfare", call -> {
            UserState u = call.user;
            List<Object> tasks = new ArrayList<>();
            tasks.add(task("每日签到", u.signedToday() ? "已完成" : "连续签到奖励更多",
                    String.valueOf(SignApi.DAY_AWARDS[Math.min(SignApi.streak(u), 6)]), "new_walk"));
            tasks.add(task("刮刮卡", "刮卡赢金币", "100", "index"));
            List<Object> games = new ArrayList<>();
            games.add(game(call, "步数挑战", "walk_challenge"));
            games.add(game(call, "健康打卡", "health_punch"));
            return Call.map("gameList", games, "dailyTask", tasks, "tmpActive", new ArrayList<>(),
                    "adBanner", Call.map("adSwitch", "0", "img", "", "url", "", "title", "", "info", "", "adId", ""));
        });

        s.handle("App_Rank", "walkRank", call -> {
            List<UserState> walkers = new ArrayList<>();
            for (UserState w : call.server.allUsers()) {
                // Only users whose state has rolled to the caller's day are ranked, since
                // walkToday is reset only by rollDay.
                if (w.day.equals(call.user.day) && w.walkToday > 0) {
                    walkers.add(w);
                }
            }
            walkers.sort((a, b) -> b.walkToday - a.walkToday);
            List<Object> rows = new ArrayList<>();
            for (int i = 0; i < walkers.size() && i < RANK_SIZE; i++) {
                rows.add(Call.map("rank", i + 1, "nickname", walkers.get(i).nickname, "walk", String.valueOf(walkers.get(i).walkToday)));
            }
            return Call.map("rank_list", rows);
        });
    }

    /** Steps reported today and not yet exchanged: what the walk bubble holds. */
    static int walkLeft(UserState u) {
        return Math.max(0, u.walkToday - u.walkExchanged);
    }

    /** An operating icon of the walk tab: a page of this server. */
    private static Map<String, Object> game(Call call, String title, String page) {
        return Call.map("title", title, "info", "", "adId", "game_" + page, "url", call.server.url() + "h5/" + page + ".html",
                "img", call.server.url() + "files/game_" + page + ".png");
    }

    /** A task of the welfare list: its link opens the app's page with this router key (the walk tab, the card tab). */
    private static Map<String, Object> task(String title, String info, String award, String router) {
        return Call.map("img", "", "title", title, "info", info, "award", award, "isHot", "0",
                "url", "redirectapp://page?router=" + router, "adId", "");
    }

    static List<Bubble> bubbles(UserState u) {
        if (u.bubbles.isEmpty()) {
            for (int i = 0; i < BUBBLE_COINS.length; i++) {
                Bubble b = new Bubble();
                b.type = i < BUBBLE_COINS.length - 1 ? "coin" : "walk";
                u.bubbles.add(b);
                renew(u, b, System.currentTimeMillis());
            }
        }
        return u.bubbles;
    }

    /** A new bubble in the same slot (new id, next coins), shown from showTime on. */
    private static void renew(UserState u, Bubble b, long showTime) {
        u.bubbleSeq++;
        b.id = "b" + u.bubbleSeq;
        // The coins follow the sequence, not the slot, so the first four bubbles (b1 to b4) get
        // 50, 80, 120 and 30.
        b.coin = BUBBLE_COINS[u.bubbleSeq % BUBBLE_COINS.length];
        b.used = false;
        b.showTime = showTime;
    }

    private WalkApi() {
    }
}

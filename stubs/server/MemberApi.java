package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * App_Member: wallet, withdraw tiers and withdrawals, coins for watched ads, WeChat and QQ binding.
 * A withdraw needs a bound WeChat, a tier with times left, the tier's money, and at least the
 * tier's coins; it takes the coins off the balance.
 */
final class MemberApi {
    /** id, money, coins needed, times allowed. */
    static final Object[][] TIERS = {{"1", 0.3, 3000, 1}, {"2", 1.0, 10000, 1}, {"3", 5.0, 50000, 3}, {"4", 20.0, 200000, 5}};
    static final int AD_COIN_TIMES = 5;
    static final int AD_COINS = 300;

    static void register(BackendServer s) {
        BackendServer.Handler wallet = call -> Call.map("user", call.user.json(),
                "activeAdList", Collections.singletonList(Call.map("adId", "promo_mall", "img", call.server.url() + "files/promo_mall.png",
                        "url", call.server.url() + "h5/mall/index.html?uid=" + call.user.key)),
                "sceneId", "flow_mine", "sceneIdAlert", "pic_mine", "alertDisplayNum", 2);
        s.handle("App_Member", "walletIndex", wallet);
        s.handle("App_Member", "walletIndex1", wallet);

        s.handle("App_Member", "dailyWithdrawIndex", call -> {
            UserState u = call.user;
            List<Object> tiers = new ArrayList<>();
            for (Object[] t : TIERS) {
                tiers.add(tier(u, t));
            }
            return Call.map("coin", u.coin, "money", u.money(), "look_ad_times", AD_COIN_TIMES - u.adCoinsTaken,
                    "withdraw_progress", tiers, "bind_stats", u.wechatBound ? "1" : "0",
                    "first_scene_id", "video_withdraw_first", "daily_home_scene_id", "flow_withdraw_home",
                    "redbag_close_scene_id", "full_redbag_close", "withdraw_scene_id", "video_withdraw",
                    "scene_id", "video_withdraw_coin", "close_scene_id", "full_withdraw_close");
        });

        s.handle("App_Member", "dailyWithdrawGetCoin", call -> {
            UserState u = call.user;
            if (u.adCoinsTaken >= AD_COIN_TIMES) {
                throw new Refused(Refused.NO_TIMES_LEFT, "今天的次数已用完");
            }
            u.adCoinsTaken++;
            u.award(AD_COINS);
            return Call.map("user", u.json(), "award", AD_COINS, "scene_id", "flow_withdraw_coin");
        });

        s.handle("App_Member", "dailyWithdrawGetProgress", call -> {
            for (Object[] t : TIERS) {
                if (timesLeft(call.user, t) > 0) {
                    return tier(call.user, t);
                }
            }
            throw new Refused(Refused.NO_TIMES_LEFT, "提现次数已用完");
        });

        s.handle("App_Member", "withdraw", call -> {
            UserState u = call.user;
            Object[] t = find(call.str("id"));
            if (!u.wechatBound) {
                throw new Refused(Refused.NOT_BOUND, "请先绑定微信");
            }
            if (Math.abs((Double) t[1] - call.number("money")) > 1e-6) {
                throw new Refused(Refused.NOT_ALLOWED, "提现金额不符");
            }
            if (timesLeft(u, t) <= 0) {
                throw new Refused(Refused.NO_TIMES_LEFT, "该档位提现次数已用完");
            }
            int coins = (Integer) t[2];
            if (u.coin < coins) {
                throw new Refused(Refused.BALANCE_TOO_LOW, "余额不足");
            }
            u.coin -= coins;
            u.tierTimesUsed.merge((String) t[0], 1, Integer::sum);
            Map<String, Object> w = Call.map("id", "w" + (u.withdrawals.size() + 1), "tier", t[0], "money", t[1],
                    "coin", coins, "day", u.day.toString());
            u.withdrawals.add(w);
            return Call.map("withdrawId", w.get("id"), "user", u.json());
        });

        BackendServer.Handler bind = call -> {
            UserState u = call.user;
            if (call.str("unionId").isEmpty()) {
                throw new Refused(Refused.NOT_ALLOWED, "授权信息不完整");
            }
            if ("2".equals(call.str("platform"))) { // thirdBind's QQ; WeChat "1", wBind sends none
                u.qqUnionId = call.str("unionId");
            } else {
                u.wechatBound = true;
                u.unionId = call.str("unionId");
            }
            if (!call.str("nickname").isEmpty()) {
                u.nickname = call.str("nickname");
            }
            u.avatar = call.str("avatar");
            return Call.map("user", u.json());
        };
        s.handle("App_Member", "wBind", bind);
        s.handle("App_Member", "thirdBind", bind);
    }

    private static int timesLeft(UserState u, Object[] t) {
        return (Integer) t[3] - u.tierTimesUsed.getOrDefault((String) t[0], 0);
    }

    private static Map<String, Object> tier(UserState u, Object[] t) {
        int coins = (Integer) t[2];
        // The app offers a tier only while its "times" is 0; a used-up tier carries its count.
        return Call.map("id", t[0], "money", t[1], "coin", coins, "times", timesLeft(u, t) > 0 ? 0 : t[3],
                "progress", Math.min(100, u.coin * 100 / coins), "progress_scene_id", "video_withdraw_progress");
    }

    private static Object[] find(String id) {
        for (Object[] t : TIERS) {
            if (t[0].equals(id)) {
                return t;
            }
        }
        throw new Refused(Refused.NOT_FOUND, "提现档位不存在");
    }

    private MemberApi() {
    }
}

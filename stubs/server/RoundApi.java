package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * App_Round (turntable): SPINS_PER_DAY spins a day, each worth coins; a spin's coins can be
 * doubled once (doublingId); milestone boxes open once each after enough spins that day.
 */
final class RoundApi {
    static final int SPINS_PER_DAY = 20;
    static final int[][] MILESTONES = {{5, 200}, {10, 500}, {20, 1000}};

    static void register(BackendServer s) {
        s.handle("App_Round", "roundInfo", call -> {
            UserState u = call.user;
            List<Object> boxes = new ArrayList<>();
            for (int[] m : MILESTONES) {
                boxes.add(Call.map("num", m[0], "award", m[1], "received", u.boxesOpened.contains(m[0]) ? "1" : "0"));
            }
            return Call.map("surplus", SPINS_PER_DAY - u.spinsUsed, "used", u.spinsUsed, "cumulativeAward", boxes,
                    "user", u.json(), "sceneIdCumulative", "video_round_box", "sceneIdBotFlow", "flow_turntable");
        });

        s.handle("App_Round", "roundStep", call -> {
            UserState u = call.user;
            if (u.spinsUsed >= SPINS_PER_DAY) {
                throw new Refused(Refused.NO_TIMES_LEFT, "今天的抽奖次数已用完");
            }
            u.spinsUsed++;
            int coin = 20 + (u.spinsUsed * 37) % 80;
            u.award(coin);
            String doublingId = "d" + u.day + "-" + u.spinsUsed;
            u.spinsToDouble.put(doublingId, coin);
            return step(u, u.spinsUsed % 4 == 0 ? 2 : 1, coin, doublingId);
        });

        s.handle("App_Round", "roundStepDouble", call -> {
            UserState u = call.user;
            Integer coin = u.spinsToDouble.remove(call.str("doublingId"));
            if (coin == null) {
                throw new Refused(Refused.NOT_FOUND, "没有可翻倍的奖励");
            }
            u.award(coin);
            return step(u, 1, coin * 2, "");
        });

        s.handle("App_Round", "roundStepAll", call -> {
            UserState u = call.user;
            int num = call.integer("receive");
            for (int[] m : MILESTONES) {
                if (m[0] == num) {
                    if (u.spinsUsed < num) {
                        throw new Refused(Refused.NOT_ALLOWED, "还差" + (num - u.spinsUsed) + "次才能开启");
                    }
                    if (!u.boxesOpened.add(num)) {
                        throw new Refused(Refused.ALREADY_DONE, "已经领过了");
                    }
                    u.award(m[1]);
                    return step(u, 1, m[1], "");
                }
            }
            throw new Refused(Refused.NOT_FOUND, "没有这个里程碑");
        });
    }

    private static Map<String, Object> step(UserState u, int type, int coin, String doublingId) {
        return Call.map("type", type, "showButton", doublingId.isEmpty() ? 0 : 1, "coin", coin, "allCoin", u.coin,
                "sceneIdTurnTable", "flow_turntable_step", "sceneIdRedouble", "video_turntable_redouble",
                "sceneIdTurnTableRedBag", "pic_turntable_red_bag", "doublingId", doublingId, "user", u.json());
    }

    private RoundApi() {
    }
}

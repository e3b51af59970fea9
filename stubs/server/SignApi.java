package server;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * App_Sign: one sign a day in a seven-day cycle; the day's award (DAY_AWARDS by place in the
 * cycle) goes to the balance. A second sign on one day is refused; a sign watched with a video
 * (signType "3") doubles the day's award once.
 */
final class SignApi {
    static final int[] DAY_AWARDS = {100, 200, 300, 400, 500, 600, 1000};

    static void register(BackendServer s) {
        s.handle("App_Sign", "dailySign", call -> {
            UserState u = call.user;
            Map<String, Object> out = cycle(u);
            out.put("nextCashMsg", "再签到" + (7 - streak(u)) + "天可领" + DAY_AWARDS[6] + "金币");
            out.put("forceSign", "0");
            out.put("sceneIdAlert", "flow_sign");
            out.put("sceneIdGetAward", "video_sign");
            out.put("sceneIdSignClose", "full_sign_close");
            out.put("remainSignNum", u.signedToday() ? 0 : 1);
            out.put("remainTime", !u.signedToday() ? 0 : Duration.between(LocalDateTime.now(), LocalDateTime.now().toLocalDate().plusDays(1).atStartOfDay()).getSeconds());
            out.put("signSwitch", "1");
            return out;
        });

        s.handle("App_Sign", "sign", call -> {
            int award = signToday(call);
            return Call.map("signDays", streak(call.user), "award", award, "user", call.user.json());
        });

        s.handle("App_Sign", "dailySignAward", call -> {
            UserState u = call.user;
            int award;
            if ("3".equals(call.str("signType"))) {
                if (!u.signedToday()) {
                    throw new Refused(Refused.NOT_ALLOWED, "今天还没有签到");
                }
                if (u.signDoubled) {
                    throw new Refused(Refused.ALREADY_DONE, "今天的签到奖励已翻倍");
                }
                u.signDoubled = true;
                award = u.lastSignAward;
                u.award(award);
            } else {
                award = signToday(call);
            }
            Map<String, Object> out = cycle(u);
            out.put("getAward", String.valueOf(award));
            out.put("title", "签到成功，获得<font color='#FF4444'>" + award + "</font>金币");
            out.put("alertContent", "已连续签到" + streak(u) + "天");
            out.put("sceneIdAlert", "flow_sign_award");
            out.put("sceneIdRedouble", "video_sign_redouble");
            out.put("user", u.json());
            return out;
        });
    }

    /** Signs today and returns the award, or refuses a second sign. */
    static int signToday(Call call) {
        UserState u = call.user;
        if (u.signedToday()) {
            throw new Refused(Refused.ALREADY_DONE, "今天已经签到过了");
        }
        boolean continued = u.lastSignDay != null && u.lastSignDay.plusDays(1).equals(u.day);
        u.signStreak = continued ? u.signStreak % 7 + 1 : 1;
        u.lastSignDay = u.day;
        u.signDoubled = false;
        u.lastSignAward = DAY_AWARDS[u.signStreak - 1];
        u.award(u.lastSignAward);
        return u.lastSignAward;
    }

    /** Days signed in the running cycle (0 once a day was missed). */
    static int streak(UserState u) {
        if (u.lastSignDay == null) {
            return 0;
        }
        if (u.signedToday() || u.lastSignDay.plusDays(1).equals(u.day)) {
            return u.signStreak == 7 && !u.signedToday() ? 0 : u.signStreak;
        }
        return 0;
    }

    private static Map<String, Object> cycle(UserState u) {
        int days = streak(u);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            list.add(Call.map("title", "第" + (i + 1) + "天", "selected", i < days ? "1" : "0", "type", "coin",
                    "num", String.valueOf(DAY_AWARDS[i])));
        }
        return Call.map("hasSignNum", days, "signNum", u.signedToday() ? 1 : 0, "signAwardList", list);
    }

    private SignApi() {
    }
}

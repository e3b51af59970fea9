package server;

import java.util.Map;

/**
 * App_Novice: the newcomer guide and its one-time rewards.
 */
final class NoviceApi {
    static final int RED_BAG_COINS = 5000;
    static final int NOVICE_AWARD_COINS = 1000;
    /** The scratch guide card's reward (1 yuan; update sends it as scratchGuideMoney/Coin), granted on passing it. */
    static final int GUIDE_COINS = UserState.COINS_PER_YUAN;

    static void register(BackendServer s) {
        s.handle("App_Novice", "noviceGuidance", call -> Call.map("passNoviceGuide", call.user.guidePassed ? "1" : "0"));

        s.handle("App_Novice", "passNoviceGuide", call -> {
            if (!call.user.guidePassed) {
                call.user.award(GUIDE_COINS);
            }
            call.user.guidePassed = true;
            return Call.answer();
        });

        s.handle("App_Novice", "noviceAward", call -> {
            if (call.user.noviceAwardTaken) {
                throw new Refused(Refused.ALREADY_DONE, "新人奖励已领取");
            }
            call.user.noviceAwardTaken = true;
            call.user.award(NOVICE_AWARD_COINS);
            return Call.map("award", NOVICE_AWARD_COINS, "user", call.user.json());
        });

        s.handle("App_Novice", "noviceRedBagGet", call -> {
            if (call.user.redBagTaken) {
                throw new Refused(Refused.ALREADY_DONE, "新人红包已领取");
            }
            call.user.redBagTaken = true;
            call.user.award(RED_BAG_COINS);
            Map<String, Object> out = Call.map("user", call.user.json(), "sceneId", "flow_newcomer_reward");
            out.put("money", String.valueOf(RED_BAG_COINS / (double) UserState.COINS_PER_YUAN));
            return out;
        });
    }

    private NoviceApi() {
    }
}

package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * App_Card (scratch cards) and App_Award (winners list config, share award). A user gets batches
 * of BATCH_SIZE cards, the last LOCKED of them locked until unlockCards. appCard draws a card's
 * result as a record; cardRecord settles it once (the hit's coins go to the balance) and
 * redoubleRecord doubles a settled hit once. A card or record that no longer exists or was
 * already settled is refused with code 500, which the card screens treat as final.
 */
final class CardApi {
    static final int BATCH_SIZE = 6;
    static final int LOCKED = 2;
    static final int TO_STAY_COINS = 200;
    static final int SHARE_COINS = 100;

    static class Card {
        String id;
        int order;
        boolean locked;
        int prize;
        boolean hit;
    }

    static class Record {
        String id;
        String hash;
        Card card;
        boolean settled;
        boolean doubled;
        long time;
    }

    static void register(BackendServer s) {
        s.handle("App_Card", "appIndex", call -> {
            UserState u = call.user;
            List<Object> list = new ArrayList<>();
            for (Card c : cards(u)) {
                list.add(cardInfo(call, c));
            }
            Map<String, Object> out = Call.map("authStyle", "0", "curBatchNum", u.cardBatch, "cancelAlert", "0",
                    "list", list, "passNoviceGuide", u.guidePassed ? "1" : "0",
                    "distributeTime", call.server.today().plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond(),
                    "rankReward", "", "toStayCoin", String.valueOf(TO_STAY_COINS), "sceneIdToStay", "video_to_stay",
                    "user", u.json());
            out.put("welcome", Call.map("cardCnt", list.size(), "displayNum", 1, "img", call.server.url() + "files/welcome.png",
                    "url", "", "adId", "flow_welcome", "hasSigned", u.signedToday() ? "1" : "0"));
            Map<String, Object> buoy = Call.map("adSwitch", "0", "img", "", "url", "", "adId", "");
            out.put("buoyAd", Call.map("cardListBuoyOne", buoy, "cardListBuoyTwo", buoy, "cardFloatBottom", buoy));
            return out;
        });

        s.handle("App_Card", "appCard", call -> {
            Card card = find(call.user, call.str("cardId"));
            if (card.locked) {
                throw new Refused(Refused.CARD_FINAL, "卡片未解锁");
            }
            Record r = new Record();
            r.id = card.id + "-" + (call.user.records.size() + 1);
            r.hash = Signature.md5(call.user.key + "/" + r.id);
            r.card = card;
            r.time = System.currentTimeMillis() / 1000;
            call.user.records.put(r.id, r);
            String files = call.server.url() + "files/";
            List<String> icons = new ArrayList<>();
            for (int i = 0; i < 9; i++) {
                icons.add(files + "scratch_icon_" + (card.hit && i % 4 == 0 ? "win" : "blank") + ".png");
            }
            return Call.map("coverPic", files + "cover.png", "cardIcon", files + "card_icon.png", "bgPic", files + "card_bg.png",
                    "scratchAreaIcon", icons, "cardType", call.str("cardStyle"), "money", String.valueOf(card.prize),
                    "rewardType", "coin", "isHit", card.hit ? "1" : "0", "recordId", r.id, "recordHash", r.hash,
                    "reward", String.valueOf(card.hit ? card.prize : 0));
        });

        s.handle("App_Card", "cardRecord", call -> {
            UserState u = call.user;
            Record r = record(call);
            if (r.settled) {
                throw new Refused(Refused.CARD_FINAL, "这张卡已经领过奖了");
            }
            r.settled = true;
            int reward = r.card.hit ? r.card.prize : 0;
            u.award(reward);
            u.cards.remove(r.card);
            return Call.map("user", u.json(), "sceneIdCloseAlert", "full_card_close", "showVideoAd", "0",
                    "videoPlatform", "", "videoAdCodeID", "", "sceneIdVideo", "video_card",
                    "isHit", r.card.hit ? "1" : "0", "cardType", "0", "money", reward, "rewardType", "coin",
                    "reward", (float) reward, "sceneIdRedouble", "video_card_redouble", "sceneIdAlert", "flow_card",
                    "redoubleNum", r.card.hit ? "1" : "0", "isRedouble", "0", "insAd", "", "cardId", r.card.id);
        });

        s.handle("App_Card", "redoubleRecord", call -> {
            UserState u = call.user;
            Record r = record(call);
            if (!r.settled || !r.card.hit) {
                throw new Refused(Refused.CARD_FINAL, "这张卡没有可翻倍的奖励");
            }
            if (r.doubled) {
                throw new Refused(Refused.CARD_FINAL, "奖励已经翻倍过了");
            }
            r.doubled = true;
            u.award(r.card.prize);
            return Call.map("rewardType", "coin", "reward", (float) (r.card.prize * 2), "sceneIdAlert", "flow_card_redouble",
                    "user", u.json());
        });

        s.handle("App_Card", "unlockCards", call -> {
            int n = 0;
            for (Card c : cards(call.user)) {
                if (c.locked) {
                    c.locked = false;
                    n++;
                }
            }
            if (n == 0) {
                throw new Refused(Refused.ALREADY_DONE, "没有待解锁的卡片");
            }
            call.user.cardsUnlocked += n;
            return Call.map("unlockNum", n);
        });

        s.handle("App_Card", "unlockCardsAd", call -> Call.map("sceneId", "video_unlock_cards"));

        s.handle("App_Card", "toStayAwardReceive", call -> {
            if (call.user.toStayTaken) {
                throw new Refused(Refused.ALREADY_DONE, "今天已经领过了");
            }
            call.user.toStayTaken = true;
            call.user.award(TO_STAY_COINS);
            return Call.map("user", call.user.json(), "alertContent", "恭喜获得" + TO_STAY_COINS + "金币");
        });

        s.handle("App_Award", "requestConfig", call -> Call.map("data",
                Call.map("recentRecordNew", call.server.url() + "recent", "timestamp", System.currentTimeMillis() / 1000)));

        s.handle("App_Award", "share", call -> {
            String type = call.str("type");
            if (!call.user.sharedTypes.add(type)) {
                throw new Refused(Refused.ALREADY_DONE, "今天已经分享过了");
            }
            call.user.award(SHARE_COINS);
            return Call.map("award", String.valueOf(SHARE_COINS), "user", call.user.json());
        });
    }

    /** The current batch, dealt anew once every card of the last one is used. */
    static List<Card> cards(UserState u) {
        if (u.cards.isEmpty()) {
            u.cardBatch++;
            for (int i = 0; i < BATCH_SIZE; i++) {
                Card c = new Card();
                int n = u.cardBatch * BATCH_SIZE + i;
                c.id = "c" + n;
                c.order = i + 1;
                c.locked = i >= BATCH_SIZE - LOCKED;
                c.prize = 100 * (n % 5 + 1);
                c.hit = n % 3 != 2;
                u.cards.add(c);
            }
        }
        return u.cards;
    }

    private static Map<String, Object> cardInfo(Call call, Card c) {
        return Call.map("style", "0", "itemType", "card", "isLock", c.locked ? "1" : "0", "url", "", "tips", "",
                "itemId", c.id, "name", "刮刮卡" + c.order, "img", call.server.url() + "files/card_" + c.order + ".png",
                "awardType", "coin", "money", String.valueOf(c.prize), "orderNum", String.valueOf(c.order),
                "lockNum", LOCKED, "unlockNum", call.user.cardsUnlocked, "blocks", new ArrayList<>());
    }

    private static Card find(UserState u, String id) {
        for (Card c : cards(u)) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        throw new Refused(Refused.CARD_FINAL, "卡片不存在或已刮过");
    }

    private static Record record(Call call) {
        Record r = call.user.records.get(call.str("recordId"));
        if (r == null || !r.hash.equals(call.str("recordHash")) || !r.card.id.equals(call.str("cardId"))) {
            throw new Refused(Refused.CARD_FINAL, "记录不存在");
        }
        return r;
    }

    /** The winners list behind requestConfig's recentRecordNew: {"data": "<DataBean json>"}. */
    static String recentWinners(BackendServer server) {
        List<Object> list = new ArrayList<>();
        for (UserState u : server.allUsers()) {
            synchronized (u) {
                for (Record r : u.records.values()) {
                    if (r.settled && r.card.hit) {
                        list.add(Call.map("p", String.valueOf(r.card.prize), "n", u.nickname, "t", String.valueOf(r.time),
                                "a", u.avatar, "r", r.card.id, "m", (float) (r.card.prize / (double) UserState.COINS_PER_YUAN)));
                    }
                }
            }
        }
        String data = server.gson.toJson(Call.map("list", list, "avatarPath", server.url() + "files/"));
        return server.gson.toJson(Call.map("ret", 0, "code", 0, "data", data));
    }

    private CardApi() {
    }
}

package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * App_Card (scratch cards) and App_Award (winners list config, share award). A batch is dealt at
 * each refresh time of the day (REFRESH_TIMES, the schedule the app's refresh dialog shows), of the
 * size it shows for that time (BATCH_SIZES); the last LOCKED cards of a batch unlock once LOCKED
 * cards were scratched (or through unlockCards).
 * appCard draws a card's nine cells as a record: a win shows the card icon in at least WIN_MATCHES
 * cells, one cell is the welfare cell with a small extra reward. cardRecord settles it once (the
 * prize of a win and the welfare reward go to the balance) and redoubleRecord doubles a settled
 * win once. A card or record that no longer exists or was already settled is refused with code
 * 500, which the card screens treat as final.
 */
final class CardApi {
    static final int[] BATCH_SIZES = {16, 8, 10, 10};
    static final int LOCKED = 2;
    static final int TO_STAY_COINS = 200;
    static final int SHARE_COINS = 100;
    static final int WELFARE_COINS = 10;
    static final int WIN_MATCHES = 3;
    static final String[] REFRESH_TIMES = {"00:00", "12:00", "18:00", "22:00"};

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
        List<String> cells;
        String cardIcon;
    }

    static void register(BackendServer s) {
        s.handle("App_Card", "appIndex", call -> {
            UserState u = call.user;
            List<Object> list = new ArrayList<>();
            for (Card c : cards(u)) {
                list.add(cardInfo(call, c));
            }
            java.time.LocalTime now = java.time.LocalTime.now();
            Map<String, Object> out = Call.map("authStyle", "0", "curBatchNum", batchOfDay(now), "cancelAlert", "0",
                    "list", list, "passNoviceGuide", u.guidePassed ? "1" : "0",
                    "distributeTime", secondsToNextRefresh(now),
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
            r.cardIcon = files + "card_icon.png";
            r.cells = drawCells(files, r.cardIcon, card.hit);
            return Call.map("coverPic", files + "cover.png", "cardIcon", r.cardIcon, "bgPic", files + "card_bg.png",
                    "scratchAreaIcon", r.cells, "cardType", "0", "money", String.valueOf(card.prize),
                    "rewardType", "0", "isHit", isWin(r.cells, r.cardIcon) ? "1" : "0", "recordId", r.id, "recordHash", r.hash,
                    "reward", String.valueOf(WELFARE_COINS));
        });

        s.handle("App_Card", "cardRecord", call -> {
            UserState u = call.user;
            Record r = record(call);
            if (r.settled) {
                throw new Refused(Refused.CARD_FINAL, "这张卡已经领过奖了");
            }
            r.settled = true;
            boolean win = isWin(r.cells, r.cardIcon);
            int prize = win ? r.card.prize : 0;
            u.award(prize + WELFARE_COINS);
            u.cards.remove(r.card);
            u.cardsUnlocked++;
            for (Card c : u.cards) {
                if (c.locked && u.cardsUnlocked >= LOCKED) {
                    c.locked = false;
                }
            }
            return Call.map("user", u.json(), "sceneIdCloseAlert", "full_card_close", "showVideoAd", "0",
                    "videoPlatform", "", "videoAdCodeID", "", "sceneIdVideo", "video_card",
                    "isHit", win ? "1" : "0", "cardType", "0", "money", prize, "rewardType", "0",
                    "reward", (float) WELFARE_COINS, "sceneIdRedouble", "video_card_redouble", "sceneIdAlert", "flow_card",
                    "redoubleNum", "x2", "isRedouble", win ? "1" : "0", "insAd", "", "cardId", r.card.id);
        });

        s.handle("App_Card", "redoubleRecord", call -> {
            UserState u = call.user;
            Record r = record(call);
            if (!r.settled || !isWin(r.cells, r.cardIcon)) {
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

        s.handle("App_Card", "taskReport", call -> {
            Card card = find(call.user, call.str("cardId"));
            card.locked = false;
            return Call.answer();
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

    /**
     * The cards of the current batch. A new batch replaces what is left of the last one when a
     * refresh time of the day has passed since it was dealt; cardBatch keys it by day and batch.
     */
    static List<Card> cards(UserState u) {
        int batch = (int) (u.day.toEpochDay() * 10 + batchOfDay(java.time.LocalTime.now()));
        if (u.cardBatch != batch) {
            u.cardBatch = batch;
            u.cards.clear();
            u.cardsUnlocked = 0;
            int size = BATCH_SIZES[batch % 10 - 1];
            for (int i = 0; i < size; i++) {
                Card c = new Card();
                // 36 per batch: ids stay apart (a batch has at most 16), and as 36 is a multiple of 3,
                // each batch's first card is a win, its third a loss.
                int n = batch * 36 + i;
                c.id = "c" + n;
                c.order = i + 1;
                c.locked = i >= size - LOCKED;
                c.prize = 100 * (n % 5 + 1);
                c.hit = n % 3 != 2;
                u.cards.add(c);
            }
        }
        return u.cards;
    }

    /** Number of refresh times of the day passed at {@code now} (1 to 4): the batch shown. */
    static int batchOfDay(java.time.LocalTime now) {
        int n = 0;
        for (String t : REFRESH_TIMES) {
            if (!now.isBefore(java.time.LocalTime.parse(t))) {
                n++;
            }
        }
        return n;
    }

    /** Seconds from {@code now} to the next refresh time (the next day's first one after the last). */
    static long secondsToNextRefresh(java.time.LocalTime now) {
        for (String t : REFRESH_TIMES) {
            java.time.LocalTime at = java.time.LocalTime.parse(t);
            if (at.isAfter(now)) {
                return java.time.Duration.between(now, at).getSeconds();
            }
        }
        return java.time.Duration.between(now, java.time.LocalTime.MAX).getSeconds() + 1;
    }

    /**
     * The nine cells of a drawn card: cell 4 is the welfare cell; a win puts the card icon in
     * WIN_MATCHES cells, a loss in one fewer; the other cells get distinct icons.
     */
    static List<String> drawCells(String files, String cardIcon, boolean win) {
        int[] matches = win ? new int[]{0, 2, 7} : new int[]{1, 6};
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            cells.add(files + "scratch_icon_" + i + ".png");
        }
        for (int i : matches) {
            cells.set(i, cardIcon);
        }
        cells.set(4, "welfare");
        return cells;
    }

    /** The win check: at least WIN_MATCHES cells show the card icon. */
    static boolean isWin(List<String> cells, String cardIcon) {
        int n = 0;
        for (String cell : cells) {
            if (cell.equals(cardIcon)) {
                n++;
            }
        }
        return n >= WIN_MATCHES;
    }

    private static Map<String, Object> cardInfo(Call call, Card c) {
        return Call.map("style", "1", "itemType", "1", "isLock", c.locked ? "5" : "0", "url", "", "tips", "",
                "itemId", c.id, "name", "刮刮卡" + c.order, "img", call.server.url() + "files/card_" + c.order + ".png",
                "awardType", "0", "money", String.valueOf(c.prize), "orderNum", String.valueOf(c.order),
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

    /** A small solid PNG for an image file name (its colour follows the name). */
    static byte[] png(String name) {
        int w = 24;
        int rgb = 0x808080 | (name.hashCode() & 0x7f7f7f);
        java.io.ByteArrayOutputStream raw = new java.io.ByteArrayOutputStream();
        for (int y = 0; y < w; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(w);
            ihdr.put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
            chunk(out, "IHDR", ihdr.array());
            java.io.ByteArrayOutputStream z = new java.io.ByteArrayOutputStream();
            try (java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z)) {
                d.write(raw.toByteArray());
            }
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        byte[] t = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** The winners list behind requestConfig's recentRecordNew: {"data": "<DataBean json>"}. */
    static String recentWinners(BackendServer server) {
        List<Object> list = new ArrayList<>();
        for (UserState u : server.allUsers()) {
            synchronized (u) {
                for (Record r : u.records.values()) {
                    if (r.settled && isWin(r.cells, r.cardIcon)) {
                        list.add(Call.map("p", "", "n", u.nickname, "t", String.valueOf(r.time),
                                "a", u.avatar, "r", "", "m", (float) (r.card.prize / (double) UserState.COINS_PER_YUAN)));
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

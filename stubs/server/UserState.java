/*
 * Holds one user's balance, profile, sign-in, newcomer flags, daily counters, cards, walk bubbles
 * and withdrawals as plain mutable fields that the API handlers change directly. rollDay resets
 * the day's counters only when the date changes. money() floors to cents, so 12345 coins give
 * 1.23, and json() builds the user block that the answers carry.
 */
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the stand-in keeps about one user. Coins are the balance; money is its cash value
 * (COINS_PER_YUAN coins = 1 yuan). Daily counters start again on a new day (rollDay).
 */
public class UserState {
    public static final int COINS_PER_YUAN = 10000;

    public final String key;
    public int coin;
    public String nickname = "游客";
    public String avatar = "";
    public String unionId = "";
    public boolean wechatBound;
    public String qqUnionId = "";
    // profile (App_User)
    public String sex = "0";
    public String mobile = "";
    public String birthday = "";
    public String region = "";
    public int headVersion;
    /** The picture of the last head uploaded, served at the avatar's URL. */
    public byte[] head;

    // daily sign
    public LocalDate lastSignDay;
    public int signStreak;
    public int lastSignAward;
    public boolean signDoubled;

    // newcomer
    public boolean redBagTaken;
    public boolean noviceAwardTaken;
    public boolean guidePassed;

    // counters of the current day
    public LocalDate day;
    public int spinsUsed;
    public final Set<Integer> boxesOpened = new HashSet<>();
    public final Map<String, Integer> spinsToDouble = new HashMap<>();
    public boolean toStayTaken;
    public int adCoinsTaken;
    public final Set<String> sharedTypes = new HashSet<>();
    public int walkToday;
    public int walkExchanged;

    // scratch cards: the shown batch and the records of scratched cards
    public int cardBatch;
    public int cardsUnlocked;
    public final List<CardApi.Card> cards = new ArrayList<>();
    public final Map<String, CardApi.Record> records = new LinkedHashMap<>();

    // walk bubbles
    public final List<WalkApi.Bubble> bubbles = new ArrayList<>();
    public int bubbleSeq;
    public int floatGiftsTaken;
    /** Coins of each collected cash bubble (by its record id), and the ones doubled since. */
    public final Map<String, Integer> bubbleAwards = new HashMap<>();
    public final Set<String> bubblesDoubled = new HashSet<>();

    // withdraw: times left per tier id, and the withdrawals made
    public final Map<String, Integer> tierTimesUsed = new HashMap<>();
    public final List<Map<String, Object>> withdrawals = new ArrayList<>();

    public final List<Map<String, String>> adReports = new ArrayList<>();

    public UserState(String key, LocalDate today) {
        this.key = key;
        this.day = today;
    }

    void rollDay(LocalDate today) {
        if (today.equals(day)) {
            return;
        }
        day = today;
        spinsUsed = 0;
        boxesOpened.clear();
        spinsToDouble.clear();
        toStayTaken = false;
        adCoinsTaken = 0;
        sharedTypes.clear();
        walkToday = 0;
        walkExchanged = 0;
        bubbles.clear();
        floatGiftsTaken = 0;
    }

    public double money() {
        return Math.floor(coin * 100.0 / COINS_PER_YUAN) / 100.0;
    }

    public void award(int coins) {
        coin += coins;
    }

    public boolean signedToday() {
        return day.equals(lastSignDay);
    }

    /**
     * The user block the answers carry (saved by the app as its whole user info, so the saved
     * profile goes with it; coinCost: the coins in yuan).
     */
    public Map<String, Object> json() {
        return Call.map("uid", key, "nickname", nickname, "avatar", avatar, "coin", coin,
                "coinCost", money(), "money", money(), "sex", sex, "mobile", mobile, "birthday", birthday, "region", region);
    }
}

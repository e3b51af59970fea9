/*
 * The card list index response: the batch's cards with their nested blocks, the welcome pop-up
 * data, the floating ad slots, the to-stay reward and scene, and the user. Most values stay
 * strings, so flags such as isLock and adSwitch must be compared as text.
 */
package com.ralrobex.beltevio_api.bean;

import com.ralrobex.lib_common.base.BaseBean;
import java.util.List;

public class AppIndexBean extends BaseBean {
    public String authStyle;
    public int curBatchNum;
    public String cancelAlert;
    public List<CardInfo> list;
    public Welcome welcome;
    public String passNoviceGuide;
    public long distributeTime;
    public String rankReward;
    public BuoyAd buoyAd;
    public String toStayCoin;
    public String sceneIdToStay;
    public UserBean user;

    public static class CardInfo {
        public String style;
        public String itemType;
        public String isLock;
        public String url;
        public String tips;
        public String itemId;
        public String name;
        public String img;
        public String awardType;
        public String money;
        public String orderNum;
        /**
         * These are ints, so a value that is never set reads as 0.
         */
        public int lockNum;
        public int unlockNum;
        /**
         * Nested entries share most of CardInfo's fields but have no lock counts and no blocks of
         * their own.
         */
        public List<Block> blocks;

        public static class Block {
            public String itemType;
            public String url;
            public String itemId;
            public String tips;
            public String name;
            public String money;
            public String awardType;
            public String img;
        }
    }

    /**
     * Three named floating ad slots, each one a Buoy with its own switch, picture, link and ad id.
     */
    public static class BuoyAd {
        public Buoy cardListBuoyOne;
        public Buoy cardListBuoyTwo;
        public Buoy cardFloatBottom;
    }

    public static class Buoy {
        public String adSwitch;
        public String img;
        public String url;
        public String adId;
    }

    /**
     * img, url, adId and hasSigned match the string arguments of WelcomeDialog.newInstance, but
     * cardCnt is an int here and must be turned into a String first.
     */
    public static class Welcome {
        public int cardCnt;
        public int displayNum;
        public String img;
        public String url;
        public String adId;
        public String hasSigned;
    }
}

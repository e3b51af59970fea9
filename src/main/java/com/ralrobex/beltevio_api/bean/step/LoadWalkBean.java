/*
 * Answer of ApiService.loadWalk: a tips string, a button state, the bubble list and an AdScene of
 * scene id strings. In RandomBubble, used and walk are ints, coin is a float and showTime is a
 * long; any missing number reads 0.
 */
package com.ralrobex.beltevio_api.bean.step;

import com.ralrobex.lib_common.base.BaseBean;
import java.util.List;

public class LoadWalkBean extends BaseBean {
    public String tips;
    public String buttonState;
    public List<RandomBubble> randomBubble;
    public AdScene adScene;

    public static class RandomBubble {
        public String type;
        public int used;
        public int walk;
        public float coin;
        public long showTime;
        public String bubbleId;
    }

    public static class AdScene {
        public String adSceneIdBubbleSpeed;
        public String adSceneIdKeepStriveFlow;
        public String adSceneIdKeepStrivePic;
        public String adSceneIdAwardExchange;
        public String adSceneIdBubbleAlert;
        public String adSceneIdRedBagBubbleDoubling;
    }
}

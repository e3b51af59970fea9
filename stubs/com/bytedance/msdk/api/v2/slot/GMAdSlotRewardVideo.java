package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

/**
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), only what this project uses: request settings of one ad load.
 */
public class GMAdSlotRewardVideo {
    public boolean bidNotify;
    public String userID;
    public Map<String, String> customData;
    public int orientation;
    public int downloadType;

    public static class Builder {
        private final GMAdSlotRewardVideo slot = new GMAdSlotRewardVideo();

        public Builder setBidNotify(boolean v) {
            slot.bidNotify = v;
            return this;
        }

        public Builder setUserID(String v) {
            slot.userID = v;
            return this;
        }

        public Builder setCustomData(Map<String, String> v) {
            slot.customData = v;
            return this;
        }

        public Builder setOrientation(int v) {
            slot.orientation = v;
            return this;
        }

        public Builder setDownloadType(int v) {
            slot.downloadType = v;
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return slot;
        }
    }
}

package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

/**
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), only what this project uses: request settings of one ad load.
 */
public class GMAdSlotInterstitialFull {
    public boolean bidNotify;
    public String userID;
    public Map<String, String> customData;
    public int width;
    public int height;
    public int downloadType;
    public int orientation;

    public static class Builder {
        private final GMAdSlotInterstitialFull slot = new GMAdSlotInterstitialFull();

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

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setDownloadType(int v) {
            slot.downloadType = v;
            return this;
        }

        public Builder setOrientation(int v) {
            slot.orientation = v;
            return this;
        }

        public GMAdSlotInterstitialFull build() {
            return slot;
        }
    }
}

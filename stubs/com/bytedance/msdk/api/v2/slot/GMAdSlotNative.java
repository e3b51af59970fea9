package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

/**
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), only what this project uses: request settings of one ad load.
 */
public class GMAdSlotNative {
    public boolean bidNotify;
    public String userID;
    public int adStyleType;
    public int width;
    public int height;
    public int downloadType;
    public int adCount;

    public static class Builder {
        private final GMAdSlotNative slot = new GMAdSlotNative();

        public Builder setBidNotify(boolean v) {
            slot.bidNotify = v;
            return this;
        }

        public Builder setUserID(String v) {
            slot.userID = v;
            return this;
        }

        public Builder setAdStyleType(int v) {
            slot.adStyleType = v;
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

        public Builder setAdCount(int v) {
            slot.adCount = v;
            return this;
        }

        public GMAdSlotNative build() {
            return slot;
        }
    }
}

package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

/**
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), only what this project uses: request settings of one ad load.
 */
public class GMAdSlotInterstitial {
    public boolean bidNotify;
    public int width;
    public int height;
    public int downloadType;

    public static class Builder {
        private final GMAdSlotInterstitial slot = new GMAdSlotInterstitial();

        public Builder setBidNotify(boolean v) {
            slot.bidNotify = v;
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

        public GMAdSlotInterstitial build() {
            return slot;
        }
    }
}

package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

/**
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), only what this project uses: request settings of one ad load.
 */
public class GMAdSlotSplash {
    public boolean bidNotify;
    public int width;
    public int height;
    public String userID;
    public int timeOut;
    public int downloadType;
    public int splashButtonType;

    public static class Builder {
        private final GMAdSlotSplash slot = new GMAdSlotSplash();

        public Builder setBidNotify(boolean v) {
            slot.bidNotify = v;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setUserID(String v) {
            slot.userID = v;
            return this;
        }

        public Builder setTimeOut(int v) {
            slot.timeOut = v;
            return this;
        }

        public Builder setDownloadType(int v) {
            slot.downloadType = v;
            return this;
        }

        public Builder setSplashButtonType(int v) {
            slot.splashButtonType = v;
            return this;
        }

        public GMAdSlotSplash build() {
            return slot;
        }
    }
}

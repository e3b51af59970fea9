package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), only what this project uses: user segment info (the channel) for the mediation config.
 */
public class GMConfigUserInfoForSegment {
    private String channel;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}

package com.bytedance.msdk.api.reward;

/**
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), only what this project uses: the result of a watched reward video.
 */
public class RewardItem {
    private final boolean verify;

    public RewardItem(boolean verify) {
        this.verify = verify;
    }

    public boolean rewardVerify() {
        return verify;
    }
}

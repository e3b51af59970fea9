package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), only what this project uses: the dislike menu of an ad.
 */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}

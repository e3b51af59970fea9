package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), only what this project uses: a location handed to the SDK.
 */
public interface LocationProvider {
    double getLatitude();

    double getLongitude();
}

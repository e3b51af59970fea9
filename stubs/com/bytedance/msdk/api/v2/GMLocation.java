package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), only what this project uses: a location handed to the SDK.
 */
public class GMLocation {
}

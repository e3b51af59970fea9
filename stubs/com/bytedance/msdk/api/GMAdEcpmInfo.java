package com.bytedance.msdk.api;

/**
 * Stand-in for the GroMore mediation SDK (com.bytedance.msdk), only what this project uses: the network and price of a loaded ad.
 */
public class GMAdEcpmInfo {
    private final String ritId;
    private final String requestId;

    public GMAdEcpmInfo(String ritId, String requestId) {
        this.ritId = ritId;
        this.requestId = requestId;
    }

    /**
     * These values are fixed here, while GroMore reports the serving network and its price.
     */
    public String getAdNetworkPlatformId() {
        return "1";
    }

    public String getAdNetworkPlatformName() {
        return "pangle";
    }

    public String getAdNetworkRitId() {
        return ritId;
    }

    public String getPreEcpm() {
        return "0";
    }

    public String getRequestId() {
        return requestId;
    }

    public String getReqBiddingType() {
        return "0";
    }
}

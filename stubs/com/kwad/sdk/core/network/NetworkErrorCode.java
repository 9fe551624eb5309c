// Stand-in for the ad SDK's request error codes (not served).
package com.kwad.sdk.core.network;

public enum NetworkErrorCode {
    NETWORK_ERROR(-1),
    NO_DATA(-2),
    CONTENT_UNAVAILABLE(-3);

    public final int code;

    NetworkErrorCode(int code) {
        this.code = code;
    }
}

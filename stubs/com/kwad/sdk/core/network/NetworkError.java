// Stand-in for the ad SDK's request error codes (not served): the same codes as NetworkErrorCode.
package com.kwad.sdk.core.network;

public enum NetworkError {
    NETWORK_ERROR(NetworkErrorCode.NETWORK_ERROR.code);

    public final int code;

    NetworkError(int code) {
        this.code = code;
    }
}

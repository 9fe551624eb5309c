// Stand-in for the Tencent ad SDK (not served): whether a loaded video ad can be shown.
package com.qq.e.comm.util;

public enum VideoAdValidity {
    VALID("the ad can be shown"),
    SHOWED("the ad was shown already"),
    OVERDUE("the ad has expired"),
    NONE_CACHE("the ad video is not cached");

    private final String message;

    VideoAdValidity(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

package cn.rongcloud.rtc;

/**
 * Result codes of the audio/video library. The 10000 block is what the media server answers in
 * "resultCode"; the 50000 block is the library's own.
 */
public enum RTCErrorCode {
    RongRTCCodeServerOK(10000),
    RongRTCCodeJsonFormatError(10001),
    RongRTCCodeSdpFormatError(10002),
    RongRTCCodeUdpChannelError(10003),
    RongRTCCodeHeaderMissing(10004),
    RongRTCCodeNotFound(10005),
    RongRTCCodeAuthHostError(10006),
    RongRTCCodeTokenInvalid(10007),
    RongRTCCodeAppKeyInvalid(10008),
    RongRTCCodeUndefined(10009),

    RongRTCCodeParameterError(50001),
    RongRTCCodeNotInRoom(50002),
    RongRTCCodeJoinRepeatedRoom(50003),
    RongRTCCodeIMError(50004),
    RongRTCCodeHttpError(50005),
    RongRTCCodeHttpTimeoutError(50006),
    RongRTCCodeSignalRequestError(50007),
    RongRTCTokenError(50008),
    RongRTCCodeRTCConnectionIsNull(50009),
    RongRTCCodeSessionDegotiateOfferError(50010),
    RongRTCCodeSessionDegotiateSetRemoteError(50011),
    RongRTCCodePublishStreamsHasReachedMaxCount(50012),
    /**
     * Covers every value no other code has, and -1 itself.
     */
    UNKNOWN_ERROR(-1);

    private final int value;

    RTCErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The code with this value; a value no code has gives UNKNOWN_ERROR.
     */
    public static RTCErrorCode valueOf(int value) {
        // A value no code has, e.g. 10010, gives UNKNOWN_ERROR rather than an exception.
        for (RTCErrorCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return UNKNOWN_ERROR;
    }
}

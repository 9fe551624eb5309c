package cn.rongcloud.rtc.callback;

import cn.rongcloud.rtc.RTCErrorCode;
import cn.rongcloud.rtc.room.RongRTCRoom;

/**
 * Result of joining a room: the room with the users already in it, or the error.
 */
public interface JoinRoomCallBack {
    /**
     * The room already lists the remote users present at join.
     */
    void onSuccess(RongRTCRoom rongRTCRoom);

    void onFailed(RTCErrorCode errorCode);
}

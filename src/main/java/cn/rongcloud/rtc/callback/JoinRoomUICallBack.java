/*
 * Hands a join result from whatever thread the library finishes on to the main thread. onSuccess
 * and onFailed are final and only post a task to the UI handler, which then calls the host's
 * onUiSuccess or onUiFailed.
 */
package cn.rongcloud.rtc.callback;

import cn.rongcloud.rtc.CenterManager;
import cn.rongcloud.rtc.RTCErrorCode;
import cn.rongcloud.rtc.room.RongRTCRoom;

/**
 * Result of joining a room, handed on to the main thread (onUiSuccess/onUiFailed).
 */
public abstract class JoinRoomUICallBack implements JoinRoomCallBack {

    public abstract void onUiSuccess(RongRTCRoom rongRTCRoom);

    public abstract void onUiFailed(RTCErrorCode errorCode);

    @Override
    public final void onSuccess(final RongRTCRoom rongRTCRoom) {
        // The result is posted rather than delivered directly, so onUiSuccess runs later on the
        // main thread, after this method has returned.
        CenterManager.getInstance().getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                onUiSuccess(rongRTCRoom);
            }
        });
    }

    @Override
    public final void onFailed(final RTCErrorCode errorCode) {
        CenterManager.getInstance().getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                onUiFailed(errorCode);
            }
        });
    }
}

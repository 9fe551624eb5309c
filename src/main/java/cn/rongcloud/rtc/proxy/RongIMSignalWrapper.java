/*
 * Wraps IMLibRTCClient signalling for one RTC room. Joining fetches the room's users and a token,
 * builds a RongRTCRoom from the other users, and starts a repeating heartbeat. Leaving exits the
 * room, clears roomId and stops the heartbeat. roomId is shared between the join and leave
 * callbacks and the timer task, which sends nothing while it is empty. Four consecutive ping
 * failures report an exceptional quit to CenterManager and stop the timer.
 */
package cn.rongcloud.rtc.proxy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import cn.rongcloud.rtc.CenterManager;
import cn.rongcloud.rtc.RTCErrorCode;
import cn.rongcloud.rtc.callback.JoinRoomCallBack;
import cn.rongcloud.rtc.callback.RongRTCResultCallBack;
import cn.rongcloud.rtc.media.RongMediaSignalClient;
import cn.rongcloud.rtc.room.RongRTCRoom;
import cn.rongcloud.rtc.user.RongRTCLocalUser;
import cn.rongcloud.rtc.user.RongRTCRemoteUser;
import cn.rongcloud.rtc.utils.FinLog;

import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.RTCUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * signal 信令处理，封装IMLibRTCClient api 进行信令发送
 */
public class RongIMSignalWrapper {
    private static final String TAG = "RongIMSignalWrapper";
    private static final int PING_PERIOD = 10 * 1000;//10s
    /**
     * Created eagerly. startPing replaces it with a fresh Timer, and stopPing sets it to null, so
     * it can be null between a leave and the next join.
     */
    private Timer pingTimer = new Timer();
    private String roomId;
    private RongRTCLocalUser localUser;
    /**
     * Counts consecutive heartbeat failures. It is reset to 0 by any successful ping and again
     * when the limit of 4 is reached.
     */
    private int pingFailedCount;
    private RongRTCRoom rongRTCRoom;

    /**
     * 加入房间
     *
     * @param roomId   房间id
     * @param callBack 回调函数
     */
    public void sendJoinRoomMessage(final String roomId, final JoinRoomCallBack callBack) {
        FinLog.i(TAG, "sendJoinRoomMessage()");
        this.roomId = roomId;
        // Captured before the asynchronous join. The success callback calls getUserId() on it to
        // filter out the local user, so it must be non-null by then.
        localUser = CenterManager.getInstance().getLocalUser();
        IMLibRTCClient.getInstance().joinRTCRoomAndGetData(roomId, new IRongCallback.IRTCJoinRoomCallback() {
            @Override
            public void onSuccess(List<RTCUser> list, String token) {
                // The token is stored before pinging starts and before the caller is notified, so
                // media signalling already has it when onSuccess runs.
                RongMediaSignalClient.getInstance().setRtcToken(token);
                startPing();
                Map<String, RongRTCRemoteUser> remoteUsers = new HashMap<>();
                // A null list gives a room with no remote users.
                if (list != null) {
                    for (RTCUser user : list) {
                        String id = user.getUid();
                        // Skips the local user by uid. For each other user, the "uris" entry of
                        // its data, or null when the data map is absent, goes to parseRemoteUsers.
                        // If a uid appears twice, the later entry overwrites the earlier one in
                        // the map.
                        if (!localUser.getUserId().equals(id)) {
                            Map<String, String> data = user.getData();
                            String json = null;
                            if (data != null) {
                                json = data.get("uris");
                            }
                            FinLog.i(TAG, "json = " + json);
                            remoteUsers.put(id, RongRTCRemoteUser.parseRemoteUsers(id, json));
                        }
                    }
                }
                // The room is built and kept in rongRTCRoom even when callBack is null.
                rongRTCRoom = new RongRTCRoom(roomId, localUser, remoteUsers);
                if (callBack != null) {
                    FinLog.i(TAG, "getRTCUserData success remoteUsers size : " + rongRTCRoom.getRemoteUsers().size());
                    callBack.onSuccess(rongRTCRoom);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                FinLog.e(TAG, "getRTCUserData onError RongIMClient.ErrorCode: " + errorCode);
                if (callBack != null) {
                    // Every IM error maps to the same RTC code. roomId stays set from the start of
                    // the join, but no heartbeat is started.
                    callBack.onFailed(RTCErrorCode.RongRTCCodeIMError);
                }
            }
        });
    }

    /**
     * 离开房间
     *
     * @param rtcRoomId room id
     * @param callback   退出回调
     */
    public void sendLeaveRoomMessage(String rtcRoomId, final RongRTCResultCallBack callback) {
        IMLibRTCClient.getInstance().exitRTCRoom(rtcRoomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                FinLog.d(TAG, "exitRTCRoom success ");
                // roomId is cleared before stopPing, so a timer task that is already running
                // returns at its empty check. On error, roomId and the timer are left as they are,
                // and pinging continues.
                roomId = null;
                stopPing();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                FinLog.d(TAG, "exitRTCRoom error = " + errorCode.getValue());
                if (callback != null) {
                    callback.onFailed(RTCErrorCode.RongRTCCodeIMError);
                }
            }
        });
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    /**
     * 周期发送心跳包
     */
    private void startPing() {
        // A cancelled Timer cannot be scheduled again, so a new one is always created. Cancelling
        // the old one keeps a repeated join from running two heartbeats.
        if (pingTimer == null) {
            pingTimer = new Timer();
        } else {
            pingTimer.cancel();
            pingTimer = new Timer();
        }
        // The first ping goes out 10 s after scheduling, then one every 10 s (PING_PERIOD, in ms).
        pingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(roomId)) return;
                IMLibRTCClient.getInstance().sendRTCPing(roomId, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        pingFailedCount = 0;

                        FinLog.i(TAG, "sendRTCPing() success ");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        pingFailedCount++;
                        // Example: failures 1, 2 and 3 only count up, and the 4th resets the
                        // count, triggers onExceptionalQuit and stops the timer. A success at any
                        // point resets the count to 0.
                        if (pingFailedCount >= 4) {
                            pingFailedCount=0;
                            CenterManager.getInstance().onExceptionalQuit();
                            stopPing();
                        }

                        FinLog.i(TAG, "sendRTCPing() error =  " + errorCode + " , netWorkAvailable = " + isNetWorkAvailable() + " ,IM connectionStatus = " + RongIMClient.getInstance().getCurrentConnectionStatus());
                    }
                });
            }
        }, PING_PERIOD, PING_PERIOD);
    }

    /**
     * Used only in the failure log. It returns false when there is no active network.
     */
    private boolean isNetWorkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) CenterManager.getInstance()
                .getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null ? networkInfo.isConnected() : false;
    }

    /**
     * 停止心跳包
     */
    private void stopPing() {
        if (pingTimer != null) {
            pingTimer.cancel();
            pingTimer = null;
        }
    }

}

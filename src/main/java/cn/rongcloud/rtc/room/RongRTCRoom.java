package cn.rongcloud.rtc.room;

import android.text.TextUtils;
import android.util.Log;

import cn.rongcloud.rtc.CenterManager;
import cn.rongcloud.rtc.RTCErrorCode;
import cn.rongcloud.rtc.RongRTCConfig;
import cn.rongcloud.rtc.callback.RongRTCDataResultCallBack;
import cn.rongcloud.rtc.callback.RongRTCResultCallBack;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.events.RongRTCEventsListener;
import cn.rongcloud.rtc.events.RongRTCStatusReportListener;
import cn.rongcloud.rtc.events.RongRTCVideoFrameListener;
import cn.rongcloud.rtc.stream.MediaType;
import cn.rongcloud.rtc.stream.remote.RongRTCAVInputStream;
import cn.rongcloud.rtc.user.RongRTCLocalUser;
import cn.rongcloud.rtc.user.RongRTCRemoteUser;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.RongRTCSessionManager;

import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * RTC room with its local and remote users.
 */
public class RongRTCRoom {
    private static final String RONG_RTC_UUID = "RongRTC_uuid";
    private static final String TAG = "RongRTCRoom";
    /**
     * Keyed by user id. The map passed to the constructor is stored as is, so caller and room
     * share it.
     */
    private Map<String, RongRTCRemoteUser> remoteUses;
    private RongRTCLocalUser localUser;
    private String roomId;

    /**
     * Create a room
     *
     * @param roomId      room id
     * @param localUser   local user
     * @param remoteUsers remote users
     */
    public RongRTCRoom(String roomId, RongRTCLocalUser localUser, Map<String, RongRTCRemoteUser> remoteUsers) {
        this.roomId = roomId;
        this.remoteUses = remoteUsers;
        this.localUser = localUser;
        // Ensures a device UUID exists in the session store before the room is used.
        initUUID();
    }

    /**
     * Get local user for room
     *
     * @return RongRTCLocalUser
     * @see RongRTCLocalUser
     */
    public RongRTCLocalUser getLocalUser() {
        return localUser;
    }

    /**
     * Get room id
     *
     * @return room id
     */
    public String getRoomId() {
        return roomId;
    }

    /**
     * Get remote users of the room
     *
     * @return remote users by user id
     * @see RongRTCRemoteUser
     */
    public Map<String, RongRTCRemoteUser> getRemoteUsers() {
        // Returns the live map, not a copy; changes made through it change the room.
        return remoteUses;
    }

    /**
     * Get remote user by user id
     *
     * @param userId :userId
     * @return RongRTCRemoteUser
     * @see RongRTCRemoteUser
     */
    public RongRTCRemoteUser getRemoteUser(String userId) {
        // Tolerates a room built with a null map.
        if (remoteUses != null)
            return remoteUses.get(userId);
        return null;
    }


    /**
     * Add remote users
     *
     * @param user :user
     * @see RongRTCRemoteUser
     */
    public void addRemoteUser(RongRTCRemoteUser user) {
        // Created on first add when the room was built with a null map. A user with an existing id
        // replaces the earlier entry.
        if (remoteUses == null) {
            remoteUses = new HashMap<>();
        }
        remoteUses.put(user.getUserId(), user);
    }

    /**
     * Remove specified remote users
     *
     * @param userId :user id
     * @return RongRTCRemoteUser
     */
    public RongRTCRemoteUser removeRemoteUser(String userId) {
        if (remoteUses == null)
            return null;
        return remoteUses.remove(userId);
    }


    /**
     * Runs on every room creation but writes only while no value is stored, so the first UUID
     * persists. Dashes become '0', keeping the 36-character length: "1234abcd-..." becomes
     * "1234abcd0...".
     */
    private void initUUID() {
        if (TextUtils.isEmpty(RongRTCSessionManager.getInstance().getString(RONG_RTC_UUID))) {
            String uuid = UUID.randomUUID().toString();
            uuid = uuid.replaceAll("-", "0");
            RongRTCSessionManager.getInstance().put(RONG_RTC_UUID, uuid);
        }
    }

    /**
     * Set the local user
     *
     * @param localUser local user
     */
    public void setLocalUser(RongRTCLocalUser localUser) {
        this.localUser = localUser;
    }

    /**
     * Release room resources
     */
    public void release() {
        // Releases each remote user but leaves them in the map.
        Iterator<RongRTCRemoteUser> iterator = remoteUses.values().iterator();
        while (iterator.hasNext()) {
            iterator.next().release();
        }
    }

    /**
     * Add remote video to room
     *
     * @param userID  user id
     * @param tag     tag
     * @param type    type
     * @param rongRTCVideoTrack rongRTCVideoTrack
     */
    public void addRemoteVideo(String userID, String tag, MediaType type, VideoTrack rongRTCVideoTrack) {
        Log.i(TAG, "addRemoteVideo() userID = " + userID + " ,tag = " + tag);
        RongRTCRemoteUser remoteUser = remoteUses.get(userID);
        if (remoteUser == null) {
            FinLog.i(TAG, "addRemoteVideo() remoteUser is null");
            return;
        }
        List<RongRTCAVInputStream> avStreams = remoteUser.getRemoteAVStreams();
        Log.i(TAG, "list size :" + (avStreams == null ? 0 : avStreams.size()));
        if (avStreams == null || avStreams.size() <= 0) return;
        Iterator<RongRTCAVInputStream> iterator = avStreams.iterator();
        while (iterator.hasNext()) {
            RongRTCAVInputStream next = iterator.next();
            Log.i(TAG, "stream :" + next.getMediaType() + " mediaType = " + type);
            if (type == MediaType.VIDEO && next.getMediaType() == MediaType.VIDEO) {
                if (next.getTag().equals(tag)) {
                    next.setRongRTCVideoTrack(rongRTCVideoTrack);
                    return;
                }
            }
        }
    }

    /**
     * Set a room attribute value.
     *
     * @param value    value of the property
     * @param key      key of the property
     * @param messageContent message sent along with the change
     * @param callback callback
     * @see RongRTCResultCallBack
     */
    public void setRoomAttributeValue(String value, String key, MessageContent messageContent, RongRTCResultCallBack callback) {
        // The object name comes from the content class's MessageTag annotation. The payload is the
        // encoded bytes turned into a String with the platform default charset.
        MessageTag messageTag = messageContent.getClass().getAnnotation(MessageTag.class);
        String objectName = messageTag.value();
        String content = new String(messageContent.encode());
        IMLibRTCClient.getInstance().rtcPutOuterDatum(roomId, 1, key, value, objectName, content,
                new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // Every IM error code collapses to RongRTCCodeIMError; the specific code
                        // is not passed on.
                        callback.onFailed(RTCErrorCode.RongRTCCodeIMError);
                    }
                });
    }


    /**
     * Clear the room's property key collection.
     *
     * @param keys key set
     * @param messageContent message sent along with the change
     * @param callback callback
     * @see RongRTCResultCallBack
     */
    public void deleteRoomAttributes(List<String> keys, MessageContent messageContent, final RongRTCResultCallBack callback) {
        // Same object-name and payload derivation as setRoomAttributeValue.
        MessageTag messageTag = messageContent.getClass().getAnnotation(MessageTag.class);
        String objectName = messageTag.value();
        String content = new String(messageContent.encode());
        // Keys are copied to an array in list order for the IM call.
        String keyPath[] = new String[keys.size()];
        keys.toArray(keyPath);
        IMLibRTCClient.getInstance().rtcDeleteOuterData(roomId, 1, keyPath, objectName, content, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onFailed(RTCErrorCode.RongRTCCodeIMError);
            }
        });

    }

    /**
     * Get the room's property array.
     *
     * @param keys  key set
     * @param callBack callback
     * @see RongRTCDataResultCallBack
     */
    public void getRoomAttributes(List<String> keys, final RongRTCDataResultCallBack<Map<String, String>> callBack) {
        // Only the requested keys are queried. The result map reaches the callback unchanged, and
        // any error becomes RongRTCCodeIMError.
        String keyPath[] = new String[keys.size()];
        keys.toArray(keyPath);
        IMLibRTCClient.getInstance().rtcGetOuterData(roomId, 1, keyPath, new IRongCallback.IRtcIODataCallback() {
            @Override
            public void onSuccess(Map<String, String> map) {
                callBack.onSuccess(map);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callBack.onFailed(RTCErrorCode.RongRTCCodeIMError);
            }
        });
    }


    /**
     * Register room events listener
     *
     * @param eventsListener eventsListener
     * @see RongRTCEventsListener
     */
    public void registerEventsListener(RongRTCEventsListener eventsListener) {
        // Registration is held by the CenterManager singleton, not by this room, so it outlives
        // the room unless unregistered.
        CenterManager.getInstance().registerEventsListener(eventsListener);
    }

    /**
     * Unregister room events listener
     *
     * @param eventsListener eventsListener
     * @see RongRTCEventsListener
     */
    public void unRegisterEventsListener(RongRTCEventsListener eventsListener) {
        CenterManager.getInstance().unRegisterEventListener(eventsListener);
    }

    /**
     * Register for the video communication data statistics callback
     *
     * @param statusReportListener statusReportListener
     * @see RongRTCStatusReportListener
     */
    public void registerStatusReportListener(RongRTCStatusReportListener statusReportListener) {
        CenterManager.getInstance().registerStatusReportListener(statusReportListener);
    }

    /**
     * Unregister video communication data statistics callback
     *
     * @param statusReportListener statusReportListener
     * @see RongRTCStatusReportListener
     */
    public void unRegisterStatusReportListener(RongRTCStatusReportListener statusReportListener) {
        CenterManager.getInstance().unRegisterStatusReportListener(statusReportListener);
    }

    /**
     * Register for video frame data callback
     *
     * @param listener listener
     * @see RongRTCVideoFrameListener
     */
    public void registerVideoFrameListener(RongRTCVideoFrameListener listener){
        CenterManager.getInstance().registerVideoFrameListener(listener);
    }

    /**
     * Unregister video frame data callback
     *
     * @param listener listener
     * @see RongRTCVideoFrameListener
     */
    public void unRegisterVideoFrameListener(RongRTCVideoFrameListener listener){
        CenterManager.getInstance().unRegisterVideoFrameListener(listener);
    }

    /**
     * Send a message to the room.
     *
     * @param roomId roomId
     * @param messageContent messageContent
     * @param callback callback
     */
    public void sendMessage(String roomId, MessageContent messageContent, IRongCallback.ISendMessageCallback callback) {
        // Sends to the roomId argument, which is not checked against this room's own id.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.RTC_ROOM, roomId, messageContent, "", "", callback);
    }

    /**
     * Set video size
     *
     * @param videoSize videoSize
     * @see RongRTCConfig.RongRTCVideoProfile
     */
    public void changeVideoSize(final RongRTCConfig.RongRTCVideoProfile videoSize) {
        // Delegates to CenterManager; nothing in this room changes.
        CenterManager.getInstance().changeVideoSize(videoSize);
    }
}

// Small working replacement for the chat kit's RTC room signalling (not served): keeps RTC rooms, their members and the data each puts, in this process.
package io.rong.imlib;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.RTCUser;

/**
 * The member is RongIMClient's current user. Data type 1 is the room's, type 2 the member's own;
 * "inner" data is what joining hands to the others (such as published resources), "outer" data
 * the custom attributes that rtcGetOuterData reads back.
 */
public class IMLibRTCClient {
    private static final int ROOM = 1;
    private static final IMLibRTCClient INSTANCE = new IMLibRTCClient();

    private static class Room {
        final Map<String, Map<String, String>> members = new LinkedHashMap<>();
        final Map<String, Map<String, String>> outer = new HashMap<>();
        final Map<String, String> roomInner = new HashMap<>();
        final Map<String, String> roomOuter = new HashMap<>();
    }

    private final Map<String, Room> rooms = new HashMap<>();

    public static IMLibRTCClient getInstance() {
        return INSTANCE;
    }

    /** Joins the current user to the room and hands back the other members with their data. */
    public void joinRTCRoomAndGetData(String roomId, IRongCallback.IRTCJoinRoomCallback callback) {
        String user = RongIMClient.getInstance().getCurrentUserId();
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(user)) {
            callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR);
            return;
        }
        List<RTCUser> others = new ArrayList<>();
        synchronized (this) {
            Room room = rooms.get(roomId);
            if (room == null) rooms.put(roomId, room = new Room());
            if (!room.members.containsKey(user)) room.members.put(user, new HashMap<String, String>());
            for (Map.Entry<String, Map<String, String>> e : room.members.entrySet()) {
                if (!e.getKey().equals(user)) others.add(new RTCUser(e.getKey(), new HashMap<>(e.getValue())));
            }
        }
        callback.onSuccess(others, token(roomId, user));
    }

    public void exitRTCRoom(String roomId, RongIMClient.OperationCallback callback) {
        boolean left;
        synchronized (this) {
            Room room = rooms.get(roomId);
            String user = RongIMClient.getInstance().getCurrentUserId();
            left = room != null && room.members.remove(user) != null;
            if (left) {
                room.outer.remove(user);
                if (room.members.isEmpty()) rooms.remove(roomId);
            }
        }
        done(left, callback);
    }

    public void sendRTCPing(String roomId, RongIMClient.OperationCallback callback) {
        done(member(roomId) != null, callback);
    }

    public void getRTCToken(String roomId, RongIMClient.ResultCallback<String> callback) {
        if (member(roomId) == null) callback.onError(RongIMClient.ErrorCode.NOT_IN_RTC_ROOM);
        else callback.onSuccess(token(roomId, RongIMClient.getInstance().getCurrentUserId()));
    }

    /** No navigation server here, so no VoIP settings: callers use their own defaults. */
    public String getVoIPInfo() {
        return null;
    }

    public void rtcPutInnerDatum(String roomId, int type, String key, String value, String objectName, String content,
                                 RongIMClient.OperationCallback callback) {
        done(put(roomId, type, true, key, value), callback);
    }

    public void rtcPutOuterDatum(String roomId, int type, String key, String value, String objectName, String content,
                                 RongIMClient.OperationCallback callback) {
        done(put(roomId, type, false, key, value), callback);
    }

    public void rtcDeleteOuterData(String roomId, int type, String[] keys, String objectName, String content,
                                   RongIMClient.OperationCallback callback) {
        boolean ok;
        synchronized (this) {
            Map<String, String> data = data(roomId, type, false);
            ok = data != null;
            if (ok) {
                for (String k : keys) data.remove(k);
            }
        }
        done(ok, callback);
    }

    public void rtcGetOuterData(String roomId, int type, String[] keys, IRongCallback.IRtcIODataCallback callback) {
        Map<String, String> result = null;
        synchronized (this) {
            Map<String, String> data = data(roomId, type, false);
            if (data != null) {
                result = new HashMap<>();
                for (String k : keys) {
                    if (data.containsKey(k)) result.put(k, data.get(k));
                }
            }
        }
        if (result == null) callback.onError(RongIMClient.ErrorCode.NOT_IN_RTC_ROOM);
        else callback.onSuccess(result);
    }

    private synchronized boolean put(String roomId, int type, boolean inner, String key, String value) {
        Map<String, String> data = data(roomId, type, inner);
        if (data != null) data.put(key, value);
        return data != null;
    }

    /** The room's or the current member's data map, or null when the current user is not in the room. */
    private Map<String, String> data(String roomId, int type, boolean inner) {
        Map<String, String> own = member(roomId);
        if (own == null) return null;
        Room room = rooms.get(roomId);
        if (type == ROOM) return inner ? room.roomInner : room.roomOuter;
        if (inner) return own;
        String user = RongIMClient.getInstance().getCurrentUserId();
        Map<String, String> outer = room.outer.get(user);
        if (outer == null) room.outer.put(user, outer = new HashMap<>());
        return outer;
    }

    private synchronized Map<String, String> member(String roomId) {
        Room room = rooms.get(roomId);
        return room == null ? null : room.members.get(RongIMClient.getInstance().getCurrentUserId());
    }

    private static String token(String roomId, String user) {
        return roomId + ":" + user;
    }

    private static void done(boolean ok, RongIMClient.OperationCallback callback) {
        if (callback == null) return;
        if (ok) callback.onSuccess();
        else callback.onError(RongIMClient.ErrorCode.NOT_IN_RTC_ROOM);
    }
}

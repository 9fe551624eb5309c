/*
 * Keeps one process-wide record of the RTC session and moves it between three states: idle,
 * joining, and in a room. joinRoom prepares local media and the publish/subscribe client before it
 * sends the IM join, and `joining` is cleared when that join replies. Every way out of a room (a
 * failed join, quitRoom, onExceptionalQuit) ends in releaseRoom, which clears the state under the
 * lock and then releases the singletons. Room messages enter at onReceivedMessage and update the
 * room's remote users and streams, and each change is posted to the main thread through tell. init
 * must run first, because joinRoom and currentNetState read the context it stores.
 */
package cn.rongcloud.rtc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.rongcloud.rtc.callback.JoinRoomCallBack;
import cn.rongcloud.rtc.callback.JoinRoomUICallBack;
import cn.rongcloud.rtc.callback.RongRTCResultCallBack;
import cn.rongcloud.rtc.callback.RongRTCResultUICallBack;
import cn.rongcloud.rtc.core.VideoRenderer;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.engine.report.StatusReportParser;
import cn.rongcloud.rtc.engine.view.RongRTCVideoView;
import cn.rongcloud.rtc.engine.view.RongRTCVideoViewManager;
import cn.rongcloud.rtc.events.RongRTCEventsListener;
import cn.rongcloud.rtc.events.RongRTCStatusReportListener;
import cn.rongcloud.rtc.events.RongRTCVideoFrameListener;
import cn.rongcloud.rtc.media.NetState;
import cn.rongcloud.rtc.media.QuitCallback;
import cn.rongcloud.rtc.media.RongMediaSignalClient;
import cn.rongcloud.rtc.media.sdp.MediaServerRTCManager;
import cn.rongcloud.rtc.proxy.RongIMSignalWrapper;
import cn.rongcloud.rtc.proxy.message.ModifyResourceMessage;
import cn.rongcloud.rtc.proxy.message.PublishResourceMessage;
import cn.rongcloud.rtc.proxy.message.RoomUserStateMessage;
import cn.rongcloud.rtc.proxy.message.UnPublishResourceMessage;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.proxy.message.messagebeans.UserState;
import cn.rongcloud.rtc.room.RongRTCRoom;
import cn.rongcloud.rtc.stream.MediaType;
import cn.rongcloud.rtc.stream.ResourceState;
import cn.rongcloud.rtc.stream.RongRTCPubSubClient;
import cn.rongcloud.rtc.stream.local.RongRTCCapture;
import cn.rongcloud.rtc.stream.local.RongRTCLocalSourceManager;
import cn.rongcloud.rtc.stream.remote.RongRTCAVInputStream;
import cn.rongcloud.rtc.user.RongRTCLocalUser;
import cn.rongcloud.rtc.user.RongRTCRemoteUser;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.RongRTCUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The library's centre: holds the context, app key, user, configuration and the room the user is
 * in; joins and quits rooms through the IM signal and the media server; turns the room's messages
 * into remote users, streams and events. Events reach the listeners on the main thread.
 */
public class CenterManager {
    private static final String TAG = "CenterManager";
    /**
     * Built eagerly when the class loads, so getInstance and the static init always see the same
     * object without needing a lock.
     */
    private static final CenterManager instance = new CenterManager();

    /**
     * Null until init runs; joinRoom and currentNetState use it directly, so init has to come
     * before either of them.
     */
    private Context context;
    private String appKey;
    /**
     * Filled by onLogin, or lazily by getUserId from the IM side while it is still empty.
     */
    private String userId;
    private Handler uiHandler;
    private RongRTCConfig rtcConfig;
    private final RongIMSignalWrapper signalWrapper = new RongIMSignalWrapper();
    /**
     * rongRTCRoom, localUser, inRoom and joining are read and written only under this object's
     * lock or through its synchronized getters, so values read together in one block agree.
     */
    private RongRTCRoom rongRTCRoom;
    private RongRTCLocalUser localUser;
    private boolean inRoom;
    /**
     * True from the moment joinRoom passes its checks until the IM join answers; during that time
     * it makes a second, overlapping joinRoom fail.
     */
    private boolean joining;
    /**
     * Copy-on-write because tell iterates on the main thread while register and unregister may run
     * on other threads; each iteration walks a snapshot, so a removal during delivery does not
     * throw.
     */
    private final List<RongRTCEventsListener> eventsListeners = new CopyOnWriteArrayList<>();
    private final List<RongRTCVideoFrameListener> videoFrameListeners = new CopyOnWriteArrayList<>();
    /**
     * Attached to the local video track in joinRoom. It passes every local frame to each frame
     * listener in registration order, then calls renderFrameDone exactly once, even when no
     * listener is registered.
     */
    private final VideoRenderer frameForwarder = new VideoRenderer(new VideoRenderer.Callbacks() {
        @Override
        public void renderFrame(VideoRenderer.I420Frame frame) {
            for (RongRTCVideoFrameListener listener : videoFrameListeners) {
                listener.onLocalVideoFrame(frame);
            }
            VideoRenderer.renderFrameDone(frame);
        }
    });

    /**
     * Holds one listener callback as an object, so tell can replay it for every registered
     * listener on the main thread.
     */
    private interface Event {
        void tell(RongRTCEventsListener listener);
    }

    public static CenterManager getInstance() {
        return instance;
    }

    /**
     * Called by the extension module when the chat kit starts.
     */
    public static void init(Context context, String appKey) {
        // Keeps the application context when one exists, so the singleton does not hold on to the
        // caller's Activity; otherwise it stores the given context as is.
        instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        instance.appKey = appKey;
        // Both singletons receive the context chosen above, not the raw argument.
        RongMediaSignalClient.getInstance().init(instance.context);
        RongRTCCapture.getInstance().init(instance.context);
    }

    public void onLogin(String userId, String token) {
        // Overwrites any id that getUserId fetched earlier from the signal wrapper.
        this.userId = userId;
    }

    public Context getContext() {
        return context;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * The user given at login, else the chat kit's current user.
     */
    public String getUserId() {
        // While userId is empty, each call asks the signal wrapper again, so an empty answer is
        // never cached and a later login can still fill it.
        if (TextUtils.isEmpty(userId)) {
            userId = signalWrapper.getCurrentUserId();
        }
        return userId;
    }

    public synchronized Handler getUiHandler() {
        // Created on first use and bound to the main looper, so every Runnable posted through it,
        // including those from tell, runs on the main thread whichever thread posts it.
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        return uiHandler;
    }

    public synchronized RongRTCConfig getRTCConfig() {
        if (rtcConfig == null) {
            // A default config is built on the first read; after setRTCConfig(null), the next read
            // builds a fresh default.
            rtcConfig = new RongRTCConfig.Builder().build();
        }
        return rtcConfig;
    }

    /**
     * Takes effect at the next join.
     */
    public synchronized void setRTCConfig(RongRTCConfig config) {
        rtcConfig = config;
    }

    public void setMediaServerUrl(String url) {
        RongMediaSignalClient.setMediaServerUrl(url);
    }

    public RongRTCVideoView createVideoView(Context context) {
        return new RongRTCVideoView(context);
    }

    public synchronized boolean isInRoom() {
        return inRoom;
    }

    public synchronized RongRTCRoom getRongRTCRoom() {
        return rongRTCRoom;
    }

    public synchronized RongRTCLocalUser getLocalUser() {
        return localUser;
    }

    /**
     * Makes the local user and the local media, then joins the IM room; the room comes back with
     * the users already in it. A second join while joining or in a room fails.
     */
    public void joinRoom(final String roomId, final JoinRoomUICallBack callBack) {
        // Read before the lock is taken, since it may call into the signal wrapper.
        final String uid = getUserId();
        synchronized (this) {
            // An empty roomId or an empty user id fails at once with a parameter error, before any
            // state changes.
            if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(uid)) {
                callBack.onFailed(RTCErrorCode.RongRTCCodeParameterError);
                return;
            }
            // Rejects a join while another join is pending or while already in a room, even when
            // the roomId is the same.
            if (inRoom || joining) {
                callBack.onFailed(RTCErrorCode.RongRTCCodeJoinRepeatedRoom);
                return;
            }
            // Set inside the same lock as the check above, so when two joinRoom calls race, only
            // one of them gets past.
            joining = true;
            // The local user exists from here on; if the join fails, releaseRoom releases it and
            // clears the field.
            localUser = new RongRTCLocalUser(roomId, uid, null);
        }
        FinLog.i(TAG, "joinRoom() roomId = " + roomId + " userId = " + uid);
        // Local sources are created from the current config; a config set with setRTCConfig after
        // this point waits for the next join.
        RongRTCLocalSourceManager.getInstance().init(context, getRTCConfig());
        RongRTCPubSubClient pubSubClient = RongRTCPubSubClient.getInstance();
        pubSubClient.init(uid);
        pubSubClient.setRoomId(roomId);
        pubSubClient.setLocalUser(localUser);
        // Tiny-stream support is read from the config a second time here.
        pubSubClient.setSupportTinyStream(getRTCConfig().isEnableTinyStream());
        VideoTrack videoTrack = RongRTCLocalSourceManager.getInstance().getVideoTrack();
        // When there is no local video track, frameForwarder is not attached and frame listeners
        // get no local frames for this join.
        if (videoTrack != null) {
            videoTrack.addRenderer(frameForwarder);
        }
        // The IM join is sent only after the local side is set up, so local media already exists
        // when either callback runs.
        signalWrapper.sendJoinRoomMessage(roomId, new JoinRoomCallBack() {
            @Override
            public void onSuccess(RongRTCRoom room) {
                // State is switched under the lock before the caller hears of success, so isInRoom
                // and getRongRTCRoom already report the new room inside callBack.onSuccess.
                synchronized (CenterManager.this) {
                    rongRTCRoom = room;
                    inRoom = true;
                    joining = false;
                }
                callBack.onSuccess(room);
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                // Undoes the local setup above and clears joining, so the next joinRoom is not
                // rejected as a repeated join.
                releaseRoom();
                callBack.onFailed(errorCode);
            }
        });
    }

    /**
     * Leaves the media server, then the IM room; the local media and streams are released once
     * the IM room is left.
     */
    public void quitRoom(final String roomId, final RongRTCResultUICallBack callBack) {
        // Room and flag are read through separate locked getters; the check below allows the quit
        // only when both say the user is in this room.
        RongRTCRoom room = getRongRTCRoom();
        // A roomId that differs from the current room counts as not in room; for example,
        // quitRoom("b") while in "a" fails with RongRTCCodeNotInRoom.
        if (!isInRoom() || room == null || !room.getRoomId().equals(roomId)) {
            callBack.onFailed(RTCErrorCode.RongRTCCodeNotInRoom);
            return;
        }
        // Leaves the media server first. A failure there is only logged, so the IM room is left in
        // either case.
        RongMediaSignalClient.getInstance().quit(roomId, new QuitCallback() {
            @Override
            public void onSuccess() {
                leaveIMRoom(roomId, callBack);
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                FinLog.e(TAG, "media server quit failed: " + errorCode);
                leaveIMRoom(roomId, callBack);
            }
        });
    }

    private void leaveIMRoom(String roomId, final RongRTCResultUICallBack callBack) {
        signalWrapper.sendLeaveRoomMessage(roomId, new RongRTCResultCallBack() {
            @Override
            public void onSuccess() {
                // Local state is released only after the IM side confirms the leave.
                releaseRoom();
                callBack.onSuccess();
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                // On failure nothing is released: isInRoom stays true and the same quitRoom can be
                // called again.
                callBack.onFailed(errorCode);
            }
        });
    }

    private void releaseRoom() {
        // Copies are taken under the lock so other threads see the fields empty at once, while the
        // slower release calls below run without holding it.
        RongRTCLocalUser user;
        RongRTCRoom room;
        synchronized (this) {
            user = localUser;
            room = rongRTCRoom;
            localUser = null;
            rongRTCRoom = null;
            inRoom = false;
            // joining is cleared too, because this method also runs when a join fails.
            joining = false;
        }
        // Release order: the publish/subscribe client and media-server state first, then the room
        // and local user, then local media, views and the signal client.
        RongRTCPubSubClient.getInstance().release();
        MediaServerRTCManager.getInstance().release();
        // A second call finds both fields null and skips these two releases, but still calls the
        // singleton releases.
        if (room != null) {
            room.release();
        }
        if (user != null) {
            user.release();
        }
        RongRTCLocalSourceManager.getInstance().release();
        RongRTCVideoViewManager.getInstance().release();
        RongMediaSignalClient.getInstance().release();
    }

    /**
     * The IM signal was lost (pings failed): leave the media server and the room locally and tell
     * the listeners.
     */
    public void onExceptionalQuit() {
        // Takes one snapshot of the room; when not in a room, an exceptional quit does nothing and
        // sends no event.
        RongRTCRoom room = getRongRTCRoom();
        if (!isInRoom() || room == null) {
            return;
        }
        FinLog.e(TAG, "onExceptionalQuit() roomId = " + room.getRoomId());
        // The quit goes out with a null callback, so nothing waits for the server, and local state
        // is released straight after.
        RongMediaSignalClient.getInstance().quit(room.getRoomId(), null);
        releaseRoom();
        // Listeners get onLeaveRoom only on this path; quitRoom reports through its own callback
        // instead.
        tell(new Event() {
            @Override
            public void tell(RongRTCEventsListener listener) {
                listener.onLeaveRoom();
            }
        });
    }

    /**
     * A change of the IM connection: the media connection reconnects when the network changed.
     */
    public void onIMConnectChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        // The status value is not examined; the network is read fresh and passed on, so the client
        // sees the state at the time of this call.
        RongRTCPubSubClient.getInstance().onNetStateChanged(currentNetState());
    }

    private NetState currentNetState() {
        // No active network, or one that is not connected, gives NONE. TYPE_WIFI gives WIFI, and
        // every other connected type is reported as MOBILE.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetState.NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetState.WIFI : NetState.MOBILE;
    }

    /**
     * A message of an RTC room: resource and user-state messages of the current room change its
     * remote users; other messages of the room go to the listeners as they are.
     */
    public void onReceivedMessage(final Message message) {
        RongRTCRoom room = getRongRTCRoom();
        // Messages are matched on target id. Anything for another room, or anything that arrives
        // while no room is set, is dropped, including types that would otherwise reach listeners.
        if (room == null || !room.getRoomId().equals(message.getTargetId())) {
            FinLog.i(TAG, "onReceivedMessage() not for the current room: " + message.getTargetId());
            return;
        }
        MessageContent content = message.getContent();
        String senderId = message.getSenderUserId();
        // User-state and resource messages change the room model here; only other content types
        // are forwarded unchanged.
        if (content instanceof RoomUserStateMessage) {
            // One message can carry several user states; they are handled one at a time in list
            // order.
            for (UserState userState : ((RoomUserStateMessage) content).getUserStates()) {
                onUserState(room, userState);
            }
        } else if (content instanceof PublishResourceMessage) {
            onPublished(room, senderId, ((PublishResourceMessage) content).getPublishResource());
        } else if (content instanceof UnPublishResourceMessage) {
            onUnpublished(room, senderId, ((UnPublishResourceMessage) content).getUnPublishResource());
        } else if (content instanceof ModifyResourceMessage) {
            onModified(room, senderId, ((ModifyResourceMessage) content).getModifyResource());
        } else {
            tell(new Event() {
                @Override
                public void tell(RongRTCEventsListener listener) {
                    listener.onReceiveMessage(message);
                }
            });
        }
    }

    private void onUserState(RongRTCRoom room, UserState userState) {
        String id = userState.getUserId();
        // Skips entries with no id and entries about the local user, whose own state is kept by
        // joinRoom and releaseRoom.
        if (TextUtils.isEmpty(id) || id.equals(getUserId())) {
            return;
        }
        if (userState.getState() == UserState.State.JOIN) {
            // A JOIN for a user already in the room adds nothing and sends no onUserJoined, so
            // repeated JOINs are reported once.
            if (room.getRemoteUser(id) == null) {
                final RongRTCRemoteUser user = new RongRTCRemoteUser(id, null);
                room.addRemoteUser(user);
                tell(new Event() {
                    @Override
                    public void tell(RongRTCEventsListener listener) {
                        listener.onUserJoined(user);
                    }
                });
            }
        } else if (userState.getState() == UserState.State.LEFT || userState.getState() == UserState.State.OFFLINE) {
            // Null means the user was unknown or already removed; in that case there is no release
            // and no event.
            final RongRTCRemoteUser user = room.removeRemoteUser(id);
            if (user == null) {
                return;
            }
            // The user's resources are released before listeners are told, so the object they
            // receive has already been released.
            user.release();
            // The publish/subscribe client is told once for each user actually removed.
            RongRTCPubSubClient.getInstance().userLeft();
            // Captured as final for the posted event: OFFLINE goes to onUserOffline and LEFT goes
            // to onUserLeft.
            final boolean offline = userState.getState() == UserState.State.OFFLINE;
            tell(new Event() {
                @Override
                public void tell(RongRTCEventsListener listener) {
                    if (offline) {
                        listener.onUserOffline(user);
                    } else {
                        listener.onUserLeft(user);
                    }
                }
            });
        }
    }

    /**
     * Get-or-create. A publish from a user whose JOIN never arrived adds that user silently,
     * without an onUserJoined event.
     */
    private RongRTCRemoteUser remoteUser(RongRTCRoom room, String senderId) {
        RongRTCRemoteUser user = room.getRemoteUser(senderId);
        if (user == null) {
            user = new RongRTCRemoteUser(senderId, null);
            room.addRemoteUser(user);
        }
        return user;
    }

    /**
     * Linear search that matches on both media type and id; TextUtils.equals treats two null ids
     * as equal. Audio and video that share one stream id stay separate streams.
     */
    private static RongRTCAVInputStream findStream(RongRTCRemoteUser user, MediaResourceInfo info) {
        for (RongRTCAVInputStream stream : user.getRemoteAVStreams()) {
            if (stream.getMediaType() == info.getType() && TextUtils.equals(stream.getMediaId(), info.getStreamId())) {
                return stream;
            }
        }
        return null;
    }

    private void onPublished(RongRTCRoom room, String senderId, List<MediaResourceInfo> infos) {
        // Ignores publishes from the local user, publishes with no sender, and publishes with no
        // resource list.
        if (TextUtils.isEmpty(senderId) || senderId.equals(getUserId()) || infos == null) {
            return;
        }
        final RongRTCRemoteUser user = remoteUser(room, senderId);
        final List<RongRTCAVInputStream> added = new ArrayList<>();
        for (MediaResourceInfo info : infos) {
            // APPLICATION resources never become streams, and a resource this user already has is
            // skipped, so a repeated publish adds no duplicate.
            if (info.getType() == MediaType.APPLICATION || findStream(user, info) != null) {
                continue;
            }
            // The stream starts with the resource state carried in the message.
            RongRTCAVInputStream stream = new RongRTCAVInputStream(info.getStreamId(), info.getType(), info.getUri(),
                    info.getTag(), senderId, info.getResourceState());
            user.addAVStream(stream);
            added.add(stream);
        }
        // No event is sent when every entry was skipped, for example a repeat publish of streams
        // already held.
        if (!added.isEmpty()) {
            tell(new Event() {
                @Override
                public void tell(RongRTCEventsListener listener) {
                    listener.onRemoteUserPublishResource(user, added);
                }
            });
        }
    }

    private void onUnpublished(RongRTCRoom room, String senderId, List<MediaResourceInfo> infos) {
        // Unlike onPublished, this does not create the user, so an unpublish from an unknown
        // sender is dropped.
        final RongRTCRemoteUser user = room.getRemoteUser(senderId);
        if (user == null || infos == null) {
            return;
        }
        final List<RongRTCAVInputStream> removed = new ArrayList<>();
        for (MediaResourceInfo info : infos) {
            RongRTCAVInputStream stream = findStream(user, info);
            if (stream != null) {
                // Removed from the user before release, so no later findStream can return a
                // released stream.
                user.removeAVStream(stream);
                stream.release();
                removed.add(stream);
            }
        }
        if (!removed.isEmpty()) {
            tell(new Event() {
                @Override
                public void tell(RongRTCEventsListener listener) {
                    listener.onRemoteUserUnPublishResource(user, removed);
                }
            });
        }
    }

    /**
     * Unknown senders and unknown streams are skipped; each matched stream gets its own event.
     */
    private void onModified(RongRTCRoom room, String senderId, List<MediaResourceInfo> infos) {
        final RongRTCRemoteUser user = room.getRemoteUser(senderId);
        if (user == null || infos == null) {
            return;
        }
        for (MediaResourceInfo info : infos) {
            final RongRTCAVInputStream stream = findStream(user, info);
            if (stream == null) {
                continue;
            }
            // The new state is stored before listeners run, so reading the stream inside the
            // callback gives the updated value.
            stream.setResourceState(info.getResourceState());
            // For video, enabled means the state is NORMAL; for audio, muted means it is not. For
            // example, an audio stream moving to any state other than NORMAL yields
            // onRemoteUserAudioStreamMute(user, stream, true).
            final boolean normal = info.getResourceState() == ResourceState.NORMAL;
            final boolean video = stream.getMediaType() == MediaType.VIDEO;
            tell(new Event() {
                @Override
                public void tell(RongRTCEventsListener listener) {
                    if (video) {
                        listener.onRemoteUserVideoStreamEnabled(user, stream, normal);
                    } else {
                        listener.onRemoteUserAudioStreamMute(user, stream, !normal);
                    }
                }
            });
        }
    }

    /**
     * A remote video track arrived on the connection: the remote stream of that user and tag gets it.
     */
    public void onVideoTrackAdd(final String userId, final String tag, MediaType mediaType, VideoTrack videoTrack) {
        RongRTCRoom room = getRongRTCRoom();
        // Tracks that arrive while no room is set are dropped and no event is sent.
        if (room == null) {
            return;
        }
        room.addRemoteVideo(userId, tag, mediaType, videoTrack);
        tell(new Event() {
            @Override
            public void tell(RongRTCEventsListener listener) {
                // The first argument joins user id and tag with an underscore: user "u1" with tag
                // "cam" gives "u1_cam".
                listener.onVideoTrackAdd(userId + "_" + tag, tag);
            }
        });
    }

    public void onFirstFrameDraw(final String userId, final String tag) {
        tell(new Event() {
            @Override
            public void tell(RongRTCEventsListener listener) {
                // Passes tag first and userId second, the reverse of this method's parameter
                // order.
                listener.onFirstFrameDraw(tag, userId);
            }
        });
    }

    /**
     * Changes the capture size; in a room the media server is told of the new resolution.
     */
    public void changeVideoSize(RongRTCConfig.RongRTCVideoProfile videoSize) {
        // The shared config object is changed in place, so the new size also applies to the next
        // join when not in a room.
        RongRTCConfig config = getRTCConfig();
        config.setVideoProfile(videoSize);
        config.setVideoWidth(videoSize.getVideoWidth());
        config.setVideoHeight(videoSize.getVideoHeight());
        config.setVideoFps(videoSize.getVideoFps());
        RongRTCUtils.VIDEOMODE = true;
        RongRTCRoom room = getRongRTCRoom();
        if (isInRoom() && room != null) {
            // Only while in a room is the running capture switched, the tiny track redone and the
            // server told; outside a room, only the config changes.
            RongRTCLocalSourceManager.getInstance().changeCaptureFormat(config.getVideoWidth(), config.getVideoHeight(), config.getVideoFps());
            RongRTCLocalSourceManager.getInstance().changeTinyVideoTrack();
            RongMediaSignalClient.getInstance().onResloutionChanged(room.getRoomId());
        }
    }

    public void registerEventsListener(RongRTCEventsListener listener) {
        // Null and duplicates (compared with equals) are ignored, so a listener registered twice
        // still hears each event once.
        if (listener != null && !eventsListeners.contains(listener)) {
            eventsListeners.add(listener);
        }
    }

    public void unRegisterEventListener(RongRTCEventsListener listener) {
        // Removing a listener that was never registered does nothing.
        eventsListeners.remove(listener);
    }

    public void registerStatusReportListener(RongRTCStatusReportListener listener) {
        // Status reports do not go through this class: their listeners are held by
        // StatusReportParser, not in eventsListeners.
        StatusReportParser.registerStatusReportListener(listener);
    }

    public void unRegisterStatusReportListener(RongRTCStatusReportListener listener) {
        StatusReportParser.unRegisterStatusReportListener(listener);
    }

    public void registerVideoFrameListener(RongRTCVideoFrameListener listener) {
        // Follows the same null and duplicate rules as registerEventsListener.
        if (listener != null && !videoFrameListeners.contains(listener)) {
            videoFrameListeners.add(listener);
        }
    }

    public void unRegisterVideoFrameListener(RongRTCVideoFrameListener listener) {
        videoFrameListeners.remove(listener);
    }

    private void tell(final Event event) {
        // Posts one Runnable per event, and the listener list is walked when it runs, not when it
        // is posted. A listener added in between still receives the event, and one removed in
        // between does not.
        getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                for (RongRTCEventsListener listener : eventsListeners) {
                    event.tell(listener);
                }
            }
        });
    }
}

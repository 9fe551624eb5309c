/*
 * Publishes local audio and video streams to an RTC room and subscribes to remote ones, all
 * through the single RongRTCConnectionClient that init creates. Each public operation checks that
 * the user is in the room, builds a Task and hands it to MediaServerRTCManager.offerTask. The task
 * changes the local media streams or the input stream states, then runs an SDP exchange on the
 * connection; each task signals the end of its work with taskDone. Publish and unpublish then
 * write the resulting resource list as room data through IMLibRTCClient, and modifyResource does
 * the same write directly without an exchange. ICE disconnects and network changes queue a
 * reconnect that repeats the exchange until it succeeds or the connection or network is gone.
 */
package cn.rongcloud.rtc.stream;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import cn.rongcloud.rtc.CenterManager;
import cn.rongcloud.rtc.RTCErrorCode;
import cn.rongcloud.rtc.callback.RongRTCResultCallBack;
import cn.rongcloud.rtc.callback.RongRTCResultUICallBack;
import cn.rongcloud.rtc.core.IceCandidate;
import cn.rongcloud.rtc.core.MediaStream;
import cn.rongcloud.rtc.core.StatsReport;
import cn.rongcloud.rtc.core.VideoRenderer;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.engine.connection.RongRTCConnectionEvents;
import cn.rongcloud.rtc.engine.view.RongRTCVideoView;
import cn.rongcloud.rtc.media.NetState;
import cn.rongcloud.rtc.media.RongMediaSignalClient;
import cn.rongcloud.rtc.media.RongRTCConnectionClient;
import cn.rongcloud.rtc.media.sdp.MediaServerRTCManager;
import cn.rongcloud.rtc.media.sdp.Task;
import cn.rongcloud.rtc.proxy.message.ModifyResourceMessage;
import cn.rongcloud.rtc.proxy.message.PublishResourceMessage;
import cn.rongcloud.rtc.proxy.message.UnPublishResourceMessage;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.stream.local.RongRTCAVOutputStream;
import cn.rongcloud.rtc.stream.local.RongRTCCapture;
import cn.rongcloud.rtc.stream.local.RongRTCLocalSourceManager;
import cn.rongcloud.rtc.stream.remote.RongRTCAVInputStream;
import cn.rongcloud.rtc.user.RongRTCLocalUser;
import cn.rongcloud.rtc.utils.FinLog;

import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * RTC 发布订阅客户端
 * 负责本地媒体资源的发布与远端媒体资源的订阅
 */
public class RongRTCPubSubClient {
    private static final String TAG = "RongRTCPubSubClient";

    private static RongRTCPubSubClient instance;

    /**
     * Creates the shared instance on first use. The second null check inside the class lock stops
     * two threads that both saw null from each creating an instance.
     */
    public static RongRTCPubSubClient getInstance() {
        if (instance == null) {
            synchronized (RongRTCPubSubClient.class) {
                if (instance == null) {
                    instance = new RongRTCPubSubClient();
                }
            }
        }
        return instance;
    }

    /**
     * Key under which publish, unpublish and modify store the JSON array of resource descriptions
     * in the room data.
     */
    private static String PUBLISH_RESOURCE_DATA_KEY = "uris";

    /**
     * Set by init. Every operation except publishResource checks it for null and reports
     * RongRTCCodeRTCConnectionIsNull, so init has to run before the others.
     */
    private RongRTCConnectionClient rongRTCConnectionClient;
    /**
     * When true, publishing the main video also adds the tiny stream to the connection, if one
     * exists. Set through setSupportTinyStream.
     */
    private boolean isSupportTinyStream = false;
    /**
     * Last state passed to onNetStateChanged. The next call compares against it so that a
     * reconnect starts only on a real change.
     */
    private NetState netState;
    private RongRTCVideoView localViewView;
    /**
     * Required by initLocalUserMedia, which throws a RuntimeException if publish or modify
     * completes before setLocalUser has been called.
     */
    private RongRTCLocalUser localUser;
    private String userId;
    /**
     * Used as the room for publish and unpublish data writes. modifyResource reads the room id
     * from CenterManager instead.
     */
    private String roomId;
    /**
     * Set to true only for the duration of release's close call. Reconnect and userLeft tasks that
     * run during that window finish immediately without exchanging SDP.
     */
    private boolean isClosing = false;

    private boolean isIceConnected = false;

    private RongRTCPubSubClient() {
    }

    /**
     * Creates the connection client for this user. Only two events act: an ICE disconnect queues a
     * reconnect, and a new remote video track is passed to CenterManager. All other events are
     * ignored.
     */
    public void init(String userId) {
        this.userId = userId;
        rongRTCConnectionClient = new RongRTCConnectionClient(userId, new RongRTCConnectionEvents() {
            @Override
            public void onIceCandidate(String userID, IceCandidate candidate) {

            }

            @Override
            public void onIceCandidatesRemoved(String userID, IceCandidate[] candidates) {

            }

            @Override
            public void onIceConnected(String userID) {

            }

            @Override
            public void onIceDisconnected(String userID) {
                // The reconnect does not run inside the callback. It is queued as a task like any
                // other operation.
                startReconnected();
            }

            @Override
            public void onRongRTCConnectionClosed(String userID) {

            }

            @Override
            public void onRongRTCConnectionStatsReady(String userID, StatsReport[] reports) {

            }

            @Override
            public void onRongRTCConnectionError(String userID, String description) {

            }


            @Override
            public void onVideoTackAdded(String userID, String tag, MediaType mediaType, VideoTrack videoTrack) {
                FinLog.i(TAG, "onVideoTackAdded() userID: " + userID + " tag:  tag: " + mediaType + " videoTrack: " + videoTrack);
                // Forwards the sender id, stream tag, media type and track so that CenterManager
                // can route the track for rendering.
                CenterManager.getInstance().onVideoTrackAdd(userID, tag, mediaType, videoTrack);
            }
        });
    }

    /**
     * Puts each resource's JSON object into one JSON array and returns its text. For example, two
     * resources give a two-element array string. An empty list gives an empty array, and a null
     * list returns the initial empty string unchanged.
     */
    private String parsePublishData(List<MediaResourceInfo> mediaResourceInfoList) {
        String publish = "";
        JSONArray jsonArray;
        if (mediaResourceInfoList != null) {
            jsonArray = new JSONArray();
            for (MediaResourceInfo mediaResourceInfo : mediaResourceInfoList) {
                jsonArray.put(mediaResourceInfo.getJsonObject());
            }
            publish = jsonArray.toString();
        }
        return publish;
    }

    /**
     * Validates the request on the caller's thread, then queues a task. The task attaches the
     * tracks and streams, exchanges SDP and writes the published resource list to the room. The
     * callback fires only after that write succeeds or a step fails.
     */
    public void publishResource(final List<RongRTCAVOutputStream> localAvStreams, final RongRTCResultUICallBack callBack) {
        if (!CenterManager.getInstance().isInRoom()) {
            callBack.onFailed(RTCErrorCode.RongRTCCodeNotInRoom);
            return;
        }
        if (localAvStreams == null || localAvStreams.size() == 0) {
            if (callBack != null) {
                callBack.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            }
            return;
        }
        // Allows at most two streams, and a pair only if the media types differ. One audio plus
        // one video passes; two video streams, or any three streams, fail with a parameter error.
        if (localAvStreams.size() > 2 || (localAvStreams.size() == 2 && localAvStreams.get(0).getMediaType() == localAvStreams.get(1).getMediaType())) {
            if (callBack != null) {
                callBack.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            }
            return;
        }
        // The steps in this task must run in order: streams are added to the connection first, the
        // exchange then negotiates them, and only a successful exchange leads to the room data
        // write.
        Task publishTask = new Task() {
            @Override
            public void run() {
                FinLog.i(TAG, "publishResource()");
                MediaStream mediaStream = RongRTCLocalSourceManager.getInstance().getMediaStream();
                MediaStream tinyStream = RongRTCLocalSourceManager.getInstance().getTinyMediaStream();
                // With no main media stream the task reports failure and ends here.
                if (mediaStream==null){
                    callBack.onFailed(RTCErrorCode.UNKNOWN_ERROR);
                    taskDone();
                    return;
                }
                for (RongRTCAVOutputStream localAvStream : localAvStreams) {
                    // Streams tagged "RongCloudRTC" and all non-video streams take this branch.
                    // Only a video stream with a different tag goes to the custom-stream path
                    // below. A non-video stream with another tag matches neither inner case, so
                    // nothing is added for it.
                    if ("RongCloudRTC".equals(localAvStream.getTag())
                            || localAvStream.getMediaType() != MediaType.VIDEO) {
                        if (localAvStream.getMediaType() == MediaType.AUDIO
                                && "RongCloudRTC".equals(localAvStream.getTag())) {
                            // The audio track is only attached to the main stream here. The main
                            // stream itself is added to the connection only in the video branch.
                            mediaStream.addTrack(RongRTCLocalSourceManager.getInstance().getAudioTrack());
                        } else if (localAvStream.getMediaType() == MediaType.VIDEO
                                && "RongCloudRTC".equals(localAvStream.getTag())) {
                            mediaStream.addTrack(RongRTCLocalSourceManager.getInstance().getVideoTrack());
                            // A false result from addStream is reported as
                            // RongRTCCodeRTCConnectionIsNull, and the task ends before any SDP
                            // exchange.
                            if (!rongRTCConnectionClient.addStream(mediaStream)) {
                                callBack.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
                                taskDone();
                                return;
                            }
                            // The tiny video track goes into the tiny stream whenever that stream
                            // exists. The tiny stream is added to the connection only when
                            // tiny-stream support is on.
                            if (tinyStream != null) {
                                tinyStream.addTrack(RongRTCLocalSourceManager.getInstance().getTinyVideoTrack());
                            }
                            if (isSupportTinyStream && tinyStream != null) {
                                if (!rongRTCConnectionClient.addStream(tinyStream)) {
                                    callBack.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
                                    taskDone();
                                    return;
                                }
                            }
                        }
                    } else {
                        // Looks up the media stream backing this custom output stream. The count
                        // limit below is checked before that stream's null check, so it applies
                        // even when no stream is found.
                        MediaStream stream = RongRTCLocalSourceManager.getInstance().getCustomMediaStream(localAvStream);
                        // The publish fails once the published count has reached the server
                        // maximum. With a maximum of 4, a fifth custom stream is rejected.
                        if (rongRTCConnectionClient.getPublishedStreamSize() >= RongMediaSignalClient.getInstance().getMaxStreamCount()) {
                            callBack.onFailed(RTCErrorCode.RongRTCCodePublishStreamsHasReachedMaxCount);
                            taskDone();
                            return;
                        }
                        if (stream != null) {
                            if (!rongRTCConnectionClient.addStream(stream)) {
                                callBack.onFailed(RTCErrorCode.RongRTCCodeSessionDegotiateSetRemoteError);
                                taskDone();
                                return;
                            }
                        }
                    }
                }
                // Runs once every requested stream has been attached. On success the callback
                // receives the list of resources that the exchange reports as published.
                rongRTCConnectionClient.exchangeRemoteSDP(new RongRTCConnectionClient.ExchangeSDPCallBack() {
                    @Override
                    public void onSuccess(List<MediaResourceInfo> publishMediaInfoList) {
                        FinLog.i(TAG, "exchangeRemoteSDP success");
                        // Runs before the list is serialized and encoded. This way the stream ids,
                        // URIs and resource states it sets on the info objects and local streams
                        // are already in place.
                        initLocalUserMedia(publishMediaInfoList);
                        String publish = parsePublishData(publishMediaInfoList);
                        PublishResourceMessage publishResourceMessage = new PublishResourceMessage(publishMediaInfoList);
                        String messageContent = new String(publishResourceMessage.encode());
                        FinLog.i(TAG, "publish = " + publish);
                        // Stores the JSON text under the "uris" key and sends the encoded
                        // PublishResourceMessage with it. The user callback succeeds only after
                        // this write succeeds.
                        IMLibRTCClient.getInstance().rtcPutInnerDatum(roomId, 2, PUBLISH_RESOURCE_DATA_KEY, publish, "RCRTC:PublishResource", messageContent, new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                callBack.onSuccess();
                                taskDone();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                // Any IM failure is reported as RongRTCCodeIMError; the IM error
                                // code itself is not passed on.
                                callBack.onFailed(RTCErrorCode.RongRTCCodeIMError);
                                taskDone();
                            }
                        });
                    }

                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        FinLog.e(TAG, "setRTCUserData onFailed errorCode: " + errorCode);
                        callBack.onFailed(errorCode);
                        taskDone();
                    }
                });
            }
        };
        MediaServerRTCManager.getInstance().offerTask(publishTask);
    }

    /**
     * Removes the requested tracks from the local main stream, re-exchanges SDP and then writes
     * the new resource list to the room. Unlike publish, it places no limit on how many streams or
     * which type combinations are passed.
     */
    public void unPublishResource(final List<RongRTCAVOutputStream> localAvStreams, final RongRTCResultUICallBack callBack) {
        FinLog.i(TAG, "unPublishResource()");
        if (!CenterManager.getInstance().isInRoom()) {
            callBack.onFailed(RTCErrorCode.RongRTCCodeNotInRoom);
            return;
        }
        if (localAvStreams == null || localAvStreams.size() == 0) {
            if (callBack != null) {
                callBack.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            }
            return;
        }
        Task unPublishResource = new Task() {
            @Override
            public void run() {
                if (rongRTCConnectionClient == null) {
                    callBack.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
                    taskDone();
                    return;
                }
                MediaStream mediaStream = RongRTCLocalSourceManager.getInstance().getMediaStream();
                MediaStream tinyMediaStream = RongRTCLocalSourceManager.getInstance().getTinyMediaStream();
                for (RongRTCAVOutputStream localAvStream : localAvStreams) {
                    // For video, only the first video track of the main stream is removed, along
                    // with the tiny stream from the connection; the main stream stays attached.
                    // Audio removes only the first audio track. Other media types change nothing.
                    if (localAvStream.getMediaType() == MediaType.VIDEO) {
                        if (mediaStream.videoTracks != null && mediaStream.videoTracks.size() > 0) {
                            mediaStream.removeTrack(mediaStream.videoTracks.get(0));
                        }
                        if (rongRTCConnectionClient != null) { // 从连接中移除小流
                            // A false result from removeStream ends the task with
                            // RongRTCCodeRTCConnectionIsNull before any exchange or room write.
                            if (!rongRTCConnectionClient.removeStream(tinyMediaStream)) {
                                callBack.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
                                taskDone();
                                return;
                            }
                        }
                    } else if (localAvStream.getMediaType() == MediaType.AUDIO) {
                        if (mediaStream.audioTracks != null && mediaStream.audioTracks.size() > 0) {
                            mediaStream.removeTrack(mediaStream.audioTracks.get(0));
                        }
                    }
                }


                // The unpublish message lists exactly the streams the caller asked to remove. The
                // room data written afterwards holds the list returned by the exchange.
                final List<MediaResourceInfo> unPublishResourceList = new ArrayList<>();
                for (RongRTCAVOutputStream localStream : localAvStreams) {
                    unPublishResourceList.add(new MediaResourceInfo(localStream));
                }
                rongRTCConnectionClient.exchangeRemoteSDP(new RongRTCConnectionClient.ExchangeSDPCallBack() {
                    @Override
                    public void onSuccess(List<MediaResourceInfo> mediaResourceInfos) {
                        // The list returned by the exchange is serialized into the data stored
                        // under the "uris" key. A null list leaves an empty string.
                        String publish = parsePublishData(mediaResourceInfos);
                        UnPublishResourceMessage unPublishResourceMessage = new UnPublishResourceMessage(unPublishResourceList);
                        String messageContent = new String(unPublishResourceMessage.encode());
                        IMLibRTCClient.getInstance().rtcPutInnerDatum(roomId, 1, PUBLISH_RESOURCE_DATA_KEY, publish, "RCRTC:UnpublishResource", messageContent, new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                callBack.onSuccess();
                                taskDone();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                callBack.onFailed(RTCErrorCode.RongRTCCodeIMError);
                                taskDone();
                            }
                        });
                    }

                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        FinLog.e(TAG, "setRTCUserData onFailed errorCode: " + errorCode);
                        callBack.onFailed(errorCode);
                        taskDone();
                    }
                });
            }
        };
        MediaServerRTCManager.getInstance().offerTask(unPublishResource);
    }

    /**
     * Moves each input stream through the states INIT, SUBSCRIBING and SUBSCRIBED, or back to INIT
     * on failure. The list is not passed to the exchange; it only drives these state changes and
     * the logging.
     */
    public void subscribeResources(final List<RongRTCAVInputStream> inputStreams, final RongRTCResultUICallBack callBack) {
        if (!CenterManager.getInstance().isInRoom()) {
            callBack.onFailed(RTCErrorCode.RongRTCCodeNotInRoom);
            return;
        }
        if (inputStreams == null || inputStreams.size() == 0) {
            if (callBack != null) {
                callBack.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            }
            return;
        }
        Task subscribeTask = new Task() {
            @Override
            public void run() {
                // Start time, used when the exchange finishes to log how long the subscribe took.
                final long currentTime = System.currentTimeMillis();
                FinLog.i(TAG, "subscribeResources() run");
                if (rongRTCConnectionClient == null) {
                    if (callBack != null) {
                        callBack.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
                    }
                    taskDone();
                    return;
                }
                for (RongRTCAVInputStream inputStream : inputStreams) {
                    // Only streams still in INIT are marked SUBSCRIBING. A stream that is already
                    // subscribed keeps its state, so the success and failure handlers below leave
                    // it alone.
                    if (inputStream.getAVInputStreamState().equals(RongRTCAVInputStreamState.INIT)) {
                        inputStream.setAVInputStreamState(RongRTCAVInputStreamState.SUBSCRIBING);
                    }
                    FinLog.i(TAG, "subscribeResources() inputStream.getMediaUrl(): " + inputStream.getMediaUrl() + " type: " + inputStream.getMediaType());
                }
                rongRTCConnectionClient.exchangeRemoteSDP(new RongRTCConnectionClient.ExchangeSDPCallBack() {
                    @Override
                    public void onSuccess(List<MediaResourceInfo> mediaResourceInfos) {
                        long endTime = System.currentTimeMillis();
                        FinLog.i(TAG, "subscribeResources onSuccess() costTime = " + (endTime - currentTime));
                        for (RongRTCAVInputStream inputStream : inputStreams) {
                            if (inputStream.getAVInputStreamState().equals(RongRTCAVInputStreamState.SUBSCRIBING)) {
                                inputStream.setAVInputStreamState(RongRTCAVInputStreamState.SUBSCRIBED);
                            }
                        }
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                        taskDone();
                    }

                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        FinLog.e(TAG, "subscribeResources onFailed() errorCode: " + errorCode);
                        for (RongRTCAVInputStream inputStream : inputStreams) {
                            if (inputStream.getAVInputStreamState().equals(RongRTCAVInputStreamState.SUBSCRIBING)) {
                                inputStream.setAVInputStreamState(RongRTCAVInputStreamState.INIT);
                            }
                        }
                        if (callBack != null) {
                            // Every exchange failure reaches the caller as UNKNOWN_ERROR. The real
                            // code appears only in the log line.
                            callBack.onFailed(RTCErrorCode.UNKNOWN_ERROR);
                        }
                        taskDone();
                    }
                });
            }
        };
        MediaServerRTCManager.getInstance().offerTask(subscribeTask);

    }

    /**
     * Mirrors subscribeResources with the states SUBSCRIBED, UNSUBSCRIBING and then INIT on
     * success, or back to SUBSCRIBED on failure. Streams in any other state are left untouched.
     */
    public void unSubscribeResources(final List<RongRTCAVInputStream> inputStreams, final RongRTCResultUICallBack callBack) {
        if (!CenterManager.getInstance().isInRoom()) {
            callBack.onFailed(RTCErrorCode.RongRTCCodeNotInRoom);
            return;
        }
        if (inputStreams == null || inputStreams.size() == 0) {
            if (callBack != null) {
                callBack.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            }
            return;
        }
        Task unSubscribeResources = new Task() {
            @Override
            public void run() {
                FinLog.i(TAG, "unSubscribeResources run()");
                if (rongRTCConnectionClient == null) {
                    callBack.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
                    taskDone();
                    return;
                }
                for (RongRTCAVInputStream inputStream : inputStreams) {
                    if (inputStream.getAVInputStreamState().equals(RongRTCAVInputStreamState.SUBSCRIBED)) {
                        inputStream.setAVInputStreamState(RongRTCAVInputStreamState.UNSUBSCRIBING);
                    }
                }
                rongRTCConnectionClient.exchangeRemoteSDP(new RongRTCConnectionClient.ExchangeSDPCallBack() {
                    @Override
                    public void onSuccess(List<MediaResourceInfo> mediaResourceInfos) {
                        for (RongRTCAVInputStream inputStream : inputStreams) {
                            if (inputStream.getAVInputStreamState().equals(RongRTCAVInputStreamState.UNSUBSCRIBING)) {
                                inputStream.setAVInputStreamState(RongRTCAVInputStreamState.INIT);
                            }
                        }
                        callBack.onSuccess();
                        taskDone();
                    }

                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        for (RongRTCAVInputStream inputStream : inputStreams) {
                            if (inputStream.getAVInputStreamState().equals(RongRTCAVInputStreamState.UNSUBSCRIBING)) {
                                inputStream.setAVInputStreamState(RongRTCAVInputStreamState.SUBSCRIBED);
                            }
                        }
                        callBack.onFailed(errorCode);
                        FinLog.e(TAG, "unSubscribeResources onFailed() errorCode: " + errorCode);
                        taskDone();
                    }
                });
            }
        };
        MediaServerRTCManager.getInstance().offerTask(unSubscribeResources);
    }

    /**
     * Runs on the caller's thread, not as a queued task, and does no SDP exchange. It stores the
     * full resource list as room data and sends only the changed resources in the
     * ModifyResourceMessage. If the room id is empty, nothing is written and the callback is never
     * called.
     */
    public void modifyResource(List<MediaResourceInfo> mediaResourceInfoList, List<MediaResourceInfo> modifyResourceList, final RongRTCResultCallBack callback) {
        if (!CenterManager.getInstance().isInRoom()) {
            callback.onFailed(RTCErrorCode.RongRTCCodeNotInRoom);
            return;
        }
        String publish = parsePublishData(mediaResourceInfoList);
        FinLog.i(TAG, "setRTCUserData publish " + publish);
        // Updates the local output streams and the resource states before the data is written. It
        // throws if setLocalUser was never called.
        initLocalUserMedia(mediaResourceInfoList);
        String roomId = CenterManager.getInstance().getRongRTCRoom().getRoomId();
        if (!TextUtils.isEmpty(roomId)) {
            ModifyResourceMessage modifyResourceMessage = new ModifyResourceMessage(modifyResourceList);
            IMLibRTCClient.getInstance().rtcPutInnerDatum(roomId, 1, PUBLISH_RESOURCE_DATA_KEY, publish, "RCRTC:ModifyResource", new String(modifyResourceMessage.encode()), new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    if (callback != null) {
                        // Converts the IM error's integer value to an RTCErrorCode through
                        // RTCErrorCode.valueOf, so the caller sees a mapped code rather than a
                        // generic IM error.
                        callback.onFailed(RTCErrorCode.valueOf(errorCode.getValue()));
                    }
                }
            });
        }
    }


    /**
     * Cleared when a reconnect task starts and set once a reconnect exchange succeeds.
     */
    private boolean isConnected;

    /**
     * Queues a task that calls the boolean form of exchangeRemoteSDP with true. ReconnectCallBack
     * keeps that same task open across retries.
     */
    private void startReconnected() {
        FinLog.i(TAG, "startReconnected()");
        Task reconnectTask = new Task() {
            @Override
            public void run() {
                isConnected = false;
                // A reconnect is skipped when there is no connection yet, or while release is
                // closing it.
                if (rongRTCConnectionClient == null || isClosing) {
                    taskDone();
                    return;
                }
                rongRTCConnectionClient.exchangeRemoteSDP(true, new ReconnectCallBack(this));
            }
        };
        MediaServerRTCManager.getInstance().offerTask(reconnectTask);
    }

    /**
     * Queues one more SDP exchange on the existing connection. The task simply finishes whether
     * the exchange succeeds or fails, and nothing is reported to any caller.
     */
    public void userLeft() {
        FinLog.i(TAG, "userLeft");
        Task userLeftTask = new Task() {
            @Override
            public void run() {
                if (rongRTCConnectionClient == null || isClosing) {
                    taskDone();
                    return;
                }
                rongRTCConnectionClient.exchangeRemoteSDP(new RongRTCConnectionClient.ExchangeSDPCallBack() {
                    @Override
                    public void onSuccess(List<MediaResourceInfo> mediaResourceInfos) {
                        taskDone();
                    }

                    @Override
                    public void onFailed(RTCErrorCode errorCode) {
                        taskDone();
                    }
                });
            }
        };
        MediaServerRTCManager.getInstance().offerTask(userLeftTask);
    }

    /**
     * Holds the reconnect task so it can call taskDone once retrying stops. Each failure retries
     * at once with this same callback while the client exists, the connection is available and a
     * network is up. Success or any of those checks failing ends the task.
     */
    private class ReconnectCallBack implements RongRTCConnectionClient.ExchangeSDPCallBack {
        private Task task;

        public ReconnectCallBack(Task task) {
            this.task = task;
        }

        @Override
        public void onSuccess(List<MediaResourceInfo> mediaResourceInfos) {
            FinLog.i(TAG, "reconnect success()");
            isConnected = true;
            task.taskDone();
        }

        @Override
        public void onFailed(RTCErrorCode errorCode) {
            FinLog.i(TAG, "reconnect errorCode: " + errorCode);
            if (rongRTCConnectionClient == null || !rongRTCConnectionClient.isConnectionAvailable()
                    || !isNetWorkAvailable()) {
                task.taskDone();
                return;
            }
            rongRTCConnectionClient.exchangeRemoteSDP(true, this);
        }
    }

    /**
     * Reports whether the device's active network is connected. With no active network it returns
     * false.
     */
    private boolean isNetWorkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) CenterManager.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetInfo != null ? activeNetInfo.isConnected() : false;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setLocalUser(RongRTCLocalUser localUser) {
        this.localUser = localUser;
    }

    /**
     * For each resource in the list, finds the local output streams with the same media type and
     * tag. Each match receives the stream id and URI, and both the resource and the stream get a
     * resource state from the capture mute flags. For example, a VIDEO resource while video
     * capture is muted becomes DISABLED on both; unmuted gives NORMAL. Resources with no matching
     * local stream are left unchanged.
     */
    private void initLocalUserMedia(List<MediaResourceInfo> mediaResourceInfoList) {
        if (localUser == null) {
            throw new RuntimeException("initLocalUserMedia() local User is null !");
        }
        for (MediaResourceInfo info : mediaResourceInfoList) {
            for (RongRTCAVOutputStream outputStream : localUser.getLocalAvStreams()) {
                if (info.getType() == outputStream.getMediaType() && info.getTag().equals(outputStream.getTag())) {
                    outputStream.setMediaId(info.getStreamId());
                    outputStream.setMediaType(info.getType());
                    outputStream.setMediaUrl(info.getUri());
                    if (info.getType().equals(MediaType.VIDEO)) {
                        if (RongRTCCapture.getInstance().isMuteVideo()) {
                            info.setResourceState(ResourceState.DISABLED);
                            outputStream.setResourceState(ResourceState.DISABLED);
                        } else {
                            info.setResourceState(ResourceState.NORMAL);
                            outputStream.setResourceState(ResourceState.NORMAL);
                        }
                    }
                    if (info.getType().equals(MediaType.AUDIO)) {
                        if (RongRTCCapture.getInstance().isMuteAudio()) {
                            info.setResourceState(ResourceState.DISABLED);
                            outputStream.setResourceState(ResourceState.DISABLED);
                        } else {
                            info.setResourceState(ResourceState.NORMAL);
                            outputStream.setResourceState(ResourceState.NORMAL);
                        }
                    }
                }
            }
        }
    }

    /**
     * Closes the connection while isClosing is held true, then clears the flag once close returns.
     * The client reference is kept, so tasks queued after release still use the closed client.
     */
    public void release() {
        if (!isClosing) {
            FinLog.i(TAG, "release rongRTCConnectionClient start");
            if (rongRTCConnectionClient != null) {
                isClosing = true;
                rongRTCConnectionClient.close();
            }
            isClosing = false;
            FinLog.i(TAG, "release rongRTCConnectionClient end");
        }


    }

    public void setSupportTinyStream(boolean supportTinyStream) {
        this.isSupportTinyStream = supportTinyStream;
    }

    /**
     * Starts a reconnect only when the state differs from the last one, is not NONE, the client
     * exists and the user is in the room. The state is recorded in every case. So a change to NONE
     * only stores NONE, and the next non-NONE state then counts as a change and reconnects.
     */
    public void onNetStateChanged(NetState state) {
        FinLog.i(TAG, "onNetStateChanged state = " + state);
        if (netState != state && state != NetState.NONE && rongRTCConnectionClient != null && CenterManager.getInstance().isInRoom()) {
            startReconnected();
        }
        netState = state;
    }

    public NetState getNetState() {
        return netState;
    }

    /**
     * Passes the track and renderer to the connection client. It does nothing before init has
     * created that client.
     */
    public void renderVideoTrack(VideoTrack videoTrack, VideoRenderer videoRenderer) {
        if (rongRTCConnectionClient != null) {
            rongRTCConnectionClient.renderVideoTrack(videoTrack, videoRenderer);
        }
    }
}

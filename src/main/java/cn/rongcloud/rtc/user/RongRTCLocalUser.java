/*
 * Models the local participant in one room. It keeps the list of outgoing audio/video streams,
 * seeded with a default camera stream and a default microphone stream, and forwards publish and
 * unpublish requests for them to the RongRTCPubSubClient singleton. Room attributes are read,
 * written and deleted through IMLibRTCClient using the room id given at construction, and IM
 * errors are reported as RongRTCCodeIMError. release returns the stream list to just the two
 * defaults, so the user can publish again afterwards.
 */
package cn.rongcloud.rtc.user;

import android.util.Log;

import cn.rongcloud.rtc.RTCErrorCode;
import cn.rongcloud.rtc.callback.RongRTCResultCallBack;
import cn.rongcloud.rtc.callback.RongRTCResultUICallBack;
import cn.rongcloud.rtc.callback.RongRTCUsersResultCallBack;
import cn.rongcloud.rtc.stream.MediaType;
import cn.rongcloud.rtc.stream.RongRTCPubSubClient;
import cn.rongcloud.rtc.stream.local.RongRTCAVOutputStream;
import cn.rongcloud.rtc.stream.local.RongRTCCapture;
import cn.rongcloud.rtc.utils.FinLog;

import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Local End Users: Logging in or joining a conference
 */
public class RongRTCLocalUser extends RongRTCUser {
    private static final String TAG = "RongRTCLocalUser";
    /**
     * Room id passed to every attribute call. It is set only in the constructor.
     */
    private String roomId;
    // List of audio and video streams
    private List<RongRTCAVOutputStream> localAvStreams;

    private RongRTCAVOutputStream defaultVideoStream;
    private RongRTCAVOutputStream defaultAudioStream;

    public RongRTCLocalUser(String roomId, String userId, String extra) {
        super(userId, extra);
        this.roomId = roomId;
        localAvStreams = new ArrayList<>();
        //Add the default audio/video
        defaultVideoStream = RongRTCCapture.getInstance();
        defaultAudioStream = new RongRTCAVOutputStream(MediaType.AUDIO, "RongCloudRTC");
        defaultVideoStream.setMediaType(MediaType.VIDEO);
        localAvStreams.add(defaultVideoStream);
        localAvStreams.add(defaultAudioStream);
    }

    @Override
    public void release() {
        Log.i(TAG, "release()");
        // Releases every stream, defaults included, then rebuilds the list with only the two
        // defaults. Streams added by publishAVStream are dropped.
        for (RongRTCAVOutputStream rongRTCAVOutputStream : localAvStreams) {
            rongRTCAVOutputStream.release();
        }
        localAvStreams.clear();
        localAvStreams.add(defaultVideoStream);
        localAvStreams.add(defaultAudioStream);
    }

    // Gets the local AV stream information
    public List<RongRTCAVOutputStream> getLocalAvStreams() {
        // Returns the live list itself, so changes the caller makes affect what
        // publishDefaultAVStream sends.
        return localAvStreams;
    }

    public boolean contains(RongRTCAVOutputStream rongRTCAVOutputStream) {
        boolean contains = false;
        for (RongRTCAVOutputStream stream : localAvStreams) {
            // Matches by media id only and ignores media type. An empty list gives false.
            if (rongRTCAVOutputStream.getMediaId().equals(stream.getMediaId())) {
                contains = true;
                break;
            }
        }

        return contains;
    }

    public void publishDefaultAVStream(RongRTCResultUICallBack rongRTCResultUICallBack) {
        FinLog.i(TAG, "publishDefaultAVStream()");
        // Sends the whole list, so any extra streams added through publishAVStream are published
        // along with the defaults.
        RongRTCPubSubClient.getInstance().publishResource(localAvStreams, rongRTCResultUICallBack);
    }

    public void unPublishDefaultAVStream(RongRTCResultUICallBack rongRTCResultUICallBack) {
        FinLog.i(TAG, "unPublishDefaultAVStream()");
        RongRTCPubSubClient.getInstance().unPublishResource(localAvStreams, rongRTCResultUICallBack);
    }

    /**
     * Publishes a single audio/video stream and reports the result to rongRTCResultUICallBack.
     *
     * @param rongRTCAVOutputStream the stream to publish
     */
    public void publishAVStream(RongRTCAVOutputStream rongRTCAVOutputStream, RongRTCResultUICallBack rongRTCResultUICallBack) {
        // Only streams other than the default camera and microphone streams are added to the list
        if ((rongRTCAVOutputStream != defaultAudioStream && rongRTCAVOutputStream != defaultVideoStream)) {
            localAvStreams.add(rongRTCAVOutputStream);
        }
        // Only the given stream is published, even though the list may hold more. The defaults can
        // go through this path without being added to the list a second time.
        List<RongRTCAVOutputStream> rongRTCAVOutputStreams = new ArrayList<>();
        rongRTCAVOutputStreams.add(rongRTCAVOutputStream);
        RongRTCPubSubClient.getInstance().publishResource(rongRTCAVOutputStreams, rongRTCResultUICallBack);
    }

    public void unPublishAVStream(RongRTCAVOutputStream rongRTCAVOutputStream,RongRTCResultUICallBack rongRTCResultUICallBack){
        // Unpublishes just this one stream. localAvStreams is left unchanged, so a later
        // publishDefaultAVStream still includes it.
        List<RongRTCAVOutputStream> rongRTCAVOutputStreams = new ArrayList<>();
        rongRTCAVOutputStreams.add(rongRTCAVOutputStream);
        RongRTCPubSubClient.getInstance().unPublishResource(rongRTCAVOutputStreams,rongRTCResultUICallBack);
    }

    //=====================custom attribute ===========================================

    public void setAttributeValue(String key, String value, MessageContent messageContent, final RongRTCResultCallBack rongRTCResultCallBack) {
        // The message class must carry a MessageTag annotation; without it getAnnotation returns
        // null and msgTag.value() throws. The tag value and the encoded message are sent along
        // with the attribute change.
        MessageTag msgTag = messageContent.getClass().getAnnotation(MessageTag.class);
        String rtcSpecialType = msgTag.value();
        // The encode() bytes are turned into a String using the platform default charset.
        String specialValue = new String(messageContent.encode());
        IMLibRTCClient.getInstance().rtcPutOuterDatum(roomId, 2, key, value, rtcSpecialType, specialValue, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                rongRTCResultCallBack.onSuccess();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Every IM error code becomes RongRTCCodeIMError, and the original code is not
                // passed on.
                rongRTCResultCallBack.onFailed(RTCErrorCode.RongRTCCodeIMError);
            }
        });
    }

    public void deleteAttributes(List<String> keysValue, MessageContent messageContent, final RongRTCResultCallBack rongRTCResultCallBack) {
        MessageTag msgTag = messageContent.getClass().getAnnotation(MessageTag.class);
        String rtcSpecialType = msgTag.value();
        String specialValue = new String(messageContent.encode());
        // Copies the key list into an array of the same size for the IM call. An empty list sends
        // an empty array.
        String[] keys = new String[keysValue.size()];
        keysValue.toArray(keys);
        IMLibRTCClient.getInstance().rtcDeleteOuterData(roomId, 2, keys, rtcSpecialType, specialValue, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                rongRTCResultCallBack.onSuccess();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                rongRTCResultCallBack.onFailed(RTCErrorCode.RongRTCCodeIMError);
            }
        });
    }

    public void getAttributes(List<String> keysValue, final RongRTCUsersResultCallBack<Map<String,String>> rongRTCUsersDataResultCallBack) {
        String[] keys = new String[keysValue.size()];
        keysValue.toArray(keys);
        IMLibRTCClient.getInstance().rtcGetOuterData(roomId, 2, keys, new IRongCallback.IRtcIODataCallback() {
            @Override
            public void onSuccess(Map<String, String> stringStringMap) {
                // The map from the IM layer is handed to the caller as received.
                rongRTCUsersDataResultCallBack.onSuccess(stringStringMap);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                rongRTCUsersDataResultCallBack.onFailed(RTCErrorCode.RongRTCCodeIMError);
            }
        });
    }

    // Gets the default video stream
    public RongRTCAVOutputStream getDefaultVideoStream() {
        return defaultVideoStream;
    }

    // Gets the default audio stream
    public RongRTCAVOutputStream getDefaultAudioStream() {
        return defaultAudioStream;
    }


}

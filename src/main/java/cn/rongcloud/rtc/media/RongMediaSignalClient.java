/*
 * Signals the media server over HTTP through one shared instance: it posts the local SDP offer
 * with the list of streams being subscribed and returns the answer and the published resources,
 * reports resolution changes, and posts an exit for a room. The server base URL is read lazily
 * from the VoIP info held by the IM library, falling back to a settable default. The RTC token is
 * set from outside, or refreshed once when the server rejects it. After a parsed reply, the
 * resolved server IP is cached in memory and shared preferences, so a later DNS failure can retry
 * once against that IP.
 */
package cn.rongcloud.rtc.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import cn.rongcloud.rtc.CenterManager;
import cn.rongcloud.rtc.RTCErrorCode;
import cn.rongcloud.rtc.core.SessionDescription;
import cn.rongcloud.rtc.media.http.HttpClient;
import cn.rongcloud.rtc.media.http.Request;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.room.RongRTCRoom;
import cn.rongcloud.rtc.stream.MediaType;
import cn.rongcloud.rtc.stream.RongRTCAVInputStreamState;
import cn.rongcloud.rtc.stream.local.RongRTCLocalSourceManager;
import cn.rongcloud.rtc.stream.remote.RongRTCAVInputStream;
import cn.rongcloud.rtc.user.RongRTCRemoteUser;
import cn.rongcloud.rtc.utils.FinLog;

import io.rong.common.RLog;
import io.rong.common.fwlog.FwLog;
import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.RongIMClient;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is created eagerly and reached through getInstance. The token, server address,
 * stream limit and retry counter belong to the instance, while the cached IP fields are static and
 * are loaded by init.
 */
public class RongMediaSignalClient {
    private static String TAG = RongMediaSignalClient.class.getSimpleName();
    private static String CLIENT_VERSION = "1";
    /**
     * Default base URL, used when the VoIP info is empty or has no media server for the engine
     * type; setMediaServerUrl replaces it.
     */
    private static String RONG_RTC_MEDIA_SERVER_URL = "https://media-server.example";
    private static String EXCHANGE_SDP = "/exchange";
    private static String EXIT = "/exit";
    private static String CHANGERESOLUTION = "/server/resolution/change";
    /**
     * Base URL with no path. parseVoIPInfo fills it lazily and release clears it, so the next
     * request reads it again.
     */
    private String mediaServer;
    /**
     * Sent both as the Token header and inside the JSON bodies; replaced by the refreshed value
     * after an invalid-token reply.
     */
    private String rtcToken;
    private static RongMediaSignalClient instance = new RongMediaSignalClient();
    /**
     * Shared by all rooms and calls. It is only incremented on an invalid-token reply, and reset
     * to 0 on success, when the second attempt also fails or fetching a new token fails.
     */
    private int retry = 0;              // 重试次数，只因token过期的情况下重试一次
    private Context context;

    // VoIP engineType = 4
    private static final int ENGING_330 = 4;
    /**
     * Read from the same VoIP info entry as the media server; it stays 0 until parsed, which
     * getMaxStreamCount reports as 30.
     */
    private int maxStreamCount;

    private static final String RONG_RTC_MEDIA_PREFERENCE = "RongRTCMediaPreference";
    private static final String LAST_SUCCESS_IP = "lastSuccessIp";
    private static final String LAST_SUCCESS_IP_TIME = "lastSuccessIpTime";
    private static final String LAST_SUCCESS_Media_Server_Address = "lastSuccessMediaServerAddress";
    /**
     * 2 * 60 * 60 * 1000 = 7,200,000 ms, which is two hours. The cached IP is not refreshed more
     * often than this.
     */
    private static final long TIME_OUT = 2 * 60 * 60 * 1000;
    /**
     * These three static fields mirror the preference keys above. init loads them and
     * cacheLastSuccessIpIfNeeded writes them together.
     */
    private static String lastSuccessIp;  // 上次上报成功的ip
    private static long lastSuccessIpTime;    // 上次上报成功的时间
    private static String lastSuccessMediaServerAddress;

    private RongMediaSignalClient() {
    }

    /**
     * Must run before any reply is handled, because it stores the context later used for
     * preferences. It also loads the cached IP, its time and the server address it was resolved
     * from; an absent time reads as 0, so the first success may cache at once.
     */
    public void init(Context application) {
        context = application;
        SharedPreferences preferences = context.getSharedPreferences(RONG_RTC_MEDIA_PREFERENCE, Context.MODE_PRIVATE);
        lastSuccessIp = preferences.getString(LAST_SUCCESS_IP, null);
        lastSuccessIpTime = preferences.getLong(LAST_SUCCESS_IP_TIME, 0L);
        lastSuccessMediaServerAddress = preferences.getString(LAST_SUCCESS_Media_Server_Address, null);
    }

    public static RongMediaSignalClient getInstance() {
        return instance;
    }

    /**
     * Public entry point: sends to the configured server with isRetry false. The token refresh
     * path also re-enters here, so a resent offer may again fall back to the cached IP.
     */
    public void sendSDPOffer(final RongRTCRoom rongRTCRoom, SessionDescription localSdp, ExchangeSDPCallback callback) {
        sendSDPOffer(rongRTCRoom, localSdp, getMediaServer(), false, callback);
    }

    /**
     * isRetry marks a request already sent to the cached IP. It blocks a second IP fallback and
     * skips IP caching on that reply.
     */
    private void sendSDPOffer(final RongRTCRoom rongRTCRoom, final SessionDescription localSdp, String mediaServerAddress, final boolean isRetry, final ExchangeSDPCallback callback) {
        // Without a room there is no room id for the header and no remote users for the subscribe
        // list, so it fails at once with not-in-room.
        if (rongRTCRoom == null) {
            if (callback != null) {
                callback.onFailed(RTCErrorCode.RongRTCCodeNotInRoom);
            }
            return;
        }
        JSONObject exchangeSDP = new JSONObject();
        try {
            JSONObject sdp = new JSONObject();
            // The enum name is lowercased, e.g. OFFER becomes "offer".
            sdp.put("type", localSdp.type.name().toLowerCase());
            sdp.put("sdp", localSdp.description);
            exchangeSDP.put("sdp", sdp);
            // Lists only streams that are being subscribed or are already subscribed; see
            // parseSubscribeList.
            exchangeSDP.put("subscribeList", parseSubscribeList(rongRTCRoom));
            exchangeSDP.put("resolutionInfo", RongRTCLocalSourceManager.getInstance().getResolutinInfo());
            FinLog.d(TAG, "sendSDPOffer sdpInfo: " + exchangeSDP);
            // Put after the debug log, so the logged body does not show the token.
            exchangeSDP.put("token", rtcToken);
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            }
        }
        Request request = new Request.Builder()
                .url(mediaServerAddress + EXCHANGE_SDP)
                .method("POST")
                .header("clientVersion", CLIENT_VERSION)
                .header("App-Key", CenterManager.getInstance().getAppKey())
                .header("Token", getRtcToken())
                .header("RoomId", rongRTCRoom.getRoomId())
                .body(exchangeSDP.toString())
                .build();

        // onResponse receives the reply body, onFailure an error number, and onError an I/O
        // exception.
        HttpClient.getDefault().request(request, new HttpClient.ResultCallback() {
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject objectSdp = new JSONObject(result);
                    String resultCode = objectSdp.getString("resultCode");
                    // The code arrives as a numeric string and is parsed to an int, then mapped to
                    // the enum. A null mapping is handled in the last branch below.
                    RTCErrorCode code = RTCErrorCode.valueOf(Integer.parseInt(resultCode));
                    // Runs for any parsed reply, whatever its result code, but not for replies to
                    // the cached-IP fallback.
                    if (!isRetry) {
                        cacheLastSuccessIpIfNeeded();
                    }
                    if (code == RTCErrorCode.RongRTCCodeServerOK) {
                        FinLog.d(TAG, "sendSDPOffer success");
                        retry = 0;
                        JSONObject sdpObject = objectSdp.getJSONObject("sdp");
                        String remoteSdp = sdpObject.getString("sdp");
                        String type = sdpObject.getString("type");

                        // Defaults to ANSWER, and only an exact "offer" switches it. An empty or
                        // unknown type is therefore treated as an answer.
                        SessionDescription.Type sdpType = SessionDescription.Type.ANSWER;
                        if (!TextUtils.isEmpty(type)) {
                            if (type.equals("answer")) {
                                sdpType = SessionDescription.Type.ANSWER;
                            } else if (type.equals("offer")) {
                                sdpType = SessionDescription.Type.OFFER;
                            }
                        }
                        SessionDescription sessionDescription = new SessionDescription(sdpType, remoteSdp);
                        // A missing publishList key throws, which ends in the signal-request error
                        // in the catch below.
                        JSONArray jsonArray = objectSdp.getJSONArray("publishList");
                        List<MediaResourceInfo> publishMediaInfoList = parsePublishList(jsonArray);
                        if (callback != null) {
                            callback.onSuccess(sessionDescription, publishMediaInfoList);
                        }

                    } else if (RTCErrorCode.RongRTCCodeTokenInvalid == code) {

                        if (retry > 0) {     // 若重试了一次还是失败，则不再重试
                            if (callback != null) {
                                callback.onFailed(RTCErrorCode.RongRTCCodeTokenInvalid);
                            }
                            retry = 0;
                            return;
                        }
                        // The counter goes to 1 before the token request. If the resent offer gets
                        // another invalid-token reply, the branch above then fails instead of
                        // looping.
                        retry++;
                        // The new token is fetched for this room and stored in rtcToken, which
                        // both the header and the body read on the resend.
                        IMLibRTCClient.getInstance().getRTCToken(rongRTCRoom.getRoomId(), new RongIMClient.ResultCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                rtcToken = s;
                                sendSDPOffer(rongRTCRoom, localSdp, callback);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                retry = 0;
                                FinLog.d(TAG, "getRTCToken: " + errorCode);
                                if (callback != null) {
                                    callback.onFailed(RTCErrorCode.RongRTCTokenError);
                                }
                            }
                        });

                    } else if (RTCErrorCode.RongRTCCodeJsonFormatError == code
                            || RTCErrorCode.RongRTCCodeSdpFormatError == code
                            || RTCErrorCode.RongRTCCodeUdpChannelError == code
                            || RTCErrorCode.RongRTCCodeHeaderMissing == code
                            || RTCErrorCode.RongRTCCodeNotFound == code
                            || RTCErrorCode.RongRTCCodeAuthHostError == code
                            || RTCErrorCode.RongRTCCodeUndefined == code
                            || RTCErrorCode.RongRTCCodeAppKeyInvalid == code) {
                        FinLog.d(TAG, "sendSDPOffer server errorCode: " + code);
                        if (callback != null) {
                            callback.onFailed(code);
                        }
                    } else {
                        FinLog.d(TAG, "sendSDPOffer server errorCode: " + code);
                        if (callback != null) {
                            // When the mapped code is null, the generic signal-request error is
                            // reported instead.
                            callback.onFailed(code != null ? code : RTCErrorCode.RongRTCCodeSignalRequestError);
                        }
                    }
                } catch (JSONException e) {
                    FinLog.d(TAG, "sendSDPOffer JSONException exception: " + e);
                    if (callback != null) {
                        callback.onFailed(RTCErrorCode.RongRTCCodeSignalRequestError);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // Any error number from the HTTP client is reported as the timeout error.
                FinLog.e(TAG, "sendSDPOffer onFailure errorCode: " + errorCode);
                if (callback != null) {
                    callback.onFailed(RTCErrorCode.RongRTCCodeHttpTimeoutError);
                }
            }

            @Override
            public void onError(IOException exception) {
                FinLog.e(TAG, "sendSDPOffer onError exception: " + exception);
                // Only a DNS failure on the first attempt, with a cached IP present, retries once
                // against that IP base URL with isRetry true. Any other I/O error, or a failure of
                // that retry, reports the signal-request error.
                if (!isRetry && (exception instanceof UnknownHostException) && !TextUtils.isEmpty(lastSuccessIp)) {
                    sendSDPOffer(rongRTCRoom, localSdp, lastSuccessIp, true, callback);
                } else if (callback != null) {
                    callback.onFailed(RTCErrorCode.RongRTCCodeSignalRequestError);
                }
            }
        });
    }

    /**
     * 切换分辨率时调用
     */
    private void changeResolution(String RoomId, final HttpClient.ResultCallback resultCallback){
        // Uses the configured server. The outcome goes only to resultCallback, which the caller
        // supplies.
        changeResolution(RoomId,getMediaServer(),false, resultCallback);
    }

    private void changeResolution(final String RoomId, String mediaServerAddress, final boolean isRetry, final HttpClient.ResultCallback resultCallback){
        // The body wraps the current local resolution info as {"resolutionInfo": ...}, the same
        // object sent with each SDP offer.
        JSONObject object =  RongRTCLocalSourceManager.getInstance().getResolutinInfo();
        JSONObject resolutionInfo=new JSONObject();
        try {
            resolutionInfo.put("resolutionInfo",object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new Request.Builder()
                .url(mediaServerAddress + CHANGERESOLUTION)
                .method("POST")
                .header("clientVersion", CLIENT_VERSION)
                .header("App-Key", CenterManager.getInstance().getAppKey())
                .header("Token", getRtcToken())
                .header("RoomId", RoomId)
                .body(resolutionInfo.toString())
                .build();

        HttpClient.getDefault().request(request,resultCallback);
    }

    /**
     * Builds one entry per remote stream that is subscribed or being subscribed. A video stream
     * whose simulcast flag is "1" gives {"uri": ..., "simulcast": 1}, any other video stream gives
     * simulcast 2, and other media carry no simulcast key. An entry whose JSON build throws is
     * dropped.
     */
    private JSONArray parseSubscribeList(RongRTCRoom room) {
        JSONArray publishArray = new JSONArray();
        Map<String, RongRTCRemoteUser> users = room.getRemoteUsers();
        for (RongRTCRemoteUser user : users.values()) {
            for (RongRTCAVInputStream stream : user.getRemoteAVStreams()) {
                if (stream.getAVInputStreamState().equals(RongRTCAVInputStreamState.SUBSCRIBING)
                        || stream.getAVInputStreamState().equals(RongRTCAVInputStreamState.SUBSCRIBED)) {
                    try {
                        JSONObject info = new JSONObject();
                        info.put("uri", stream.getMediaUrl());

                        //大小流
                        if (MediaType.VIDEO.equals(stream.getMediaType())) {
                            if (stream.getSimulcast().equals("1")) {
                                info.put("simulcast", 1);
                            } else {
                                info.put("simulcast", 2);
                            }
                        }

                        publishArray.put(info);
                    } catch (JSONException e) {
                    }
                }
            }
        }
        Log.i(TAG, "parseSubscribeList () SubscribeList : " + publishArray.toString());
        return publishArray;
    }

    /**
     * Turns each element of the server's publishList into a MediaResourceInfo. An element that
     * cannot be read is logged and skipped, so the list may be shorter than the array.
     */
    private List<MediaResourceInfo> parsePublishList(JSONArray jsonArray) {
        List<MediaResourceInfo> resourceInfoList = null;
        if (jsonArray != null) {
            resourceInfoList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject;
                try {
                    jsonObject = (JSONObject) jsonArray.get(i);
                    MediaResourceInfo info = new MediaResourceInfo(jsonObject);
                    resourceInfoList.add(info);
                } catch (JSONException e) {
                    FinLog.i(TAG, "e.getMessage() = " + e.getMessage());
                }
            }
        }
        FinLog.i(TAG, "parsePublishList size: " + resourceInfoList.size());
        return resourceInfoList;
    }

    /**
     * Public exit path against the configured server. The reply counts as success only when its
     * resultCode string equals "10000"; any other code, or an unreadable reply, is reported as an
     * HTTP error.
     */
    public void quit(String roomId, QuitCallback callback) {
        quit(roomId, getMediaServer(), false, callback);
    }

    private void quit(final String roomId, String mediaServerAddress, final boolean isRetry, final QuitCallback callback) {
        JSONObject exit = new JSONObject();
        try {
            // The token goes both in the body and in the Token header.
            exit.put("token", getRtcToken());
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            }
        }
        Request request = new Request.Builder()
                .url(mediaServerAddress + EXIT)
                .method("POST")
                .header("clientVersion", CLIENT_VERSION)
                .header("App-Key", CenterManager.getInstance().getAppKey())
                .header("Token", getRtcToken())
                .header("RoomId", roomId)
                .body(exit.toString())
                .build();
        HttpClient.getDefault().request(request, new HttpClient.ResultCallback() {
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject objectSdp = new JSONObject(result);
                    String resultCode = objectSdp.getString("resultCode");
                    if (resultCode.equals("10000")) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(RTCErrorCode.RongRTCCodeHttpError);
                        }
                    }
                } catch (JSONException e) {
                    if (callback != null) {
                        callback.onFailed(RTCErrorCode.RongRTCCodeHttpError);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (callback != null) {
                    callback.onFailed(RTCErrorCode.RongRTCCodeHttpError);
                }
            }

            @Override
            public void onError(IOException exception) {
                // Same one-shot fallback as the SDP offer: a first-attempt DNS failure with a
                // cached IP resends the exit to that IP with isRetry true.
                if(!isRetry && (exception instanceof UnknownHostException) && !TextUtils.isEmpty(lastSuccessIp)){
                    quit(roomId, lastSuccessIp, true, callback);
                }else if (callback != null) {
                    callback.onFailed(RTCErrorCode.RongRTCCodeHttpError);
                }
            }
        });
    }

    /**
     * Changes only the fallback default, which is used the next time parseVoIPInfo runs, that is,
     * while mediaServer is empty.
     */
    public static void setMediaServerUrl(String mediaServerUrl) {
        RONG_RTC_MEDIA_SERVER_URL = mediaServerUrl;
    }

    private String getRtcToken() {
        return rtcToken;
    }

    public void setRtcToken(String rtcToken) {
        this.rtcToken = rtcToken;
    }

    /**
     * While mediaServer is null or empty, each call reads the VoIP info again. After that the
     * stored value is returned until release.
     */
    private String getMediaServer() {
        if (TextUtils.isEmpty(mediaServer)) {
            parseVoIPInfo();
        }
        return mediaServer;
    }

    /**
     * Returns 30 when the parsed value is 0, which includes any call before parsing.
     */
    public int getMaxStreamCount() {
        return maxStreamCount == 0 ? 30 : maxStreamCount;
    }

    /**
     * Scans callEngine for entries whose engineType equals the engine constant, and a later match
     * overwrites an earlier one. A JSON error, such as a matching entry without maxStreamCount, is
     * only logged. An empty result falls back to the default URL.
     */
    private void parseVoIPInfo() {
        String voIPInfo = IMLibRTCClient.getInstance().getVoIPInfo();

        if (TextUtils.isEmpty(voIPInfo)) {
            mediaServer = RONG_RTC_MEDIA_SERVER_URL;
            return;
        }


        try {
            JSONObject jsonObject = new JSONObject(voIPInfo);
            JSONArray array = jsonObject.getJSONArray("callEngine");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = (JSONObject) array.get(i);
                int engineType = object.getInt("engineType");
                if (engineType == ENGING_330) {
                    mediaServer = object.getString("mediaServer");
                    maxStreamCount = object.getInt("maxStreamCount");
                }
            }
        } catch (JSONException e) {
            RLog.d(TAG, "parseVoIPInfo error");
        }

        if (TextUtils.isEmpty(mediaServer)) {
            mediaServer = RONG_RTC_MEDIA_SERVER_URL;
        }

    }

    /**
     * Clears the token and server address so the next request reads the VoIP info again. The
     * stream limit and the static IP cache are kept.
     */
    public void release() {
        rtcToken = null;
        mediaServer = null;
    }

    /**
     * Refreshes the cached IP at most once every two hours, and then only when no IP is cached or
     * the server address has changed; with a cache written one hour ago it returns at once. The
     * resolved base URL, the time and the source server go to memory and then, through commit, to
     * preferences.
     */
    private void cacheLastSuccessIpIfNeeded() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastSuccessIpTime < TIME_OUT) {
            return;
        }

        // 仅在尚未缓存 Ip 或媒体服务器地址变化时重新缓存
        if (!TextUtils.isEmpty(lastSuccessIp) && getMediaServer().equals(lastSuccessMediaServerAddress)) {
            return;
        }

        String ip = getHostIp();
        // A failed lookup leaves the old cache untouched.
        if (TextUtils.isEmpty(ip)) {
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences(RONG_RTC_MEDIA_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        lastSuccessIp = ip;
        lastSuccessIpTime = currentTime;
        lastSuccessMediaServerAddress = getMediaServer();
        editor.putString(LAST_SUCCESS_IP, ip);
        editor.putLong(LAST_SUCCESS_IP_TIME, currentTime);
        editor.putString(LAST_SUCCESS_Media_Server_Address, lastSuccessMediaServerAddress);
        editor.commit();
    }

    /**
     * 获取 dns 解析出来的 ip 地址
     *
     * @return ip 地址
     */
    private String getHostIp() {
        String ipAddress = null;
        try {
            URL url = new URL(getMediaServer());
            String host = url.getHost();
            InetAddress address = InetAddress.getByName(host);
            String hostAddress = address.getHostAddress();
            ipAddress = url.getProtocol() + "://" + hostAddress;
            if (url.getPort() != -1 && url.getPort() != url.getDefaultPort()) {
                ipAddress = ipAddress + ":" + url.getPort();
            }
        } catch (MalformedURLException e) {
            FwLog.write(2, 2048, "L-dns_parse-F", "catch", "MalformedURLException");
            RLog.e(TAG, "MalformedURLException ", e);
        } catch (UnknownHostException e) {
            FwLog.write(2, 2048, "L-dns_parse-F", "catch", "UnknownHostException");
            RLog.e(TAG, "UnknownHostException ", e);
        } catch (Exception e) {
            FwLog.write(2, 2048, "L-dns_parse-F", "catch|stacks", "Exception", FwLog.stackToString(e));
        }
        return ipAddress;
    }

    /**
     * Reports a resolution change for the room to the server. The result is only logged and never
     * reaches the caller.
     */
    public void onResloutionChanged(String roomId) {
        changeResolution(roomId, new HttpClient.ResultCallback() {
            @Override
            public void onResponse(String result) {
                String resultCode = null;
                try {
                    JSONObject objectSdp = new JSONObject(result);
                     resultCode = objectSdp.getString("resultCode");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If parsing failed, resultCode is null and the response is only logged.
                if (resultCode == null) {
                    FinLog.i(TAG, "onResloutionChanged() invalid response");
                    return;
                }
                RTCErrorCode code = RTCErrorCode.valueOf(Integer.parseInt(resultCode));
                if (code == RTCErrorCode.RongRTCCodeServerOK) {
                    FinLog.i(TAG, "onResloutionChanged() success");
                } else {
                    FinLog.i(TAG, "onResloutionChanged() failed errorCode: " + code);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                FinLog.i(TAG, "onResloutionChanged() onFailure() errorCode: " + errorCode);
            }

            @Override
            public void onError(IOException exception) {
                FinLog.i(TAG, "onResloutionChanged() onError() exception: " + exception.toString());
            }
        });
    }
}

package cn.rongcloud.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.rongcloud.rtc.callback.JoinRoomUICallBack;
import cn.rongcloud.rtc.callback.RongRTCResultUICallBack;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.room.RongRTCRoom;

import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.RTCUser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import rtcserver.MediaServer;

/**
 * For the audio/video library's tests and example: starts the library as the chat kit does, against
 * a media server replacement on this machine, and waits for the results it hands to the main
 * thread (Robolectric's paused main looper is run while waiting).
 */
public final class RtcTestSupport {
    public static final String APP_KEY = "rtc-app-key";
    private static MediaServer server;
    /**
     * Counts the room ids handed out in this run; it is static and never reset, so ids stay unique
     * across all test classes.
     */
    private static int rooms;

    /**
     * One server for the whole run: the library keeps the server address it resolved while a
     * late reply of a left room may still arrive, so the address must not change between tests.
     */
    public static synchronized MediaServer server() throws java.io.IOException {
        if (server == null) {
            server = new MediaServer(APP_KEY);
        }
        return server;
    }

    /** A room id no test used before. */
    public static synchronized String newRoomId() {
        // The increment comes first, so the first id is "room1", then "room2" and so on.
        return "room" + (++rooms);
    }

    /** A message of the room from a user, as the chat kit hands it to the module. */
    public static Message roomMessage(String roomId, String senderId, MessageContent content) {
        Message message = Message.obtain(roomId, Conversation.ConversationType.RTC_ROOM, content);
        message.setSenderUserId(senderId);
        return message;
    }

    /**
     * Another user's client joins the room: it joins the IM room as that user, publishes its
     * audio and video at the media server and puts the resources into its room data as the
     * library does. The chat kit's current user is set back afterwards. Returns its RTC token.
     */
    public static String otherUserJoins(MediaServer server, final String roomId, String userId) throws Exception {
        // The chat kit's user is saved here and set back once the other client has published its
        // data.
        String current = RongIMClient.getInstance().getCurrentUserId();
        RongIMClient.getInstance().setCurrentUserId(userId);
        // This is a one-element array so the anonymous callback can store the token, because
        // captured locals must be effectively final.
        final String[] token = new String[1];
        IMLibRTCClient.getInstance().joinRTCRoomAndGetData(roomId, new IRongCallback.IRTCJoinRoomCallback() {
            @Override
            public void onSuccess(List<RTCUser> users, String rtcToken) {
                token[0] = rtcToken;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // An IM join failure throws from inside the callback, which fails the test
                // wherever the callback runs.
                throw new AssertionError(errorCode);
            }
        });
        JSONArray uris = new JSONArray();
        // The resources are published under the token the join returned.
        for (MediaResourceInfo info : publishAsOtherClient(server, roomId, userId, token[0])) {
            uris.put(info.getJsonObject());
        }
        // The resource list is stored as a JSON array string under the key "uris", so the module
        // under test reads it as another user's published resources.
        IMLibRTCClient.getInstance().rtcPutInnerDatum(roomId, 2, "uris", uris.toString(), "RCRTC:PublishResource", "", null);
        RongIMClient.getInstance().setCurrentUserId(current);
        return token[0];
    }

    /** Creates and logs in the extension module, and points the engine at the server. */
    public static RongRTCExtensionModule startModule(MediaServer server, String appKey, String userId) {
        // The current user is set before onCreate and onLogin, so the module starts as this user.
        RongIMClient.getInstance().setCurrentUserId(userId);
        RongRTCExtensionModule module = new RongRTCExtensionModule();
        module.onCreate(RuntimeEnvironment.getApplication(), appKey);
        module.onLogin(userId, "im-token-" + userId);
        // The engine is pointed at the local server after login.
        RongRTCEngine.getInstance().setMediaServerUrl(server.getUrl());
        return module;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(String what, Callable<Boolean> done) {
        // The deadline is 10 s from now; the condition is checked before each run of the looper.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!done.call()) {
                shadowOf(Looper.getMainLooper()).idle();
                if (System.currentTimeMillis() > end) {
                    // fail throws an AssertionError, which is an Error rather than an Exception,
                    // so the catch below does not swallow it.
                    fail("timed out waiting for " + what);
                }
                // Pausing briefly lets the server's threads make progress between passes.
                Thread.sleep(5);
            }
        } catch (Exception e) {
            // This wraps exceptions thrown by the condition or by an interrupted sleep.
            throw new AssertionError(e);
        }
        // A last idle delivers anything the final pass posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A result told on the main thread: null while pending, then ok or the error. */
    public static class Result extends RongRTCResultUICallBack {
        /**
         * The field is null while pending; volatile so the waiting loop sees the write.
         */
        public volatile Boolean ok;
        public volatile RTCErrorCode error;

        @Override
        public void onUiSuccess() {
            ok = true;
        }

        @Override
        public void onUiFailed(RTCErrorCode errorCode) {
            // error is written before ok, so once ok becomes false the waiter already sees the
            // error code.
            error = errorCode;
            ok = false;
        }

        public Result await() {
            RtcTestSupport.await("a result", () -> ok != null);
            return this;
        }
    }

    /**
     * The join is done when either the room or an error has arrived.
     */
    public static class JoinResult extends JoinRoomUICallBack {
        public volatile RongRTCRoom room;
        public volatile RTCErrorCode error;

        @Override
        public void onUiSuccess(RongRTCRoom rongRTCRoom) {
            room = rongRTCRoom;
        }

        @Override
        public void onUiFailed(RTCErrorCode errorCode) {
            error = errorCode;
        }

        public JoinResult await() {
            RtcTestSupport.await("the join", () -> room != null || error != null);
            return this;
        }
    }

    public static RongRTCRoom join(String roomId) {
        JoinResult result = new JoinResult();
        RongRTCEngine.getInstance().joinRoom(roomId, result);
        result.await();
        // When the join failed, the assertion message carries the error code.
        assertEquals(null, result.error);
        return result.room;
    }

    public static Result quit(String roomId) {
        Result result = new Result();
        RongRTCEngine.getInstance().quitRoom(roomId, result);
        // Quitting waits for the result but does not check it; callers decide.
        return result.await();
    }

    /**
     * Another user's client at the media server: offers an audio and a video track under the label
     * "userId_RongCloudRTC" with its own token, subscribing to the given uris; returns the reply.
     */
    public static JSONObject otherClientExchange(MediaServer server, String roomId, String userId, String token,
                                                 List<String> subscribe) throws Exception {
        String label = userId + "_RongCloudRTC";
        // The offer holds one opus audio line and one H264 video line, whose msid is the label
        // plus "_audio" or "_video", the same ids the status parser maps to streams.
        String sdp = "v=0\r\no=- 9 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:audio\r\na=rtpmap:111 opus/48000/2\r\na=msid:" + label + " " + label + "_audio\r\n"
                + "m=video 9 UDP/TLS/RTP/SAVPF 100\r\na=mid:video\r\na=rtpmap:100 H264/90000\r\na=msid:" + label + " " + label + "_video\r\n";
        JSONArray subscribeList = new JSONArray();
        for (String uri : subscribe) {
            subscribeList.put(new JSONObject().put("uri", uri));
        }
        // The body is {"sdp":{"type":"offer","sdp":...},"subscribeList":[{"uri":...}]}.
        JSONObject body = new JSONObject().put("sdp", new JSONObject().put("type", "offer").put("sdp", sdp))
                .put("subscribeList", subscribeList);
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getUrl() + "/exchange").openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("App-Key", APP_KEY);
        connection.setRequestProperty("Token", token);
        connection.setRequestProperty("RoomId", roomId);
        // Without doOutput the connection will not give an output stream for the body.
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        out.close();
        // getInputStream throws on an error status, so a rejected exchange ends the call with an
        // IOException.
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            reply.write(buffer, 0, n);
        }
        // The reply is decoded only after all of it has been read, so multibyte characters split
        // across reads stay whole.
        return new JSONObject(reply.toString("UTF-8"));
    }

    /** The other client publishes its audio and video; returns the resources the server lists for it. */
    public static List<MediaResourceInfo> publishAsOtherClient(MediaServer server, String roomId, String userId, String token) throws Exception {
        // With an empty subscribe list the exchange only publishes.
        JSONArray publishList = otherClientExchange(server, roomId, userId, token, new ArrayList<String>()).getJSONArray("publishList");
        List<MediaResourceInfo> infos = new ArrayList<>();
        for (int i = 0; i < publishList.length(); i++) {
            infos.add(new MediaResourceInfo(publishList.getJSONObject(i)));
        }
        return infos;
    }
}

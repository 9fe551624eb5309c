/*
 * Drives the library through one call in a single Robolectric test, with RtcTestSupport doing each
 * step that needs the server or a second user. Every asynchronous library call takes a
 * RtcTestSupport result whose await runs the paused main looper until the callback fires. The
 * steps therefore run strictly in order: module start, bob's join, alice's join, her publish,
 * bob's exchange, her subscribe, then leaving. The two inner listeners share state with the test
 * only through the report field, which the frame loop polls to decide when to stop feeding camera
 * frames.
 */
package cn.rongcloud.rtc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.rongcloud.rtc.core.Camera1Enumerator;
import cn.rongcloud.rtc.engine.report.StatusReport;
import cn.rongcloud.rtc.engine.view.RongRTCVideoView;
import cn.rongcloud.rtc.events.RongRTCEventsListener;
import cn.rongcloud.rtc.events.RongRTCStatusReportListener;
import cn.rongcloud.rtc.room.RongRTCRoom;
import cn.rongcloud.rtc.stream.local.RongRTCAVOutputStream;
import cn.rongcloud.rtc.stream.local.LocalCamera;
import cn.rongcloud.rtc.stream.local.RongRTCCapture;
import cn.rongcloud.rtc.stream.remote.RongRTCAVInputStream;
import cn.rongcloud.rtc.user.RongRTCLocalUser;
import cn.rongcloud.rtc.user.RongRTCRemoteUser;

import io.rong.imlib.model.Message;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rtcserver.MediaServer;

/**
 * Example run of the audio/video library, doing the host's part (README: mvn -B -q test
 * -Dtest=RtcExample): bob is in a room of the media server replacement with his streams; alice
 * joins, sees them, shows and publishes her camera; bob subscribes to alice, alice subscribes to
 * bob, reads a status report and leaves. Prints what happened.
 */
@RunWith(RobolectricTestRunner.class)
public class RtcExample {
    /**
     * Null until Reports receives the first connection report. It is volatile so the frame loop in
     * run sees a write from whichever thread delivers the report.
     */
    private volatile StatusReport report;

    private static void print(String line) {
        System.out.println("[rtc example] " + line);
    }

    @Test
    public void run() throws Exception {
        // RtcTestSupport.server returns one instance for the whole test run, so this is the same
        // server the other tests use.
        MediaServer server = RtcTestSupport.server();
        String roomId = "example-room";
        // This must come first: it makes alice the current user, creates and logs in the module,
        // and points the engine at the server's URL.
        RtcTestSupport.startModule(server, RtcTestSupport.APP_KEY, "alice");
        print("media server replacement at " + server.getUrl());
        // For this call the current user becomes bob. Bob joins the room, publishes at the server
        // and stores his resources in the room data, and then alice is the current user again. The
        // returned token is needed later for bob's own exchange.
        String bobToken = RtcTestSupport.otherUserJoins(server, roomId, "bob");
        print("bob is in the room and publishes: " + server.getResources(roomId));

        // Bob's resources are already in the room data, so the joined room lists him with his
        // streams. join fails the test if the join reports an error.
        RongRTCRoom room = RtcTestSupport.join(roomId);
        print("alice joined " + room.getRoomId() + ", remote users: " + room.getRemoteUsers().keySet());
        for (RongRTCAVInputStream stream : room.getRemoteUser("bob").getRemoteAVStreams()) {
            print("  bob's " + stream.getMediaType() + " stream " + stream.getMediaId() + " at " + stream.getMediaUrl());
        }
        // Both listeners are registered on the room object, which exists only once the join has
        // finished.
        room.registerEventsListener(new Events());
        room.registerStatusReportListener(new Reports());

        // The view is handed to the capture before capture starts, so the camera frames delivered
        // below have somewhere to render.
        RongRTCVideoView localView = RongRTCEngine.getInstance().createVideoView(RuntimeEnvironment.getApplication());
        RongRTCCapture.getInstance().setRongRTCVideoView(localView);
        RongRTCCapture.getInstance().startCameraCapture();
        RongRTCLocalUser alice = room.getLocalUser();
        RtcTestSupport.Result published = new RtcTestSupport.Result();
        alice.publishDefaultAVStream(published);
        print("alice publishes her camera and microphone: " + (published.await().ok ? "ok" : published.error));
        // The media URLs of alice's published streams become the subscribe list for bob's
        // exchange.
        List<String> aliceUris = new ArrayList<>();
        for (RongRTCAVOutputStream stream : alice.getLocalAvStreams()) {
            print("  " + stream.getMediaType() + " " + stream.getMediaId() + " at " + stream.getMediaUrl());
            aliceUris.add(stream.getMediaUrl());
        }

        // The offer carries bob's audio and video under the label "bob_RongCloudRTC" and asks to
        // subscribe to alice's URLs. The result is the server's JSON reply.
        JSONObject bobAnswer = RtcTestSupport.otherClientExchange(server, roomId, "bob", bobToken, aliceUris);
        print("bob subscribes to alice; the server's answer gives him:");
        // The answer SDP sits under sdp.sdp and is split on CRLF. Only the a=msid lines are
        // printed, which name the streams and tracks the server forwards to bob.
        for (String line : bobAnswer.getJSONObject("sdp").getString("sdp").split("\r\n")) {
            if (line.startsWith("a=msid:")) {
                print("  " + line);
            }
        }

        RongRTCRemoteUser bob = room.getRemoteUser("bob");
        RongRTCVideoView bobView = RongRTCEngine.getInstance().createVideoView(RuntimeEnvironment.getApplication());
        // Only the stream at index 1 of bob's list gets a view, and it is attached before the
        // subscribe.
        bob.getRemoteAVStreams().get(1).setRongRTCVideoView(bobView);
        RtcTestSupport.Result subscribed = new RtcTestSupport.Result();
        // All of bob's streams are subscribed in one call.
        bob.subscribeAvStream(bob.getRemoteAVStreams(), subscribed);
        print("alice subscribes to bob: " + (subscribed.await().ok ? "ok" : subscribed.error));
        for (RongRTCAVInputStream stream : bob.getRemoteAVStreams()) {
            print("  " + stream.getMediaType() + " " + stream.getMediaUrl() + " " + stream.getAVInputStreamState());
        }

        Camera1Enumerator.Capturer camera = LocalCamera.get();
        // There are at most 50 passes, so the main looper's clock moves on 5 s at most. Each pass
        // feeds one frame; the loop ends early as soon as a report has arrived.
        for (int i = 0; report == null && i < 50; i++) {
            // 640 * 480 * 3 / 2 = 460800 bytes is the size of a 4:2:0 frame of that size. It is
            // all zeros, with rotation 0.
            camera.deliverFrame(new byte[640 * 480 * 3 / 2], 640, 480, 0);
            // idleFor moves the paused main looper's clock on by 100 ms and runs whatever falls
            // due. The short real sleep gives other threads time to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        print("local view showed " + localView.getFramesRendered() + " camera frames");
        // If no report came within the 50 passes, report is still null here and this line throws.
        print("status report: sent " + report.bitRateSend + " kbit (video " + report.statusVideoSends.keySet()
                + "), received " + report.bitRateRcv + " kbit from " + report.statusVideoRcvs.keySet() + ", rtt " + report.rtt + " ms");

        print("media server resources: " + server.getResources(roomId));
        // quit waits for the result. The print then shows whether CenterManager still counts alice
        // as in the room, and what the server keeps for it.
        RtcTestSupport.Result left = RtcTestSupport.quit(roomId);
        print("alice leaves: " + (left.ok ? "ok" : left.error) + "; in room: " + CenterManager.getInstance().isInRoom()
                + "; media server resources now: " + server.getResources(roomId));
    }

    /**
     * Not static, so it can write the outer report field. Only onConnectionStats stores anything;
     * the audio levels are ignored.
     */
    private class Reports implements RongRTCStatusReportListener {
        @Override
        public void onConnectionStats(StatusReport stats) {
            report = stats;
        }

        @Override
        public void onAudioInputLevel(String audioInputLevel) {
        }

        @Override
        public void onAudioReceivedLevel(HashMap<String, String> audioInputLevel) {
        }
    }

    /**
     * Static, since it only uses the static print. Join, publish, first-frame and video-track
     * events are printed; the rest are ignored.
     */
    private static class Events implements RongRTCEventsListener {
        @Override
        public void onRemoteUserVideoStreamEnabled(RongRTCRemoteUser user, RongRTCAVInputStream stream, boolean enabled) {
        }

        @Override
        public void onRemoteUserAudioStreamMute(RongRTCRemoteUser user, RongRTCAVInputStream stream, boolean mute) {
        }

        @Override
        public void onRemoteUserPublishResource(RongRTCRemoteUser remoteUser, List<RongRTCAVInputStream> streams) {
            print("event: " + remoteUser.getUserId() + " published " + streams.size() + " streams");
        }

        @Override
        public void onRemoteUserUnPublishResource(RongRTCRemoteUser remoteUser, List<RongRTCAVInputStream> streams) {
        }

        @Override
        public void onUserOffline(RongRTCRemoteUser user) {
        }

        @Override
        public void onUserLeft(RongRTCRemoteUser remoteUser) {
        }

        @Override
        public void onUserJoined(RongRTCRemoteUser remoteUser) {
            print("event: " + remoteUser.getUserId() + " joined");
        }

        @Override
        public void onFirstFrameDraw(String tag, String uid) {
            print("event: first frame of " + uid + " (" + tag + ") drawn");
        }

        @Override
        public void onReceiveMessage(Message msg) {
        }

        @Override
        public void onLeaveRoom() {
        }

        @Override
        public void onVideoTrackAdd(String streamId, String tag) {
            print("event: video track of " + streamId + " arrived");
        }
    }
}

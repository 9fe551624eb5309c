/*
 * Robolectric tests of room membership and stream publishing. Each test runs against a MediaServer
 * from RtcTestSupport, with the module started as user u1 in a fresh room id. The tests check both
 * the client's state, through CenterManager and the local user's streams, and the server's record
 * of resources and members. The helpers join, quit and the Result objects block until their
 * callbacks arrive, so each assertion sees a finished operation.
 */
package cn.rongcloud.rtc;

import static cn.rongcloud.rtc.RtcTestSupport.APP_KEY;
import static cn.rongcloud.rtc.RtcTestSupport.await;
import static cn.rongcloud.rtc.RtcTestSupport.join;
import static cn.rongcloud.rtc.RtcTestSupport.quit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.rongcloud.rtc.room.RongRTCRoom;
import cn.rongcloud.rtc.stream.MediaType;
import cn.rongcloud.rtc.stream.local.RongRTCAVOutputStream;
import cn.rongcloud.rtc.user.RongRTCLocalUser;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rtcserver.MediaServer;

/** Joining and leaving a room, and publishing the local streams to the media server. */
@RunWith(RobolectricTestRunner.class)
public class RongRTCEngineTest {
    /**
     * The server is checked directly through getResources and getMemberCount, separately from what
     * the client reports.
     */
    private MediaServer server;
    private String roomId;

    @Before
    public void setUp() throws Exception {
        server = RtcTestSupport.server();
        // A new room id for each test keeps resources left by one test from showing up in the
        // next.
        roomId = RtcTestSupport.newRoomId();
        RtcTestSupport.startModule(server, APP_KEY, "u1");
    }

    @After
    public void tearDown() {
        // Quits only while CenterManager still holds a room, so a test that has already quit is
        // not asked to quit twice.
        if (CenterManager.getInstance().getRongRTCRoom() != null) {
            quit(roomId);
        }
    }

    @Test
    public void joinsAndQuitsARoom() {
        RongRTCRoom room = join(roomId);

        assertEquals(roomId, room.getRoomId());
        assertEquals("u1", room.getLocalUser().getUserId());
        // u1 is alone in the new room, so no remote users exist yet.
        assertTrue(room.getRemoteUsers().isEmpty());
        assertTrue(CenterManager.getInstance().isInRoom());

        // quit returns a result whose ok and error fields can be checked; after it succeeds the
        // room object is cleared.
        assertTrue(quit(roomId).ok);
        assertFalse(CenterManager.getInstance().isInRoom());
        assertNull(CenterManager.getInstance().getRongRTCRoom());
    }

    @Test
    public void joiningTwiceOrQuittingAnotherRoomFails() {
        join(roomId);

        RtcTestSupport.JoinResult again = new RtcTestSupport.JoinResult();
        // Joining any room while already in one is refused with JoinRepeatedRoom.
        RongRTCEngine.getInstance().joinRoom("other-" + roomId, again);
        assertEquals(RTCErrorCode.RongRTCCodeJoinRepeatedRoom, again.await().error);
        assertEquals(RTCErrorCode.RongRTCCodeNotInRoom, quit("other-" + roomId).error);
        // Neither refused call changes the current room.
        assertEquals(roomId, CenterManager.getInstance().getRongRTCRoom().getRoomId());

        assertTrue(quit(roomId).ok);
        // A second quit of the same room reports NotInRoom, because the first one already left it.
        assertEquals(RTCErrorCode.RongRTCCodeNotInRoom, quit(roomId).error);
    }

    @Test
    public void publishesAndUnpublishesTheLocalStreams() {
        RongRTCLocalUser localUser = join(roomId).getLocalUser();

        RtcTestSupport.Result published = new RtcTestSupport.Result();
        localUser.publishDefaultAVStream(published);
        assertTrue(published.await().ok);
        assertEquals(Arrays.asList("u1_RongCloudRTC audio rtc://" + roomId + "/u1_RongCloudRTC_audio",
                "u1_RongCloudRTC video rtc://" + roomId + "/u1_RongCloudRTC_video"), server.getResources(roomId));
        assertEquals("rtc://" + roomId + "/u1_RongCloudRTC_video", localUser.getDefaultVideoStream().getMediaUrl());
        // The media id is the user and tag without the type, so the audio and video streams share
        // it while their URLs differ.
        assertEquals("u1_RongCloudRTC", localUser.getDefaultAudioStream().getMediaId());

        RtcTestSupport.Result unpublished = new RtcTestSupport.Result();
        localUser.unPublishDefaultAVStream(unpublished);
        assertTrue(unpublished.await().ok);
        // Unpublishing the default pair removes both resources from the server.
        assertEquals(Collections.emptyList(), server.getResources(roomId));

        quit(roomId);
        // Quitting removes u1 from the server's members, bringing the count to 0.
        assertEquals(0, server.getMemberCount(roomId));
    }

    @Test
    public void publishesACustomVideoStreamUnderItsTag() {
        RongRTCLocalUser localUser = join(roomId).getLocalUser();
        // A stream made with the tag "screen" gets the media id u1_screen.
        RongRTCAVOutputStream screen = new RongRTCAVOutputStream(MediaType.VIDEO, "screen");
        screen.getSenderVideoCapture();

        RtcTestSupport.Result published = new RtcTestSupport.Result();
        localUser.publishAVStream(screen, published);

        assertTrue(published.await().ok);
        // Only the custom stream is published, since the default pair was never published in this
        // test.
        assertEquals(Collections.singletonList("u1_screen video rtc://" + roomId + "/u1_screen_video"), server.getResources(roomId));
        assertEquals("rtc://" + roomId + "/u1_screen_video", screen.getMediaUrl());
        // The custom stream is added at index 2, after the two default streams.
        assertSame(screen, localUser.getLocalAvStreams().get(2));
    }

    @Test
    public void publishingTwoStreamsOfOneTypeOrOutsideARoomFails() {
        RongRTCLocalUser localUser = join(roomId).getLocalUser();
        RtcTestSupport.Result twoVideos = new RtcTestSupport.Result();
        // Publishes through the pub-sub client directly, with two video streams in one call, which
        // is rejected as a parameter error.
        cn.rongcloud.rtc.stream.RongRTCPubSubClient.getInstance().publishResource(Arrays.asList(
                localUser.getDefaultVideoStream(), new RongRTCAVOutputStream(MediaType.VIDEO, "screen")), twoVideos);
        assertEquals(RTCErrorCode.RongRTCCodeParameterError, twoVideos.await().error);

        quit(roomId);
        RtcTestSupport.Result outside = new RtcTestSupport.Result();
        // The same local user object is used after quitting; publishing from it reports NotInRoom
        // and puts nothing on the server.
        localUser.publishDefaultAVStream(outside);
        assertEquals(RTCErrorCode.RongRTCCodeNotInRoom, outside.await().error);
        assertEquals(Collections.emptyList(), server.getResources(roomId));
    }

    @Test
    public void anErrorCodeFromTheMediaServerFailsThePublish() {
        // Starts the module again for u1 with an app key other than APP_KEY, so the media server
        // answers the publish with an error code.
        RtcTestSupport.startModule(server, "another-app-key", "u1");
        RongRTCLocalUser localUser = join(roomId).getLocalUser();

        RtcTestSupport.Result published = new RtcTestSupport.Result();
        localUser.publishDefaultAVStream(published);

        assertEquals(RTCErrorCode.RongRTCCodeAppKeyInvalid, published.await().error);
        // A failed publish leaves the stream without a media URL and puts no resource on the
        // server.
        assertNull(localUser.getDefaultVideoStream().getMediaUrl());
        assertEquals(Collections.emptyList(), server.getResources(roomId));
    }
}

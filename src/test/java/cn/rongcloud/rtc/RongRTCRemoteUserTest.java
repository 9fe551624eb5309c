/*
 * Robolectric tests of how u1 sees a second user, u2, in the same room. A listener turns each room
 * event into a short string in the events list, so a test can assert both which events fired and
 * in what order. One test has u2 in the room before u1 joins, and subscribes to u2's streams
 * against the MediaServer. The other feeds room messages straight to the extension module through
 * receive() and follows u2 from joining to going offline.
 */
package cn.rongcloud.rtc;

import static cn.rongcloud.rtc.RtcTestSupport.APP_KEY;
import static cn.rongcloud.rtc.RtcTestSupport.await;
import static cn.rongcloud.rtc.RtcTestSupport.join;
import static cn.rongcloud.rtc.RtcTestSupport.quit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.rongcloud.rtc.events.RongRTCEventsListener;
import cn.rongcloud.rtc.proxy.message.ModifyResourceMessage;
import cn.rongcloud.rtc.proxy.message.PublishResourceMessage;
import cn.rongcloud.rtc.proxy.message.RoomUserStateMessage;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.proxy.message.messagebeans.UserState;
import cn.rongcloud.rtc.room.RongRTCRoom;
import cn.rongcloud.rtc.stream.MediaType;
import cn.rongcloud.rtc.stream.ResourceState;
import cn.rongcloud.rtc.stream.RongRTCAVInputStreamState;
import cn.rongcloud.rtc.stream.remote.RongRTCAVInputStream;
import cn.rongcloud.rtc.user.RongRTCRemoteUser;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rtcserver.MediaServer;

/** A second user in the room: its arrival, its streams, subscribing to them and its leaving. */
@RunWith(RobolectricTestRunner.class)
public class RongRTCRemoteUserTest {
    private MediaServer server;
    private String roomId;
    private RongRTCExtensionModule module;
    /**
     * Events in the order the listener received them; the expected strings in the tests depend on
     * these exact formats.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Each callback records only the values that the tests compare.
     */
    private final RongRTCEventsListener listener = new RongRTCEventsListener() {
        @Override
        public void onRemoteUserVideoStreamEnabled(RongRTCRemoteUser user, RongRTCAVInputStream stream, boolean enabled) {
            events.add("video " + user.getUserId() + " " + enabled);
        }

        @Override
        public void onRemoteUserAudioStreamMute(RongRTCRemoteUser user, RongRTCAVInputStream stream, boolean mute) {
            events.add("audio " + user.getUserId() + " mute " + mute);
        }

        @Override
        public void onRemoteUserPublishResource(RongRTCRemoteUser remoteUser, List<RongRTCAVInputStream> streams) {
            events.add("published " + remoteUser.getUserId() + " " + streams.size());
        }

        @Override
        public void onRemoteUserUnPublishResource(RongRTCRemoteUser remoteUser, List<RongRTCAVInputStream> streams) {
            events.add("unpublished " + remoteUser.getUserId() + " " + streams.size());
        }

        @Override
        public void onUserOffline(RongRTCRemoteUser user) {
            events.add("offline " + user.getUserId());
        }

        @Override
        public void onUserLeft(RongRTCRemoteUser remoteUser) {
            events.add("left " + remoteUser.getUserId());
        }

        @Override
        public void onUserJoined(RongRTCRemoteUser remoteUser) {
            events.add("joined " + remoteUser.getUserId());
        }

        @Override
        public void onFirstFrameDraw(String tag, String uid) {
            events.add("first frame " + uid + " " + tag);
        }

        @Override
        public void onReceiveMessage(Message msg) {
            events.add("message " + msg.getTargetId());
        }

        @Override
        public void onLeaveRoom() {
            events.add("leave room");
        }

        @Override
        public void onVideoTrackAdd(String streamId, String tag) {
            events.add("track " + streamId + " " + tag);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = RtcTestSupport.server();
        roomId = RtcTestSupport.newRoomId();
        // The module is kept so that receive() can pass messages straight to its onReceiveMessage.
        module = RtcTestSupport.startModule(server, APP_KEY, "u1");
    }

    @After
    public void tearDown() {
        // The listener is unregistered after each test so that a later test's events never reach
        // this instance.
        CenterManager.getInstance().unRegisterEventListener(listener);
        if (CenterManager.getInstance().getRongRTCRoom() != null) {
            quit(roomId);
        }
    }

    /**
     * Wraps the content in a room message from senderId to the given room, hands it to the module,
     * and returns whether the module took it.
     */
    private boolean receive(String roomId, String senderId, MessageContent content) {
        boolean taken = module.onReceiveMessage(RtcTestSupport.roomMessage(roomId, senderId, content), 0, false, 0);
        RtcTestSupport.await("the events", () -> true);
        return taken;
    }

    @Test
    public void subscribesToTheStreamsOfAUserAlreadyInTheRoom() throws Exception {
        // u2 is in the room before u1 joins, so u2 and its two streams are already known when join
        // returns.
        RtcTestSupport.otherUserJoins(server, roomId, "u2");
        RongRTCRoom room = join(roomId);
        room.registerEventsListener(listener);

        RongRTCRemoteUser u2 = room.getRemoteUser("u2");
        List<RongRTCAVInputStream> streams = u2.getRemoteAVStreams();
        assertEquals(2, streams.size());
        // Index 1 is the video stream; index 0 is audio.
        assertEquals("rtc://" + roomId + "/u2_RongCloudRTC_video", streams.get(1).getMediaUrl());
        RtcTestSupport.Result subscribed = new RtcTestSupport.Result();
        u2.subscribeAvStream(streams, subscribed);
        assertTrue(subscribed.await().ok);
        for (RongRTCAVInputStream stream : streams) {
            // Every stream is SUBSCRIBED once the subscribe callback reports success.
            assertEquals(RongRTCAVInputStreamState.SUBSCRIBED, stream.getAVInputStreamState());
        }
        // The track event carries the stream id u2_RongCloudRTC and the tag RongCloudRTC.
        await("the remote video track", () -> events.contains("track u2_RongCloudRTC RongCloudRTC"));

        RtcTestSupport.Result unsubscribed = new RtcTestSupport.Result();
        u2.unSubscribeAVStream(streams, unsubscribed);
        assertTrue(unsubscribed.await().ok);
        // Unsubscribing returns a stream to the INIT state.
        assertEquals(RongRTCAVInputStreamState.INIT, streams.get(0).getAVInputStreamState());
    }

    @Test
    public void followsTheRemoteUsersStateMessages() throws Exception {
        // u2's resources are published on the server by another client, and the returned infos are
        // later sent as u2's messages.
        List<MediaResourceInfo> u2Resources = RtcTestSupport.publishAsOtherClient(server, roomId, "u2", "token-u2");
        RongRTCRoom room = join(roomId);
        room.registerEventsListener(listener);
        receive(roomId, "u2", new RoomUserStateMessage(Collections.singletonList(new UserState("u2", UserState.State.JOIN))));
        // The publish message must be taken by the module, which the boolean from receive() shows.
        assertTrue(receive(roomId, "u2", new PublishResourceMessage(u2Resources)));
        // The same publish is sent twice, and the expected event list holds one "published u2 2",
        // so the repeat adds no event.
        receive(roomId, "u2", new PublishResourceMessage(u2Resources));
        RongRTCAVInputStream video = room.getRemoteUser("u2").getRemoteAVStreams().get(1);
        assertEquals(MediaType.VIDEO, video.getMediaType());

        MediaResourceInfo muted = u2Resources.get(1);
        // The video resource info is changed in place and sent as a modification, which turns into
        // "video u2 false" and a DISABLED state.
        muted.setResourceState(ResourceState.DISABLED);
        receive(roomId, "u2", new ModifyResourceMessage(Collections.singletonList(muted)));
        assertEquals(ResourceState.DISABLED, video.getResourceState());

        // A message for another room must produce no event, and no u3 appears in the list.
        receive("other-room", "u3", new RoomUserStateMessage(Collections.singletonList(new UserState("u3", UserState.State.JOIN))));
        receive(roomId, "u2", new RoomUserStateMessage(Collections.singletonList(new UserState("u2", UserState.State.OFFLINE))));

        // The exact list proves the order of the events and that there are no extra ones.
        assertEquals(java.util.Arrays.asList("joined u2", "published u2 2", "video u2 false", "offline u2"), events);
        assertNull(room.getRemoteUser("u2"));
        // u2 going offline removes only u2, while u1 stays in the same room object.
        assertSame(room, CenterManager.getInstance().getRongRTCRoom());
    }
}

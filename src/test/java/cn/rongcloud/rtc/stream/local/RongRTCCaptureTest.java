/*
 * Checks local video through a joined room. Camera frames fed through LocalCamera reach both the
 * local RongRTCVideoView and a registered frame listener, muting stops rendering, and switching
 * cameras changes mirroring. A separate custom RongRTCAVOutputStream gets texture frames rendered
 * once it has a view and a track. Each test joins a fresh room as u1 and leaves it afterwards.
 */
package cn.rongcloud.rtc.stream.local;

import static cn.rongcloud.rtc.RtcTestSupport.APP_KEY;
import static cn.rongcloud.rtc.RtcTestSupport.await;
import static cn.rongcloud.rtc.RtcTestSupport.join;
import static cn.rongcloud.rtc.RtcTestSupport.quit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.rongcloud.rtc.CenterManager;
import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.RtcTestSupport;
import cn.rongcloud.rtc.core.VideoRenderer;
import cn.rongcloud.rtc.engine.view.RongRTCVideoView;
import cn.rongcloud.rtc.events.RongRTCVideoFrameListener;
import cn.rongcloud.rtc.room.RongRTCRoom;
import cn.rongcloud.rtc.stream.MediaType;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The camera capture and the local video view it is shown in, and a stream of outside frames. */
@RunWith(RobolectricTestRunner.class)
public class RongRTCCaptureTest {
    /**
     * A new id for each test from RtcTestSupport.newRoomId, so rooms of earlier tests are not
     * reused.
     */
    private String roomId;
    /**
     * The width x height of each local frame the listener is given, in arrival order.
     */
    private final List<String> frames = new ArrayList<>();
    private final RongRTCVideoFrameListener frameListener = new RongRTCVideoFrameListener() {
        @Override
        public void onLocalVideoFrame(VideoRenderer.I420Frame frame) {
            frames.add(frame.width + "x" + frame.height);
        }
    };

    @Before
    public void setUp() throws Exception {
        RtcTestSupport.startModule(RtcTestSupport.server(), APP_KEY, "u1");
        roomId = RtcTestSupport.newRoomId();
    }

    @After
    public void tearDown() {
        CenterManager.getInstance().unRegisterVideoFrameListener(frameListener);
        // Leaves only if the test is still in a room, so the next test starts outside one.
        if (CenterManager.getInstance().isInRoom()) {
            quit(roomId);
        }
    }

    @Test
    public void theCameraFramesShowInTheLocalViewUntilTheVideoIsMuted() {
        RongRTCRoom room = join(roomId);
        room.registerVideoFrameListener(frameListener);
        RongRTCVideoView view = RongRTCEngine.getInstance().createVideoView(RuntimeEnvironment.getApplication());
        RongRTCCapture capture = RongRTCCapture.getInstance();
        capture.setRongRTCVideoView(view);
        capture.startCameraCapture();
        // The view is set up through the main looper, so the test runs it until the view counts as
        // local before checking mirroring.
        await("the view set up", () -> view.isLocal());
        // A local view from the front camera is mirrored; after switchCamera the camera is not
        // front facing and the view is no longer mirrored.
        assertTrue(view.isMirror());

        // The frame is sent with rotation 90, yet the listener records it as 640x480.
        LocalCamera.get().deliverFrame(new byte[640 * 480 * 3 / 2], 640, 480, 90);
        await("the first frame", () -> view.getFramesRendered() == 1);
        assertEquals(1, frames.size());
        assertEquals("640x480", frames.get(0));

        capture.muteLocalVideo(true);
        // While video is muted the delivered frame is not rendered, so the count stays at 1.
        LocalCamera.get().deliverFrame(new byte[640 * 480 * 3 / 2], 640, 480, 90);
        assertEquals(1, view.getFramesRendered());
        assertTrue(capture.isMuteVideo());

        capture.switchCamera();
        assertFalse(LocalCamera.get().isFrontFacing());
        assertFalse(view.isMirror());
    }

    @Test
    public void framesHandedToACustomStreamReachItsView() {
        join(roomId);
        RongRTCAVOutputStream screen = new RongRTCAVOutputStream(MediaType.VIDEO, "screen");
        // This frame comes before the stream has a view or a track, and it is not counted in the
        // renders checked below.
        screen.sendTextureFrame(1280, 720, 7, new float[16], 0, 1000L);
        RongRTCVideoView view = new RongRTCVideoView(RuntimeEnvironment.getApplication());
        screen.setRongRTCVideoView(view);
        // The local source manager provides the custom track for this stream. The view only
        // becomes local once both the view and the track are set.
        screen.setRongRTCVideoTrack(RongRTCLocalSourceManager.getInstance().getCustomVideoTrack(screen));
        await("the view set up", () -> view.isLocal());

        screen.sendTextureFrame(1280, 720, 7, new float[16], 0, 2000L);
        screen.sendTextureFrame(1280, 720, 7, new float[16], 0, 3000L);

        // Only the two frames sent after setup are rendered.
        assertEquals(2, view.getFramesRendered());
    }
}

/*
 * Lazily creates one shared instance that attaches video tracks to RongRTCVideoView renderers,
 * using one shared EGL context for every view. Both render methods post their work to the UI
 * handler held by CenterManager, mark the view as local or remote, initialize it with the shared
 * context and then attach a VideoRenderer wrapping it. Local tracks get the renderer added
 * directly and the view mirrored, while remote tracks are handed to RongRTCPubSubClient. The first
 * rendered frame of either kind is reported to CenterManager.onFirstFrameDraw with the caller's
 * user id and tag. release drops the context, and the next getBaseContext call builds a new one.
 */
package cn.rongcloud.rtc.engine.view;

import cn.rongcloud.rtc.CenterManager;
import cn.rongcloud.rtc.core.EglBase;
import cn.rongcloud.rtc.core.RendererCommon;
import cn.rongcloud.rtc.core.VideoRenderer;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.stream.RongRTCPubSubClient;
import cn.rongcloud.rtc.utils.FinLog;

public class RongRTCVideoViewManager {

    private String TAG = "RongRTCVideoViewManager";

    /**
     * The single instance, set on the first getInstance call.
     */
    static RongRTCVideoViewManager manager;

    public String localUserId = "local_id";

    private EglBase.Context baseContext = EglBase.create().getEglBaseContext();

    private RongRTCVideoViewManager() {
        FinLog.i(TAG, "init RongRTCVideoViewManager: " + getClass());
        // The default id is overwritten with the id CenterManager holds when the singleton is
        // first built, and it is not refreshed afterwards.
        localUserId = CenterManager.getInstance().getUserId();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static RongRTCVideoViewManager getInstance() {
        if (manager == null) {
            synchronized (RongRTCVideoViewManager.class) {
                if (manager == null) {
                    manager = new RongRTCVideoViewManager();
                }
            }
        }
        return manager;
    }

    /**
     * Recreates the context lazily when release has cleared it, and is synchronized so that racing
     * callers create only one new context.
     */
    public synchronized EglBase.Context getBaseContext() {
        if (baseContext == null) {
            baseContext = EglBase.create().getEglBaseContext();
        }
        return baseContext;
    }

    /**
     * Returns before any rendering is set up, because the work runs later on the UI handler; a
     * null track or renderer is ignored there without any error.
     */
    public void renderLocalVideoView(final VideoTrack videoTrack, final RongRTCVideoView renderer, final String userId, final String tag) {
        FinLog.i(TAG, "renderLocalVideoView videoTrack: " + videoTrack + " renderer: " + renderer);
        CenterManager.getInstance().getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                if (videoTrack != null && renderer != null) {
                    renderer.setIsLocal(true);
                    // The view is initialized with the shared context before any VideoRenderer is
                    // attached to the track.
                    renderer.init(getBaseContext(), new RendererCommon.RendererEvents() {

                        @Override
                        public void onFirstFrameRendered() {
                            FinLog.d(TAG, "renderLocalVideoView onFirstFrameRendered userId = " + userId);
                            CenterManager.getInstance().onFirstFrameDraw(userId, tag);
                        }

                        @Override
                        public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                            FinLog.d(TAG, "onFrameResolutionChanged() " + "videoHeight: " + videoHeight + " videoHeight: " + videoHeight + " rotation: " + rotation);
                        }
                    });
                    // Only local previews are mirrored; the remote path leaves mirroring
                    // unchanged.
                    renderer.setMirror(true);
                    if (videoTrack != null && renderer != null) {
                        videoTrack.addRenderer(new VideoRenderer(renderer));
                    }
                }
            }
        });
    }

    public void renderRemoteVideoView(final VideoTrack videoTrack, final RongRTCVideoView renderer, final String userId, final String tag) {
        CenterManager.getInstance().getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                FinLog.i(TAG, "renderRemoteVideoView videoTrack: " + videoTrack + " renderer: " + renderer);
                if (videoTrack != null && renderer != null) {
                    renderer.setIsLocal(false);
                    renderer.init(getBaseContext(), new RendererCommon.RendererEvents() {

                        @Override
                        public void onFirstFrameRendered() {
                            FinLog.d(TAG, "renderRemoteVideoView onFirstFrameRendered userId = " + userId + " ,tag = " + tag);
                            CenterManager.getInstance().onFirstFrameDraw(userId, tag);
                        }

                        @Override
                        public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                            FinLog.d(TAG, "renderRemoteVideoView onFrameResolutionChanged() " + "videoHeight: " + videoHeight + " videoHeight: " + videoHeight + " rotation: " + rotation);
                        }
                    });
                    if (videoTrack != null && renderer != null) {
                        // Remote tracks are bound through the pub/sub client instead of being
                        // added to the track directly, as the local path does.
                        RongRTCPubSubClient.getInstance().renderVideoTrack(videoTrack, new VideoRenderer(renderer));
                    }
                }
            }
        });
    }


    /**
     * Clears only this reference, so the next getBaseContext call creates a fresh EGL context.
     */
    public void release() {
        baseContext = null;
    }

}

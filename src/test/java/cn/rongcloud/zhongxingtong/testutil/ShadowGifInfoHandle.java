package cn.rongcloud.zhongxingtong.testutil;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadow for the GIF decoder of the served android-gif-drawable, whose native library (built
 * for devices) can't load on the JVM: a GIF resource opens as one still 1x1 frame. Tests
 * that inflate a GifImageView use
 * {@code @Config(shadows = ShadowGifInfoHandle.class, instrumentedPackages = "pl.droidsonroids.gif")}.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    /** No native library to load. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /** Nothing is read. Closing marks the descriptor closed; the JVM won't let it reset the fd. */
    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) {
        // close() is reached but may not fully take effect; any failure is ignored so that
        // inflating still succeeds.
        try {
            afd.close();
        } catch (Exception e) {
            // java.io.FileDescriptor is not open to reflection here
        }
    }

    @Implementation
    protected int getWidth() {
        // Width and height of 1 make the single still 1x1 frame the class describes.
        return 1;
    }

    @Implementation
    protected int getHeight() {
        return 1;
    }

    @Implementation
    protected boolean isRecycled() {
        return false;
    }

    @Implementation
    protected boolean isOpaque() {
        return false;
    }

    @Implementation
    protected int getNumberOfFrames() {
        // One frame, so the drawable has nothing to animate.
        return 1;
    }

    /** The one frame is drawn once: no next frame is scheduled (a negative delay). */
    @Implementation
    protected long renderFrame(Bitmap frameBuffer) {
        return -1;
    }

    @Implementation
    protected long restoreRemainder() {
        return -1;
    }

    @Implementation
    protected void saveRemainder() {
    }

    @Implementation
    protected void recycle() {
    }
}

package cn.rongcloud.zhongxingtong.testutil;

import android.content.res.AssetFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host has no libpl_droidsonroids_gif.so, so a layout with a GifImageView showing a GIF does not
 * inflate. With {@code @Config(instrumentedPackages = "pl.droidsonroids.gif", shadows =
 * ShadowGifInfoHandle.class)} the GIF package's native calls answer defaults, the library load is
 * skipped and each GIF is one pixel.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) {
    }

    @Implementation
    protected static int getWidth(long gifFileInPtr) {
        return 1;
    }

    @Implementation
    protected static int getHeight(long gifFileInPtr) {
        return 1;
    }
}

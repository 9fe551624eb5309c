// Stand-in for the media engine's EGL 1.4 wrapper (not served): a context token until released.
package cn.rongcloud.rtc.core;

import android.os.Build;

public class EglBase14 extends EglBase {
    private Context context = new Context() {
    };

    public static boolean isEGL14Supported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    @Override
    public synchronized Context getEglBaseContext() {
        return context;
    }

    @Override
    public synchronized void release() {
        // Only drops the token; WebRTC's EglBase14 also destroys the EGL context.
        context = null;
    }
}

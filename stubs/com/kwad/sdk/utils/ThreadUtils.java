// Small working replacement for the ad SDK's thread helper (not served): runs work on the main thread.
package com.kwad.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}

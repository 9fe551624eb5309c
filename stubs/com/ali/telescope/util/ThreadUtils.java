// Small working replacement for the performance monitor's thread helper (not served): whether the caller runs on the main thread.
package com.ali.telescope.util;

import android.os.Looper;

public class ThreadUtils {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}

// Small working replacement for the ad SDK's logger (not served): writes to the Android log.
package com.kwad.sdk.core.log;

import android.util.Log;

public class Logger {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void printStackTrace(Throwable throwable) {
        Log.w("KsAd", throwable);
    }
}

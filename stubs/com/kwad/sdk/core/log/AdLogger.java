// Small working replacement for the ad SDK's logger (not served): writes to the Android log.
package com.kwad.sdk.core.log;

public class AdLogger {
    public static void printStackTrace(Throwable throwable) {
        Logger.printStackTrace(throwable);
    }
}

// Small working replacement for the ad SDK's log helper (not served): writes errors to the Android log.
package com.kwad.sdk.core.log;

public class AdCommonUtils {
    public static void e(String tag, String message) {
        Logger.error(tag, message);
    }
}

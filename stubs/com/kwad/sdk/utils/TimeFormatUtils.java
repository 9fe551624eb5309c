// Small working replacement for the ad SDK's time helper (not served): a duration in ms as m:ss or h:mm:ss.
package com.kwad.sdk.utils;

import java.util.Locale;

public class TimeFormatUtils {
    public static String formatDuration(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}

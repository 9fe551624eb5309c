// Small working replacement for the ad SDK's time helper (not served): durations formatted as the other time helper does.
package com.kwad.sdk.utils;

public class TimeUtils {
    public static String formatDuration(long millis) {
        return TimeFormatUtils.formatDuration(millis);
    }
}

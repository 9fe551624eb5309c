// Small working replacement for the ad SDK's number helper (not served): counts formatted as the string helper does.
package com.kwad.sdk.utils;

public class NumberUtil {
    public static String formatCount(long count) {
        return StringUtils.formatCount(count);
    }
}

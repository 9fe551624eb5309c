// Small working replacement for the ad SDK's context helper (not served): a page context is supported while it is there.
package com.kwad.sdk.utils;

import android.content.Context;

public class ContextUtils {
    public static boolean isSupported(Context context) {
        return context != null;
    }
}

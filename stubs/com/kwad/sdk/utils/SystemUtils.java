// Small working replacement for the ad SDK's system helper (not served): wifi state and the supported system level.
package com.kwad.sdk.utils;

import android.content.Context;
import android.os.Build;

public class SystemUtils {
    public static boolean isWifiConnected(Context context) {
        return NetworkUtil.isWifiConnected(context);
    }

    public static boolean isSystemSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}

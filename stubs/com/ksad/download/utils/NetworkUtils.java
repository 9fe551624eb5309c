// Small working replacement for the ad SDK's download network helper (not served): asks the connectivity service.
package com.ksad.download.utils;

import android.content.Context;

import com.kwad.sdk.utils.NetworkUtil;

public class NetworkUtils {
    public static boolean isNetworkConnected(Context context) {
        return NetworkUtil.isNetworkConnected(context);
    }
}

// Small working replacement for the ad SDK's toast helper (not served): shows the message as a toast.
package com.kwad.sdk.utils;

import android.content.Context;

public class ToastUtils {
    public static void showToast(Context context, String message) {
        ToastUtil.showToast(context, message);
    }
}

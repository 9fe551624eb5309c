// Small working replacement for the ad SDK's toast helper (not served): shows the message as a toast.
package com.kwad.sdk.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message, int durationMillis) {
        Toast.makeText(context, message, durationMillis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showNetworkErrorToast(Context context) {
        showToast(context, "网络错误");
    }

    public static void showNoMoreDataToast(Context context) {
        showToast(context, "没有更多内容了");
    }

    public static void showLoadErrorToast(Context context) {
        showToast(context, "加载失败");
    }
}

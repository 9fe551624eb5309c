// Stand-in for the Aliyun player widget's credential fetch (not served): there is no credential server here, so every request reports failure (on the main thread).
package com.aliyun.vodplayerview.utils;

import android.os.Handler;
import android.os.Looper;

public class VidStsUtil {
    public interface OnStsResultListener {
        void onSuccess(String vid, String akid, String akSecret, String token);

        void onFail();
    }

    public static void getVidSts(String videoId, final OnStsResultListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFail();
            }
        });
    }
}

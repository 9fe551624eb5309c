// Stand-in for the Tencent ad SDK (not served): a native ad loader; loading finds no ad and tells the listener's onNoAD (on the main thread).
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeExpressAD2 {
    public interface AdLoadListener {
        void onLoadSuccess(List<NativeExpressADData2> adDataList);

        void onNoAD(AdError error);
    }

    private final AdLoadListener listener;

    public NativeExpressAD2(Context context, String posId, AdLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here; the SDK renders ads at this size.
     */
    public void setAdSize(int width, int height) {
    }

    public void loadAd(int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(5004, "no ad"));
            }
        });
    }
}

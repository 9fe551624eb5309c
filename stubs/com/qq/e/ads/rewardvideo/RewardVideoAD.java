// Stand-in for the Tencent ad SDK (not served): a rewarded video ad; loading finds no ad and tells the listener's onError (on the main thread).
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    /**
     * The options are ignored here; the SDK uses them for reward verification.
     */
    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new AdError(5004, "no ad"));
            }
        });
    }

    /** Nothing is loaded, so nothing expires. */
    public long getExpireTimestamp() {
        return 0;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public VideoAdValidity checkValidity() {
        return VideoAdValidity.NONE_CACHE;
    }

    /** No ad is loaded: nothing is shown. */
    public void showAD(Activity activity) {
    }
}

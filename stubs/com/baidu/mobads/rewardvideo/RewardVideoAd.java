// Stand-in for the Baidu ad SDK (not served): a rewarded video ad; loading finds no ad and tells the listener's onAdFailed (on the main thread).
package com.baidu.mobads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoAd {
    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }

    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        // adPlaceId is ignored here; the Baidu SDK loads that ad placement.
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("no ad");
            }
        });
    }

    /** No ad is loaded: nothing is shown. */
    public void show() {
    }
}

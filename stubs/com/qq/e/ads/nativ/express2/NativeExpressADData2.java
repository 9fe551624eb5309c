// Stand-in for the Tencent ad SDK (not served): one loaded native ad (none is ever loaded here).
package com.qq.e.ads.nativ.express2;

import android.view.View;

import com.qq.e.comm.compliance.DownloadConfirmListener;

public interface NativeExpressADData2 {
    String getECPMLevel();

    int getVideoDuration();

    void setDownloadConfirmListener(DownloadConfirmListener listener);

    void setAdEventListener(AdEventListener listener);

    void setMediaListener(MediaEventListener listener);

    View getAdView();

    void render();

    void destroy();
}

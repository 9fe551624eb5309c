// Stand-in for the Tencent ad SDK (not served): asked to confirm a download that an ad starts (no ad loads here, so it is never asked).
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}

// Stand-in for the ad SDK's shop app info (not served): the host app's name as the download title.
package com.kwad.components.core.ec.download;

import android.content.Context;

public enum EcKwaiInfoManager {
    INSTAANCE;

    private String appName = "";

    public void init(Context context) {
        appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public String getAppName() {
        return appName;
    }
}

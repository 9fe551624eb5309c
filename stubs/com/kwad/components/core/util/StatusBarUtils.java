// Small working replacement for the ad SDK's status bar helper (not served): a window laid out under a translucent or hidden status bar is immersive.
package com.kwad.components.core.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtils {
    public static boolean isImmersive(Activity activity) {
        if (activity == null) {
            return false;
        }
        int flags = activity.getWindow().getAttributes().flags;
        int uiFlags = activity.getWindow().getDecorView().getSystemUiVisibility();
        return (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
                || (uiFlags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }
}

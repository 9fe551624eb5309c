// Small working replacement for the ad SDK's click guard (not served): a click within 500 ms of the last one let through is dropped.
package com.kwad.components.core.uihelper;

import android.os.SystemClock;
import android.view.View;

public abstract class SafeClickListener implements View.OnClickListener {
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime == 0 || now - lastClickTime >= 500) {
            lastClickTime = now;
            onSafeClick(v);
        }
    }

    protected abstract void onSafeClick(View v);
}

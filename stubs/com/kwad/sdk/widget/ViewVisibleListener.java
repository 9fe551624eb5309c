// Stand-in for the ad SDK's visibility callback (not served).
package com.kwad.sdk.widget;

import android.view.View;

public interface ViewVisibleListener {
    void onViewVisible(View view);
}

// Small working replacement for the ad SDK's profile state view (not served): the page state view with the profile's two error states.
package com.kwad.components.ct.profile.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.kwad.components.ct.widget.KSPageLoadingView;

public class KSProfilePageLoadingView extends KSPageLoadingView {
    public KSProfilePageLoadingView(Context context) {
        super(context);
    }

    public KSProfilePageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showNetworkError() {
        showNoNetwork(true);
    }

    public void showLoadError() {
        showError(true);
    }
}

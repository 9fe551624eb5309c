// Stand-in for the ad SDK's ad view (not served): holds the ad it is bound to; ad rendering is not rebuilt.
package com.kwad.components.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kwad.sdk.core.response.model.AdTemplate;

public class BaseAdView extends FrameLayout {
    protected AdTemplate adTemplate;
    private InnerAdInteractionListener listener;

    public BaseAdView(Context context) {
        super(context);
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public void release() {
        adTemplate = null;
    }

    public void setInnerAdInteractionListener(InnerAdInteractionListener listener) {
        this.listener = listener;
    }

    public interface InnerAdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDialogShow();

        void onDialogDismiss();
    }
}

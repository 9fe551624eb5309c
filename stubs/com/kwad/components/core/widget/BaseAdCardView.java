// Stand-in for the ad SDK's ad card (not served): an ad view bound to one ad template.
package com.kwad.components.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.kwad.sdk.core.response.model.AdTemplate;

public class BaseAdCardView extends BaseAdView {
    /**
     * Never called here; the SDK card reports clicks and dislikes to it.
     */
    private InnerAdInteractionListener cardListener;

    public BaseAdCardView(Context context) {
        super(context);
    }

    public BaseAdCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindView(AdTemplate adTemplate) {
        bind(adTemplate);
    }

    public void setInnerAdInteractionListener(InnerAdInteractionListener listener) {
        cardListener = listener;
    }

    public interface InnerAdInteractionListener {
        void onAdClicked();

        void onDislikeClicked();

        void onDislikeSuccess();

        void onDialogShow();

        void onDialogDismiss();
    }
}

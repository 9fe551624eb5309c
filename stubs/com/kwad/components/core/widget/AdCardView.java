// Stand-in for the ad SDK's list ad card (not served): an ad card that can be unbound.
package com.kwad.components.core.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AdCardView extends BaseAdCardView {
    private InnerAdInteractionListener listListener;

    public AdCardView(Context context) {
        super(context);
    }

    public AdCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void unbind() {
        release();
    }

    public void setInnerAdInteractionListener(InnerAdInteractionListener listener) {
        listListener = listener;
    }

    public interface InnerAdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDialogShow();

        void onDialogDismiss();

        void onDislikeClicked();
    }
}

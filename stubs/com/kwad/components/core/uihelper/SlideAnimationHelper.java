// Small working replacement for the ad SDK's slide helper (not served): slides one view out and the other in from the given side.
package com.kwad.components.core.uihelper;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class SlideAnimationHelper {
    public static Animation[] slideSwitch(final View out, View in, int gravity) {
        float side = gravity == Gravity.START || gravity == Gravity.LEFT ? -1f : 1f;
        Animation outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, side,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        Animation inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, side, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        outAnimation.setDuration(300);
        inAnimation.setDuration(300);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                out.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        in.setVisibility(View.VISIBLE);
        out.startAnimation(outAnimation);
        in.startAnimation(inAnimation);
        return new Animation[]{outAnimation, inAnimation};
    }
}

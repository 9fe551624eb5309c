// Small working replacement for the ad SDK's shield overlay (not served): a notice that the author is blocked; a tap asks to lift the block.
package com.kwad.components.ct.profile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class KSProfileShieldingView extends TextView {
    private ShieldReliefListener listener;

    public KSProfileShieldingView(Context context) {
        this(context, null);
    }

    public KSProfileShieldingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("已屏蔽该作者，点击解除");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShieldReliefClick();
                }
            }
        });
    }

    public void setShieldReliefClickListener(ShieldReliefListener listener) {
        this.listener = listener;
    }

    public interface ShieldReliefListener {
        void onShieldReliefClick();
    }
}

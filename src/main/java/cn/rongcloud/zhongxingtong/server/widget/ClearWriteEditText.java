package cn.rongcloud.zhongxingtong.server.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Clearable edit text that can shake to point at a wrong or missing entry.
 */
public class ClearWriteEditText extends ClearEditText {

    public ClearWriteEditText(Context context) {
        super(context);
    }

    public ClearWriteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearWriteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shakes the field sideways five times in one second.
     */
    public void setShakeAnimation() {
        // CycleInterpolator(5) runs five sine cycles in the 1000 ms, so the field swings between
        // 10 pixels left and right, one swing every 200 ms.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setInterpolator(new CycleInterpolator(5));
        shake.setDuration(1000);
        startAnimation(shake);
    }
}

package cn.rongcloud.zhongxingtong.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * Text that runs a number up from zero to its value in a number of steps (one a frame), shown
 * with a fixed count of decimal places.
 */
public class NumberRunView extends TextView {

    private static final long FRAME = 16;
    private BigDecimal target = BigDecimal.ZERO;
    private int scale;
    private int runCount = 1;
    private int step;

    private final Runnable run = new Runnable() {
        @Override
        public void run() {
            step++;
            // With target 100.50, runCount 4 and scale 2 the frames show 25.12, 50.25, 75.37, then
            // the target itself, so rounding never leaves it short.
            BigDecimal now = step >= runCount ? target
                    : target.multiply(BigDecimal.valueOf(step)).divide(BigDecimal.valueOf(runCount), scale, BigDecimal.ROUND_DOWN);
            // toPlainString avoids exponent form such as 1E+3; a target of 3.999 at scale 2 is cut
            // to 3.99.
            setText(now.setScale(scale, BigDecimal.ROUND_DOWN).toPlainString());
            if (step < runCount) {
                postDelayed(this, FRAME);
            }
        }
    };

    public NumberRunView(Context context) {
        super(context);
    }

    public NumberRunView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The value to run to (a number as the server sends it; anything else counts as 0) and the
     * number of decimal places to show.
     */
    public void setShowNum(String num, int decimals) {
        scale = decimals;
        try {
            // A null num throws inside the try and so counts as 0. The text does not change until
            // startRun.
            target = new BigDecimal(num.trim());
        } catch (RuntimeException e) {
            target = BigDecimal.ZERO;
        }
    }

    /**
     * The number of steps (frames) the run takes.
     */
    public void setRunCount(int count) {
        // A count below 1 becomes 1: the first frame shows the target, and the divide never
        // divides by zero.
        runCount = Math.max(1, count);
    }

    public void startRun() {
        // Clears any run in progress so two runs do not share step.
        removeCallbacks(run);
        step = 0;
        post(run);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the run so the view stops posting frames once it is off the window.
        removeCallbacks(run);
        super.onDetachedFromWindow();
    }
}

package cn.rongcloud.zhongxingtong.server.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round head image of the app's layouts; the drawing is the served circle image view's.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    /**
     * Every constructor only hands its arguments on, so XML attributes and styles are read by the
     * parent class.
     */
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

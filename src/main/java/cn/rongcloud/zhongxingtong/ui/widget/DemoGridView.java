package cn.rongcloud.zhongxingtong.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.rongcloud.zhongxingtong.server.widget.InnerGridView;

/**
 * Full-height grid view, the same thing as InnerGridView under the name its layout uses.
 */
public class DemoGridView extends InnerGridView {

    /**
     * All three constructors pass their arguments through, so inflating from a layout works as for
     * InnerGridView.
     */
    public DemoGridView(Context context) {
        super(context);
    }

    public DemoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DemoGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

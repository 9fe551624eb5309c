package cn.rongcloud.zhongxingtong.ui.adapter;

import android.content.Context;

/**
 * A divider between list rows, as the support library draws it (the theme's list divider).
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    /**
     * orientation must be HORIZONTAL or VERTICAL; the support class throws
     * IllegalArgumentException otherwise.
     */
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}

package cn.rongcloud.zhongxingtong.ui.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing around the cards of a list or grid: the same gap on every side of each card, so
 * neighbouring cards stand two gaps apart.
 */
public class CardViewtemDecortion extends RecyclerView.ItemDecoration {
    /** Gap in pixels on each side of a card. */
    private static final int GAP = 5;

    /**
     * Edge cards get the gap too, so the list's border is 5 pixels and cards sit 10 apart. These
     * are raw pixels, not dp.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(GAP, GAP, GAP, GAP);
    }
}

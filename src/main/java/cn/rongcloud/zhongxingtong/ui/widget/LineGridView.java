/*
 * Draws the grid's dividers after the children, so the lines sit over the cells. Each visible cell
 * gets a line on its right edge unless it ends a row, and a line on its bottom edge when another
 * cell sits below it. The light grey 1-pixel paint is set up once in the constructor.
 */
package cn.rongcloud.zhongxingtong.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.rongcloud.zhongxingtong.server.widget.InnerGridView;

/**
 * Full-height grid view that draws thin lines between its cells (right and bottom edges of each
 * cell that has a neighbour there).
 */
public class LineGridView extends InnerGridView {

    private final Paint paint = new Paint();

    /**
     * Goes through the two-argument constructor so the paint is set up on both paths.
     */
    public LineGridView(Context context) {
        this(context, null);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0xE5, 0xE5, 0xE5));
        paint.setStrokeWidth(1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int columns = getNumColumns();
        int count = getChildCount();
        // A column count of zero or less would break the modulo below, so nothing is drawn then.
        if (columns <= 0 || count == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View cell = getChildAt(i);
            // Example: with 3 columns and 7 cells, cells 2 and 5 end a row and get no right line.
            // Only cells 0–3 have one below them (i + 3 < 7), so only they get a bottom line.
            if ((i + 1) % columns != 0) {
                canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), paint);
            }
            if (i + columns < count) {
                canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), paint);
            }
        }
    }
}

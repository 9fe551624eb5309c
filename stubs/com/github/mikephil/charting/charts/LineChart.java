// Small working replacement for the MPAndroidChart line chart (not served): keeps its data and draws axes, grid, lines, points, values, legend and the chosen point with Canvas; a tap chooses the nearest point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** No zoom or drag: those settings are kept, and the whole range is always shown. */
public class LineChart extends View {
    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final ViewPortHandler viewPort = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    /**
     * The grid background is on by default here, while MPAndroidChart starts with it off.
     */
    private boolean drawGridBackground = true;
    private OnChartValueSelectedListener listener;
    private Highlight highlighted;
    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    /** Redraws after the data changed (call the data's notifyDataChanged first). */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /** No animation: the chart is drawn at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    /** The chosen point, or null. */
    public Highlight getHighlighted() {
        return highlighted;
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private float px(float x) {
        RectF r = viewPort.getContentRect();
        return r.left + (x - xMin) / (xMax - xMin) * r.width();
    }

    private float py(float y) {
        RectF r = viewPort.getContentRect();
        return r.bottom - (y - yMin) / (yMax - yMin) * r.height();
    }

    /** Works out the ranges and the content area from the data, axes and view size. */
    private void layoutChart() {
        xMin = xAxis.getAxisMinimum(data.getXMin());
        xMax = xAxis.getAxisMaximum(data.getXMax());
        if (xMax <= xMin) xMax = xMin + 1;
        // Both y axes share the left axis's range, so the right axis gets no range of its own as
        // it does in MPAndroidChart, where each axis follows the data sets tied to it.
        float lo = axisLeft.getAxisMinimum(data.getYMin());
        float hi = axisLeft.getAxisMaximum(data.getYMax());
        float span = hi > lo ? (hi - lo) * 0.1f : 1f;
        yMin = lo - span;
        yMax = hi + span;
        float text = dp(10) * 1.5f;
        // Label room is a fixed 40 dp per side instead of being measured from the label texts as
        // MPAndroidChart does.
        float labelWidth = dp(40);
        float left = getPaddingLeft() + dp(8) + (axisLeft.isEnabled() ? labelWidth : 0);
        float right = getWidth() - getPaddingRight() - dp(8) - (axisRight.isEnabled() ? labelWidth : 0);
        float top = getPaddingTop() + dp(8) + (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.TOP ? text : 0);
        float bottom = getHeight() - getPaddingBottom() - dp(8)
                - (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? text : 0)
                - (legend.isEnabled() && legend.getForm() != Legend.LegendForm.NONE ? text : 0);
        viewPort.getContentRect().set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
    }

    /** The values an axis is labelled at, from min to max. */
    private static float[] steps(AxisBase axis, float min, float max) {
        // Labels start at the range minimum and step evenly, unlike MPAndroidChart's rounded
        // intervals. For example, y data from 0 to 10, with the axis leaving that range as it is,
        // is padded to -1..11, and six labels with no granularity step by 2.4: -1, 1.4, 3.8, 6.2,
        // 8.6, 11.
        float step = (max - min) / (axis.getLabelCount() - 1);
        if (axis.getGranularity() > 0) step = (float) Math.ceil(step / axis.getGranularity()) * axis.getGranularity();
        if (step <= 0) step = 1;
        int n = (int) Math.floor((max - min) / step + 1e-3) + 1;
        float[] out = new float[n];
        for (int i = 0; i < n; i++) out[i] = min + i * step;
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(dp(10));
        if (data == null || data.getDataSetCount() == 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        layoutChart();
        RectF r = viewPort.getContentRect();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(r, paint);
        }
        if (xAxis.isEnabled()) drawXAxis(canvas, r);
        if (axisLeft.isEnabled()) drawYAxis(canvas, r, axisLeft, r.left - dp(4), Paint.Align.RIGHT);
        if (axisRight.isEnabled()) drawYAxis(canvas, r, axisRight, r.right + dp(4), Paint.Align.LEFT);
        for (int i = 0; i < data.getDataSetCount(); i++) drawDataSet(canvas, r, i, data.getDataSetByIndex(i));
        if (highlighted != null) drawHighlight(canvas, r);
        if (legend.isEnabled() && legend.getForm() != Legend.LegendForm.NONE) drawLegend(canvas);
        if (description.isEnabled() && description.getText().length() > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(description.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(4), getHeight() - getPaddingBottom() - dp(4), paint);
        }
    }

    private void drawXAxis(Canvas canvas, RectF r) {
        float labelY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? r.bottom + dp(12) : r.top - dp(4);
        for (float v : steps(xAxis, xMin, xMax)) {
            float x = px(v);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(xAxis.getGridColor());
            paint.setPathEffect(xAxis.getGridDashPathEffect());
            canvas.drawLine(x, r.top, x, r.bottom, paint);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(xAxis.getFormattedLabel(v), x, labelY, paint);
        }
    }

    private void drawYAxis(Canvas canvas, RectF r, YAxis axis, float labelX, Paint.Align align) {
        for (float v : steps(axis, yMin, yMax)) {
            float y = py(v);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(axis.getGridColor());
            paint.setPathEffect(axis.getGridDashPathEffect());
            canvas.drawLine(r.left, y, r.right, y, paint);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axis.getTextColor());
            paint.setTextAlign(align);
            canvas.drawText(axis.getFormattedLabel(v), labelX, y, paint);
        }
    }

    private void drawDataSet(Canvas canvas, RectF r, int index, ILineDataSet set) {
        if (set.getEntryCount() == 0) return;
        Path line = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) line.moveTo(px(e.getX()), py(e.getY()));
            else line.lineTo(px(e.getX()), py(e.getY()));
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(px(set.getEntryForIndex(set.getEntryCount() - 1).getX()), r.bottom);
            fill.lineTo(px(set.getEntryForIndex(0).getX()), r.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            // The fill takes the line's colour; MPAndroidChart uses the data set's separate fill
            // colour.
            paint.setColor(set.getColor());
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setPathEffect(set.getDashPathEffect());
        canvas.drawPath(line, paint);
        paint.setPathEffect(null);
        paint.setTextSize(dp(set.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX()), y = py(e.getY());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
            if (set.isDrawCircleHoleEnabled()) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2, paint);
            }
            String text = set.getValueFormatter() != null
                    ? set.getValueFormatter().getFormattedValue(e.getY(), e, index, viewPort) : String.format("%.1f", e.getY());
            paint.setColor(set.getValueTextColor());
            canvas.drawText(text, x, y - dp(set.getCircleRadius()) - dp(2), paint);
        }
        paint.setTextSize(dp(10));
    }

    private void drawHighlight(Canvas canvas, RectF r) {
        ILineDataSet set = data.getDataSetByIndex(highlighted.getDataSetIndex());
        float x = px(highlighted.getX()), y = py(highlighted.getY());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(set.getHighLightColor());
        paint.setPathEffect(set.getDashPathEffectHighlight());
        canvas.drawLine(x, r.top, x, r.bottom, paint);
        canvas.drawLine(r.left, y, r.right, y, paint);
        paint.setPathEffect(null);
    }

    private void drawLegend(Canvas canvas) {
        float x = getPaddingLeft() + dp(8);
        float y = getHeight() - getPaddingBottom() - dp(4);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            float size = dp(set.getFormSize());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            // Every legend form other than NONE is drawn as a square, whereas MPAndroidChart also
            // draws circle and line forms.
            canvas.drawRect(x, y - size, x + size, y, paint);
            x += size + dp(4);
            paint.setColor(legend.getTextColor());
            paint.setTextAlign(Paint.Align.LEFT);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, y, paint);
            x += paint.measureText(label) + dp(12);
        }
    }

    /** A tap chooses the point nearest to it in x (tapping the chosen point again clears it). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return false;
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        if (getWidth() > 0) layoutChart();
        Highlight nearest = null;
        Entry chosen = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                // Only horizontal distance counts, with no distance limit, and the first data set
                // wins ties; MPAndroidChart also weighs vertical distance and ignores taps beyond
                // a maximum distance.
                float d = Math.abs(px(e.getX()) - event.getX());
                if (d < best) {
                    best = d;
                    nearest = new Highlight(e.getX(), e.getY(), i);
                    chosen = e;
                }
            }
        }
        if (nearest == null || (highlighted != null && highlighted.getX() == nearest.getX()
                && highlighted.getDataSetIndex() == nearest.getDataSetIndex())) {
            highlighted = null;
            if (listener != null) listener.onNothingSelected();
        } else {
            highlighted = nearest;
            if (listener != null) listener.onValueSelected(chosen, nearest);
        }
        invalidate();
        performClick();
        return true;
    }

}

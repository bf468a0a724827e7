// Stand-in for MPAndroidChart v3 (PhilJay, com.github.mikephil.charting): Chart, the base view: data, description, legend, extra offsets, and tap-to-select that reports to an
// OnChartValueSelectedListener (tapping the selected value again deselects it).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Highlight mHighlight;
    protected boolean mHighLightPerTapEnabled = true;
    protected OnChartValueSelectedListener mSelectionListener;
    private float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private final GestureDetector mGestureDetector;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only single taps are handled here. This stub has no dragging, flinging or pinching,
        // unlike MPAndroidChart, where touch listeners drive those gestures. So the friction
        // coefficient set below is clamped and stored but never applied to anything. In the
        // library it slows a fling after the finger lifts.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mData != null && mHighLightPerTapEnabled) performHighlight(getHighlightByTouchPoint(e.getX(), e.getY()));
                return true;
            }
        });
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Extra space (dp) around the chart. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = Utils.convertDpToPixel(left);
        mExtraTopOffset = Utils.convertDpToPixel(top);
        mExtraRightOffset = Utils.convertDpToPixel(right);
        mExtraBottomOffset = Utils.convertDpToPixel(bottom);
        invalidate();
    }

    public void setDragDecelerationFrictionCoef(float newValue) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, newValue));
    }

    public float getDragDecelerationFrictionCoef() {
        return mDragDecelerationFrictionCoef;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighLightPerTapEnabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    /** Selects [h] (or nothing, for null or the value already selected) and tells the listener. */
    protected void performHighlight(Highlight h) {
        Entry e = h == null || h.equalTo(mHighlight) ? null : getEntryForHighlight(h);
        mHighlight = e == null ? null : h;
        invalidate();
        if (mSelectionListener == null) return;
        if (e == null) mSelectionListener.onNothingSelected();
        else mSelectionListener.onValueSelected(e, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF content = new RectF(mExtraLeftOffset, mExtraTopOffset, getWidth() - mExtraRightOffset,
                getHeight() - mExtraBottomOffset);
        if (mData == null) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(Utils.convertDpToPixel(12f));
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        if (mLegend.isEnabled()) drawLegend(canvas, content);
        drawChart(canvas, content);
        if (mDescription.isEnabled() && mDescription.getText() != null) {
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextSize(mDescription.getTextSize());
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - mDescription.getXOffset(),
                    getHeight() - mDescription.getYOffset(), mTextPaint);
        }
    }

    /** Draws the legend at its alignment and takes its space out of [content]. */
    private void drawLegend(Canvas canvas, RectF content) {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        legendEntries(labels, colors);
        if (labels.isEmpty()) return;
        mTextPaint.setTextSize(mLegend.getTextSize());
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float lineHeight = mTextPaint.getFontSpacing();
        float form = Math.min(Utils.convertDpToPixel(mLegend.getFormSize()), lineHeight * 0.8f);
        float gap = Utils.convertDpToPixel(mLegend.getFormToTextSpace());
        float[] widths = new float[labels.size()];
        float total = 0, widest = 0;
        for (int i = 0; i < labels.size(); i++) {
            widths[i] = form + gap + mTextPaint.measureText(labels.get(i));
            total += widths[i] + lineHeight;
            widest = Math.max(widest, widths[i]);
        }
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float w = vertical ? widest : total, h = vertical ? lineHeight * labels.size() : lineHeight;
        float x = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? content.left + mLegend.getXOffset()
                : mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? content.right - w - mLegend.getXOffset()
                : content.centerX() - w / 2;
        float y = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? content.top + mLegend.getYOffset()
                : mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM ? content.bottom - h - mLegend.getYOffset()
                : content.centerY() - h / 2;
        for (int i = 0; i < labels.size(); i++) {
            mPaint.setColor(colors.get(i));
            float top = y + (lineHeight - form) / 2;
            canvas.drawRect(x, top, x + form, top + form, mPaint);
            canvas.drawText(labels.get(i), x + form + gap, y + lineHeight - mTextPaint.descent(), mTextPaint);
            if (vertical) y += lineHeight;
            else x += widths[i] + lineHeight;
        }
        if (vertical && mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) content.right -= w + mLegend.getXOffset();
        else if (vertical && mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) content.left += w + mLegend.getXOffset();
        else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) content.bottom -= h + mLegend.getYOffset();
        else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) content.top += h + mLegend.getYOffset();
    }

    /** The legend's labels and colours. */
    protected abstract void legendEntries(List<String> labels, List<Integer> colors);

    protected abstract void drawChart(Canvas canvas, RectF content);

    /** The value under a touch point, or null. */
    public abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected abstract Entry getEntryForHighlight(Highlight h);
}

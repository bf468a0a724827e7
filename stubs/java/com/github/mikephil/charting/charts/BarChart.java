// Stand-in for MPAndroidChart v3 (PhilJay, com.github.mikephil.charting): BarChart, bars over an x axis (rotatable labels from its formatter) and a left and right value axis,
// each bar's value above it; tapping a bar selects it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class BarChart extends Chart<BarData> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mHighlightPerDragEnabled = true;
    private final RectF mPlot = new RectF();
    private float mXMin, mXMax;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return mHighlightPerDragEnabled;
    }

    @Override
    protected void legendEntries(List<String> labels, List<Integer> colors) {
        for (BarDataSet set : mData.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) continue;
            labels.add(set.getLabel());
            colors.add(set.getColor());
        }
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        float half = mData.getBarWidth() / 2f;
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        float yMin = 0f;
        for (BarDataSet set : mData.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                mXMin = Math.min(mXMin, e.getX() - half);
                mXMax = Math.max(mXMax, e.getX() + half);
                yMin = Math.min(yMin, e.getY());
            }
        }
        if (mXMin > mXMax) return;
        float yMax = mData.getYMax();
        mAxisLeft.calculate(yMin, yMax + Math.abs(yMax) * 0.1f);
        // The right axis gets the same range as the left, built from all data sets, and py places
        // every bar on the left axis. The library gives each axis the range of the data sets bound
        // to it and plots each set on its own axis.
        mAxisRight.calculate(yMin, yMax + Math.abs(yMax) * 0.1f);
        mPlot.set(content);
        mPlot.left += axisLabelWidth(mAxisLeft);
        mPlot.right -= axisLabelWidth(mAxisRight);
        if (mXAxis.isEnabled()) {
            mTextPaint.setTextSize(mXAxis.getTextSize());
            double rad = Math.toRadians(mXAxis.getLabelRotationAngle());
            float widest = 0;
            for (int x = (int) Math.ceil(mXMin); x <= mXMax; x++) {
                widest = Math.max(widest, mTextPaint.measureText(mXAxis.getValueFormatter().getAxisLabel(x, mXAxis)));
            }
            float labelHeight = (float) (Math.abs(widest * Math.sin(rad)) + mTextPaint.getFontSpacing() * Math.abs(Math.cos(rad)));
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) mPlot.top += labelHeight + mXAxis.getYOffset();
            else mPlot.bottom -= labelHeight + mXAxis.getYOffset();
        }
        drawYAxis(canvas, mAxisLeft, mPlot.left, Paint.Align.RIGHT, -mAxisLeft.getXOffset());
        drawYAxis(canvas, mAxisRight, mPlot.right, Paint.Align.LEFT, mAxisRight.getXOffset());
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        canvas.drawLine(mPlot.left, mPlot.bottom, mPlot.right, mPlot.bottom, mPaint);
        if (mXAxis.isEnabled()) drawXLabels(canvas);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            BarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float top = py(Math.max(e.getY(), 0f)), bottom = py(Math.min(e.getY(), 0f));
                mPaint.setColor(set.getColor(i));
                // A highlighted bar is drawn in its own color at alpha 120. The library instead
                // draws a separate rectangle over the bar in the data set's highlight color and
                // alpha.
                if (mHighlight != null && mHighlight.getDataSetIndex() == s && mHighlight.getX() == e.getX()) mPaint.setAlpha(120);
                canvas.drawRect(px(e.getX() - half), top, px(e.getX() + half), bottom, mPaint);
                if (set.isDrawValuesEnabled()) {
                    mTextPaint.setTextSize(set.getValueTextSize());
                    mTextPaint.setColor(set.getValueTextColor());
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    // The value label goes above the bar's top even for a negative bar, whose top
                    // is the zero line. The library puts a negative value's label below the bar's
                    // end.
                    canvas.drawText(set.getValueFormatter().getBarLabel(e), px(e.getX()), top - Utils.convertDpToPixel(4f), mTextPaint);
                }
            }
        }
    }

    private float axisLabelWidth(YAxis axis) {
        if (!axis.isEnabled()) return 0f;
        mTextPaint.setTextSize(axis.getTextSize());
        float widest = Math.max(mTextPaint.measureText(axis.getValueFormatter().getAxisLabel(axis.getAxisMaximum(), axis)),
                mTextPaint.measureText(axis.getValueFormatter().getAxisLabel(axis.getAxisMinimum(), axis)));
        return widest + axis.getXOffset() * 2;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align, float dx) {
        if (!axis.isEnabled()) return;
        mTextPaint.setTextSize(axis.getTextSize());
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(align);
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        canvas.drawLine(x, mPlot.top, x, mPlot.bottom, mPaint);
        int count = axis.getLabelCount();
        for (int i = 0; i < count; i++) {
            float value = axis.getAxisMinimum() + i * (axis.getAxisMaximum() - axis.getAxisMinimum()) / (count - 1);
            float y = mPlot.bottom - i * mPlot.height() / (count - 1);
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(mPlot.left, y, mPlot.right, y, mPaint);
            }
            canvas.drawText(axis.getValueFormatter().getAxisLabel(value, axis), x + dx, y - mTextPaint.ascent() / 2, mTextPaint);
        }
    }

    private void drawXLabels(Canvas canvas) {
        mTextPaint.setTextSize(mXAxis.getTextSize());
        mTextPaint.setColor(mXAxis.getTextColor());
        float angle = mXAxis.getLabelRotationAngle();
        mTextPaint.setTextAlign(angle == 0f ? Paint.Align.CENTER : angle < 0f ? Paint.Align.RIGHT : Paint.Align.LEFT);
        int first = (int) Math.ceil(mXMin), last = (int) Math.floor(mXMax);
        int step = Math.max(1, (int) Math.ceil((last - first + 1) / (float) mXAxis.getLabelCount()));
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float y = top ? mPlot.top - mXAxis.getYOffset() : mPlot.bottom + mXAxis.getYOffset() - mTextPaint.ascent();
        for (int x = first; x <= last; x += step) {
            String label = mXAxis.getValueFormatter().getAxisLabel(x, mXAxis);
            canvas.save();
            canvas.rotate(angle, px(x), y);
            canvas.drawText(label, px(x), y, mTextPaint);
            canvas.restore();
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(px(x), mPlot.top, px(x), mPlot.bottom, mPaint);
            }
        }
    }

    private float px(float x) {
        return mPlot.left + (x - mXMin) / (mXMax - mXMin) * mPlot.width();
    }

    private float py(float y) {
        float min = mAxisLeft.getAxisMinimum(), max = mAxisLeft.getAxisMaximum();
        return mPlot.bottom - (y - min) / (max - min) * mPlot.height();
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mPlot.width() <= 0 || !mPlot.contains(x, y)) return null;
        float value = mXMin + (x - mPlot.left) / mPlot.width() * (mXMax - mXMin);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            for (BarEntry e : mData.getDataSetByIndex(s).getEntries()) {
                if (Math.abs(e.getX() - value) <= mData.getBarWidth() / 2f) return new Highlight(e.getX(), e.getY(), s);
            }
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        if (h.getDataSetIndex() >= mData.getDataSetCount()) return null;
        for (BarEntry e : mData.getDataSetByIndex(h.getDataSetIndex()).getEntries()) if (e.getX() == h.getX()) return e;
        return null;
    }
}

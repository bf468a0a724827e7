// Stand-in for MPAndroidChart v3 (PhilJay, com.github.mikephil.charting): PieChart, slices in their colours (optionally around a hole), their values inside or outside the
// slices, a selected slice pushed out; tapping a slice selects it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues;
    private boolean mDrawCenterText = true;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private boolean mDrawEntryLabels = true;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = Utils.convertDpToPixel(13f);
    private float mRotationAngle = 270f;
    private boolean mRotateEnabled = true;
    private float mCenterX, mCenterY, mRadius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values are drawn as percentages of the total. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    /**
     * This value is only stored, because this stub never draws centre text. The library draws the
     * centre text inside the hole while this is on.
     */
    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /** In percent of the radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    /** In percent of the radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadiusPercent;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    /** In dp. */
    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = Utils.convertDpToPixel(size);
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        // Java's % keeps the sign, so a negative angle stays negative here: -90 is stored and
        // returned as -90. The library normalises the angle to 0..360, giving 270. Slices are
        // drawn in the same place either way, but getRotationAngle returns a different number.
        mRotationAngle = angle % 360f;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    /**
     * This value is only stored, because this stub has no drag-to-rotate. In the library, while
     * this is on (the default), dragging spins the pie.
     */
    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return mRotateEnabled;
    }

    @Override
    protected void legendEntries(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
        }
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        PieDataSet set = mData.getDataSet();
        float total = mData.getYValueSum();
        mTextPaint.setTextSize(set.getValueTextSize());
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE && set.isDrawValuesEnabled();
        float margin = set.getSelectionShift() + (outside ? mTextPaint.getFontSpacing() * 2 : 0);
        mCenterX = content.centerX();
        mCenterY = content.centerY();
        mRadius = Math.max(0f, Math.min(content.width(), content.height()) / 2f - margin);
        if (total <= 0f || mRadius <= 0f) return;
        float spaceDegrees = (float) Math.toDegrees(set.getSliceSpace() / mRadius);
        float angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getY() / total * 360f;
            float r = mHighlight != null && (int) mHighlight.getX() == i ? mRadius + set.getSelectionShift() : mRadius;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(new RectF(mCenterX - r, mCenterY - r, mCenterX + r, mCenterY + r), angle + spaceDegrees / 2,
                    Math.max(0f, sweep - spaceDegrees), true, mPaint);
            angle += sweep;
        }
        if (mDrawHole) {
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(mCenterX, mCenterY, mRadius * mTransparentCircleRadiusPercent / 100f, mPaint);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(mCenterX, mCenterY, mRadius * mHoleRadiusPercent / 100f, mPaint);
        }
        drawValues(canvas, set, total);
    }

    private void drawValues(Canvas canvas, PieDataSet set, float total) {
        float labelRadius = mDrawHole ? mRadius - (mRadius - mRadius * mHoleRadiusPercent / 100f) / 2f : mRadius * 0.64f;
        float angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = entry.getY() / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            angle += sweep;
            if (entry.getY() == 0f) continue;
            float value = mUsePercentValues ? entry.getY() / total * 100f : entry.getY();
            String text = set.getValueFormatter().getPieLabel(value, entry);
            mTextPaint.setTextSize(set.getValueTextSize());
            mTextPaint.setColor(set.getValueTextColor());
            if (set.isDrawValuesEnabled() && set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
                float r0 = mRadius * set.getValueLinePart1OffsetPercentage() / 100f;
                float r1 = mRadius * (1f + Math.min(0.3f, set.getValueLinePart1Length()));
                float x1 = mCenterX + r1 * cos, y1 = mCenterY + r1 * sin;
                float x2 = x1 + Math.signum(cos) * mRadius * Math.min(0.4f, set.getValueLinePart2Length());
                mPaint.setColor(set.getValueLineColor());
                mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
                canvas.drawLine(mCenterX + r0 * cos, mCenterY + r0 * sin, x1, y1, mPaint);
                canvas.drawLine(x1, y1, x2, y1, mPaint);
                mTextPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(text, x2 + Math.signum(cos) * Utils.convertDpToPixel(2f), y1 - mTextPaint.ascent() / 2, mTextPaint);
            } else if (set.isDrawValuesEnabled()) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, mCenterX + labelRadius * cos, mCenterY + labelRadius * sin, mTextPaint);
            }
            if (mDrawEntryLabels && entry.getLabel() != null) {
                mTextPaint.setTextSize(mEntryLabelTextSize);
                mTextPaint.setColor(mEntryLabelColor);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(entry.getLabel(), mCenterX + labelRadius * cos,
                        mCenterY + labelRadius * sin + mTextPaint.getFontSpacing(), mTextPaint);
            }
        }
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mRadius <= 0f) return null;
        float dx = x - mCenterX, dy = y - mCenterY;
        // This stub accepts taps out to the radius plus the selection shift. The library's pie
        // highlighter returns null for any touch farther from the centre than the radius itself.
        if (Math.sqrt(dx * dx + dy * dy) > mRadius + mData.getDataSet().getSelectionShift()) return null;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        angle = ((angle - mRotationAngle) % 360f + 360f) % 360f;
        float total = mData.getYValueSum(), start = 0f;
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            start += set.getEntryForIndex(i).getY() / total * 360f;
            if (angle < start) return new Highlight(i, set.getEntryForIndex(i).getY(), 0);
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        PieDataSet set = mData.getDataSet();
        int index = (int) h.getX();
        return index >= 0 && index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }
}

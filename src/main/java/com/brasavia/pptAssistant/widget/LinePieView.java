/*
 * Draws a ring chart: each value becomes a stroked arc in its own color, a two-part leader line
 * joins the ring to the value and label text, and the sum of all values sits in the middle. The
 * setData overloads store the arrays, sum them into total, measure the center text and invalidate.
 * onSizeChanged derives the center, radius and arc bounds that drawing reads. drawPies walks the
 * slices in order, advancing the start angle, and hands each slice to drawArcSegment and, for
 * positive values, to drawLabel.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brasavia.pptAssistant.R;

import java.util.List;
import java.util.Random;

public class LinePieView extends View {

    private int centerX;
    private int centerY;
    private float radius;
    private RectF arcBounds;
    /**
     * Sum of all values, recomputed by each setData and used as the divisor for every slice's
     * share of the ring.
     */
    private int total;
    private int[] values;
    private int[] colors;
    private String[] labels;
    private Paint arcPaint;
    private Paint dataTextPaint;
    private Paint centerTextPaint;
    /**
     * Measured by setData for the total's text, so each draw can center it without measuring
     * again.
     */
    private Rect centerTextBounds = new Rect();
    private Rect dataTextBounds = new Rect();

    private Random random = new Random();

    private float centerTextSize = 50f;
    private float dataTextSize = 20f;
    private int centerTextColor = Color.BLACK;
    private int dataTextColor = Color.BLACK;
    private float circleWidth = 50f;

    /**
     * Leader geometry in pixels: a diagonal of 50 on each axis, then a horizontal run of 100, with
     * text offset 20 along the run and 10 above it.
     */
    private static final int LINE_OFFSET_SHORT = 50;
    private static final int LINE_OFFSET_LONG = 100;
    private static final int LABEL_GAP = 20;
    private static final int TEXT_GAP_SMALL = 10;

    public LinePieView(Context context) {
        super(context);
        initPaints();
    }

    public LinePieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Values from the PieView styleable override the field defaults, and initPaints runs only
     * afterwards so the paints use them; the context-only constructor keeps the defaults.
     */
    public LinePieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PieView);

        centerTextSize = ta.getDimension(R.styleable.PieView_centerTextSize, centerTextSize);
        dataTextSize = ta.getDimension(R.styleable.PieView_dataTextSize, dataTextSize);
        circleWidth = ta.getDimension(R.styleable.PieView_circleWidth, circleWidth);
        centerTextColor = ta.getColor(R.styleable.PieView_centerTextColor, centerTextColor);
        dataTextColor = ta.getColor(R.styleable.PieView_dataTextColor, dataTextColor);

        ta.recycle();

        initPaints();
    }

    private void initPaints() {
        arcPaint = new Paint();
        arcPaint.setStrokeWidth(circleWidth);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);   //只描边，不填充

        centerTextPaint = new Paint();
        centerTextPaint.setTextSize(centerTextSize);
        centerTextPaint.setAntiAlias(true);
        centerTextPaint.setColor(centerTextColor);

        dataTextPaint = new Paint();
        // This paint also draws the leader lines, hence the stroke width.
        dataTextPaint.setStrokeWidth(2);
        dataTextPaint.setTextSize(dataTextSize);
        dataTextPaint.setAntiAlias(true);
        dataTextPaint.setColor(dataTextColor);
    }

    private int randomColor() {
        int r = random.nextInt(256);
        int g = random.nextInt(256);
        int b = random.nextInt(256);
        return Color.rgb(r, g, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawPies(canvas);
    }

    public static final int DEFAULT_WIDTH = 600;
    public static final int DEFAULT_HEIGHT = 600;

    /**
     * When a side is AT_MOST, as with wrap_content, it gets 600 pixels while the other side keeps
     * its spec size; if neither side is AT_MOST, the result of super.onMeasure stands.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(DEFAULT_WIDTH, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, DEFAULT_HEIGHT);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        // A quarter of the shorter side, via a right shift: a 600 by 600 view gets center (300,
        // 300), radius 150 and arc bounds from 150 to 450 on both axes.
        radius = Math.min(getMeasuredWidth(), getMeasuredHeight()) >> 2;
        arcBounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    public static class SliceData {
        public int value;
        private String label;
        private int color;

        public SliceData(int value, String label, int color) {
            this.value = value;
            this.label = label;
            this.color = color;
        }
    }

    public void setData(List<SliceData> datas) {
        // A null list becomes empty arrays, which the three-array overload rejects, so the current
        // data stays.
        int size = datas == null ? 0 : datas.size();
        int[] values = new int[size], colors = new int[size];
        String[] strings = new String[size];
        for (int i = 0; i < size; i++) {
            SliceData sliceData = datas.get(i);
            values[i] = sliceData.value;
            strings[i] = sliceData.label;
            colors[i] = sliceData.color;
        }
        setData(values, strings, colors);
    }

    /**
     * Null, empty or unequal-length arrays are ignored and the old data stays. The arrays are kept
     * by reference, not copied, and every call picks new random colors, so setting the same data
     * again recolors the chart.
     */
    public void setData(int[] values, String[] labels) {
        if (values == null || values.length == 0
                || labels == null || labels.length == 0
                || values.length != labels.length) {
            return;
        }
        this.values = values;
        this.labels = labels;
        this.colors = new int[values.length];
        total = 0;
        for (int i = 0; i < this.values.length; i++) {
            total += values[i];
            colors[i] = randomColor();
        }
        centerTextPaint.getTextBounds(total + "", 0, (total + "").length(), centerTextBounds);
        invalidate();
    }

    /**
     * Same checks, plus colors must match the values in length; the colors are used as given.
     */
    public void setData(int[] values, String[] labels, int[] colors) {
        if (values == null || values.length == 0
                || labels == null || labels.length == 0
                || colors == null || colors.length == 0
                || values.length != labels.length
                || values.length != colors.length) {
            return;
        }

        this.values = values;
        this.labels = labels;
        this.colors = colors;
        total = 0;
        for (int i = 0; i < this.values.length; i++)
            total += values[i];
        centerTextPaint.getTextBounds(total + "", 0, (total + "").length(), centerTextBounds);
        invalidate();
    }

    private void drawPies(Canvas canvas) {
        if (null == values || values.length == 0) {
            return;
        }

        int currentAngle = 0;
        int runningSum = 0;
        for (int i = 0; i < values.length; i++) {
            float percentage = (float) values[i] / total;
            float sweepAngle;
            runningSum += values[i];
            // Earlier slices end at their running share of the ring rounded to whole degrees and
            // the last one takes the remainder, so the ring closes at 360. For example, values
            // 3, 3, 1 give 154, 155 and 51 degrees.
            if (i == values.length - 1) {
                sweepAngle = 360 - currentAngle;
            } else {
                sweepAngle = Math.round(360f * runningSum / total) - currentAngle;
            }
            drawArcSegment(canvas, currentAngle, sweepAngle, colors[i]);
            currentAngle += sweepAngle;

            if (values[i] > 0) {
                // currentAngle now marks the slice's end in drawArc degrees, clockwise from three
                // o'clock, so subtracting half the sweep gives the slice's middle and adding 90
                // moves the origin to the top for pointOnCircle. A slice from 0 to 90 gives 45 +
                // 90 = 135, the lower right; midpoints run from 90 to 450.
                float midAngle = currentAngle + 90 - sweepAngle / 2;
                drawLabel(canvas, midAngle, i, percentage);
            }
        }

        // Drawn after the arcs so it stays on top; subtracting half the width and adding half the
        // height centers the text on the view's center.
        canvas.drawText(total + "", centerX - centerTextBounds.width() / 2, centerY + centerTextBounds.height() / 2, centerTextPaint);
    }

    // angle in degrees, clockwise from the top of the circle
    private float[] pointOnCircle(float angle) {
        // y subtracts the cosine because screen y grows downward: 0 gives (centerX, centerY -
        // radius) and 90 gives (centerX + radius, centerY).
        double theta = Math.toRadians(angle);
        float x = (float) (Math.sin(theta) * radius);
        float y = (float) (Math.cos(theta) * radius);
        return new float[]{centerX + x, centerY - y};
    }

    private void drawLabel(Canvas canvas, float angle, int i, float percentage) {
        float x, y;
        float lx, ly;
        float vx, vy, labelY;
        float strokeX, strokeY;

        x = pointOnCircle(angle)[0];
        y = pointOnCircle(angle)[1];

        dataTextPaint.getTextBounds(labels[i], 0, labels[i].length(), dataTextBounds);

        // Quadrants in top-origin degrees: up to 180 is lower right, up to 270 lower left, up to
        // 360 upper left, and past 360, wrapped beyond the top, upper right. Leaders run out
        // toward the nearer side and slope down on the lower half. With radius 150 and center
        // (300, 300), 135 gives ring point (406, 406), elbow (456, 456), run end (556, 456) and
        // value text at (476, 446).
        if (angle > 90 && angle < 180) {
            lx = x + LINE_OFFSET_SHORT;
            ly = y + LINE_OFFSET_SHORT;
            strokeX = lx + LINE_OFFSET_LONG;
            strokeY = ly;
            vx = lx + LABEL_GAP;
            vy = ly - TEXT_GAP_SMALL;
            // The label's baseline sits its own height plus 5 below the run, while the value sits
            // 10 above it.
            labelY = dataTextBounds.height() + ly + 5;
        } else if (angle == 180) {
            // At the exact compass angles the start point is set to the precise ring position.
            x = centerX;
            y = centerY + radius;
            lx = x + LINE_OFFSET_SHORT;
            ly = y + LINE_OFFSET_SHORT;
            strokeX = lx + LINE_OFFSET_LONG;
            strokeY = ly;
            vx = lx + LABEL_GAP;
            vy = ly - TEXT_GAP_SMALL;
            labelY = dataTextBounds.height() + ly + 5;
        } else if (angle > 180 && angle < 270) {
            lx = x - LINE_OFFSET_SHORT;
            ly = y + LINE_OFFSET_SHORT;
            strokeX = lx - LINE_OFFSET_LONG;
            strokeY = ly;
            // On the left, the text starts 20 in from the run's outer end and reads back toward
            // the ring.
            vx = strokeX + LABEL_GAP;
            vy = ly - TEXT_GAP_SMALL;
            labelY = dataTextBounds.height() + ly + 5;
        } else if (angle == 270) {
            x = centerX - radius;
            y = centerY;
            lx = x - LINE_OFFSET_SHORT;
            // At exactly 270 the leader slopes up, unlike the rest of the lower-left branch.
            ly = y - LINE_OFFSET_SHORT;
            strokeX = lx - LINE_OFFSET_LONG;
            strokeY = ly;
            vx = strokeX + LABEL_GAP;
            vy = ly - TEXT_GAP_SMALL;
            labelY = dataTextBounds.height() + ly + 5;
        } else if (angle > 270 && angle < 360) {
            lx = x - LINE_OFFSET_SHORT;
            ly = y - LINE_OFFSET_SHORT;
            strokeX = lx - LINE_OFFSET_LONG;
            strokeY = ly;
            vx = strokeX + LABEL_GAP;
            vy = ly - TEXT_GAP_SMALL;
            labelY = dataTextBounds.height() + ly + 5;
        } else if (angle == 360) {
            x = centerX;
            y = centerY - radius;
            lx = x - LINE_OFFSET_SHORT;
            ly = y - LINE_OFFSET_SHORT;
            strokeX = lx - LINE_OFFSET_LONG;
            strokeY = ly;
            vx = strokeX + LABEL_GAP;
            vy = ly - TEXT_GAP_SMALL;
            labelY = dataTextBounds.height() + ly + 5;
        } else if (angle > 360) {
            lx = x + LINE_OFFSET_SHORT;
            ly = y - LINE_OFFSET_SHORT;
            strokeX = lx + LINE_OFFSET_LONG;
            strokeY = ly;
            vx = lx + LABEL_GAP;
            vy = ly - TEXT_GAP_SMALL;
            labelY = dataTextBounds.height() + ly + 5;
        } else {
            lx = 0;
            ly = 0;
            strokeX = 0;
            strokeY = 0;
            vx = 0;
            vy = 0;
            labelY = 0;
        }

        canvas.drawLine(x, y, lx, ly, dataTextPaint);
        canvas.drawLine(lx, ly, strokeX, strokeY, dataTextPaint);

        canvas.drawText(values[i] + "", vx, vy, dataTextPaint);
        canvas.drawText(labels[i] + "", vx, labelY, dataTextPaint);
    }

    private void drawArcSegment(Canvas canvas, float start, float sweep, int color) {
        arcPaint.setColor(color);
        // Nonzero sweeps gain half a degree so each arc overlaps the start of the next; a zero
        // sweep stays zero.
        float sweepValue = sweep == 0 ? sweep : sweep + .5f;
        canvas.drawArc(arcBounds, start, sweepValue, false, arcPaint);
    }
}

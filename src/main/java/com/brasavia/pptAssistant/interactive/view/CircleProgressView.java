/*
 * Draws a ring: a faint full circle as the track, with an arc in the main colour over it. The arc
 * starts at the top and sweeps clockwise in proportion to progress over max. Setting either value
 * redraws the view.
 */
package com.brasavia.pptAssistant.interactive.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.brasavia.common.utils.CommonUtils;
import com.brasavia.pptAssistant.R;

/**
 * A ring that fills clockwise with progress out of max: an upload's progress over a sent picture,
 * the position of a playing voice, the time of a recording (its stop button).
 */
public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(CommonUtils.dimenToPixelSize(R.dimen.dp_3));
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval, so insetting by half its width keeps the ring inside
        // the view's bounds.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(0x33000000);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(CommonUtils.getColorCompat(R.color.main_color));
        // -90 degrees is the top. Progress above max fills the whole ring, and max 0 divides by 1
        // instead; max 100 with progress 25 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * Math.min(progress, max) / Math.max(max, 1), false, paint);
    }
}

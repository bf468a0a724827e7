// Stand-in for SuperTextView 3.x (CoorChice, JitPack): com.coorchice.library.SuperTextView, a TextView that draws
// its own rounded background: solid colour, stroke, corner radius with per-corner switches, and a state drawable
// (shown at the start of the text, with optional rotation and tint).
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {
    private static final float NO_ROTATE = -1000f;
    private static final int NO_COLOR = -99;

    private float corner;
    /**
     * All four corner switches start on in this stub, and turning all of them off gives square
     * corners. In the library they start off, and when none is on, every corner is rounded.
     */
    private boolean leftTopCornerEnable = true;
    private boolean rightTopCornerEnable = true;
    private boolean leftBottomCornerEnable = true;
    private boolean rightBottomCornerEnable = true;
    private int solid;
    private float strokeWidth;
    private int strokeColor = 0xFF000000;
    private Drawable drawable;
    private float drawableRotate = NO_ROTATE;
    private int drawableTint = NO_COLOR;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (solid != 0 || (strokeWidth > 0 && strokeColor != 0)) {
            float half = strokeWidth / 2f;
            rect.set(half, half, getWidth() - half, getHeight() - half);
            float r = Math.min(corner, Math.min(rect.width(), rect.height()) / 2f);
            float[] radii = {
                    leftTopCornerEnable ? r : 0, leftTopCornerEnable ? r : 0,
                    rightTopCornerEnable ? r : 0, rightTopCornerEnable ? r : 0,
                    rightBottomCornerEnable ? r : 0, rightBottomCornerEnable ? r : 0,
                    leftBottomCornerEnable ? r : 0, leftBottomCornerEnable ? r : 0};
            path.reset();
            path.addRoundRect(rect, radii, Path.Direction.CW);
            if (solid != 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(solid);
                canvas.drawPath(path, paint);
            }
            if (strokeWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(strokeColor);
                canvas.drawPath(path, paint);
            }
        }
        super.onDraw(canvas);
    }

    public SuperTextView setCorner(float corner) {
        this.corner = corner;
        invalidate();
        return this;
    }

    public SuperTextView setLeftTopCornerEnable(boolean enable) {
        leftTopCornerEnable = enable;
        invalidate();
        return this;
    }

    public SuperTextView setRightTopCornerEnable(boolean enable) {
        rightTopCornerEnable = enable;
        invalidate();
        return this;
    }

    public SuperTextView setLeftBottomCornerEnable(boolean enable) {
        leftBottomCornerEnable = enable;
        invalidate();
        return this;
    }

    public SuperTextView setRightBottomCornerEnable(boolean enable) {
        rightBottomCornerEnable = enable;
        invalidate();
        return this;
    }

    public SuperTextView setSolid(int solid) {
        this.solid = solid;
        invalidate();
        return this;
    }

    public SuperTextView setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
        return this;
    }

    public SuperTextView setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
        return this;
    }

    public SuperTextView setDrawable(int drawableRes) {
        return setDrawable(getContext().getDrawable(drawableRes));
    }

    public SuperTextView setDrawable(Drawable drawable) {
        this.drawable = drawable;
        applyDrawable();
        return this;
    }

    /** Degrees to rotate the drawable by (-1000: not rotated). */
    public SuperTextView setDrawableRotate(float rotate) {
        drawableRotate = rotate;
        applyDrawable();
        return this;
    }

    public SuperTextView setDrawableTint(int tint) {
        drawableTint = tint;
        applyDrawable();
        return this;
    }

    private void applyDrawable() {
        Drawable shown = drawable == null ? null : drawable.mutate();
        if (shown != null && drawableTint != NO_COLOR) shown.setTint(drawableTint);
        if (shown != null && drawableRotate != NO_ROTATE) {
            RotateDrawable rotated = new RotateDrawable();
            rotated.setDrawable(shown);
            rotated.setFromDegrees(drawableRotate);
            rotated.setToDegrees(drawableRotate);
            rotated.setLevel(10000);
            shown = rotated;
        }
        setCompoundDrawablesRelativeWithIntrinsicBounds(shown, null, null, null);
    }
}

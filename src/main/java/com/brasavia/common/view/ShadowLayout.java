/*
 * Draws a rounded-rectangle drop shadow behind a FrameLayout's children by painting it into a
 * bitmap that becomes the view's background. Attributes are read once at construction, and init
 * turns the shadow size and offsets into padding on each enabled side, so children sit inside the
 * shadow area. The bitmap is rebuilt at the current size in onSizeChanged, and in the next
 * onLayout with a non-empty size after invalidateShadow marks it dirty.
 */
package com.brasavia.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brasavia.common.R;

public class ShadowLayout extends FrameLayout {

    private float cornerRadius;
    /**
     * Serves both as the blur radius given to setShadowLayer and as the inset of the drawn rect
     * from each bitmap edge.
     */
    private float shadowLimit;
    private float offsetX;
    private float offsetY;
    private int shadowColor;
    private boolean leftShow;
    private boolean rightShow;
    private boolean topShow;
    private boolean bottomShow;
    /**
     * When true, every size change redraws the shadow. When false, a size change redraws only if
     * there is no background yet or the shadow is dirty.
     */
    private boolean invalidateOnSizeChanged = true;
    // set to true when we have a pending layout
    private boolean shadowDirty = false;

    public ShadowLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private TypedArray obtainStyledAttributes(Context context, AttributeSet attrs, int[] styleableID) {
        return context.obtainStyledAttributes(attrs, styleableID, 0, 0);
    }

    /**
     * 读取xml参数属性
     *
     * @param context context
     * @param attrs   attrs
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        int[] arrays = R.styleable.ShadowLayout;
        TypedArray typedArray = obtainStyledAttributes(context, attrs, arrays);
        if (typedArray == null) return;
        try {
            // Defaults when an attribute is absent: all four sides shown, corner radius and limit
            // from the dp_5 dimension, no offset, and the color parsed from the hex string.
            leftShow = typedArray.getBoolean(R.styleable.ShadowLayout_hl_leftShow, true);
            rightShow = typedArray.getBoolean(R.styleable.ShadowLayout_hl_rightShow, true);
            bottomShow = typedArray.getBoolean(R.styleable.ShadowLayout_hl_bottomShow, true);
            topShow = typedArray.getBoolean(R.styleable.ShadowLayout_hl_topShow, true);
            cornerRadius = typedArray.getDimension(R.styleable.ShadowLayout_hl_cornerRadius, getResources().getDimension(R.dimen.dp_5));
            shadowLimit = typedArray.getDimension(R.styleable.ShadowLayout_hl_shadowLimit, getResources().getDimension(R.dimen.dp_5));
            offsetX = typedArray.getDimension(R.styleable.ShadowLayout_hl_dx, 0);
            offsetY = typedArray.getDimension(R.styleable.ShadowLayout_hl_dy, 0);
            shadowColor = typedArray.getColor(R.styleable.ShadowLayout_hl_shadowColor, Color.parseColor("#1A000000"));
        } finally {
            // Recycled in finally, so the TypedArray is returned even if a lookup throws.
            typedArray.recycle();
        }
    }

    /**
     * 初始化操作
     *
     * @param context context
     * @param attrs   attrs
     */
    private void init(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        // Padding on a side is the limit plus the absolute offset on that axis, truncated to int.
        // For example, a limit of 10.0 with offsetX -4.5 gives 14 on both left and right. A side
        // whose show flag is false gets 0.
        int paddingLeft = (int) (shadowLimit + Math.abs(offsetX));
        int paddingRight = paddingLeft;
        int paddingTop = (int) (shadowLimit + Math.abs(offsetY));
        int paddingBottom = paddingTop;
        setPadding(leftShow ? paddingLeft : 0, topShow ? paddingTop : 0,
                rightShow ? paddingRight : 0, bottomShow ? paddingBottom : 0);
    }

    private Bitmap createShadowBitmap(int width, int height, float cornerRadius, float shadowLimit,
                                      float dx, float dy, int shadowColor, int fillColor) {

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        RectF shadowRect = new RectF(
                shadowLimit,// 左起始点
                shadowLimit,// 上起始点
                width - shadowLimit,// 右结束点
                height - shadowLimit);// 底结束点

        // The rect is inset by the absolute offset at both top and bottom whatever the sign of dy,
        // and likewise for dx below. For example, height 100, limit 10 and dy 6 give top 16 and
        // bottom 84.
        if (dy > 0) {
            shadowRect.top += dy;
            shadowRect.bottom -= dy;
        } else if (dy < 0) {
            shadowRect.top += Math.abs(dy);
            shadowRect.bottom -= Math.abs(dy);
        }

        if (dx > 0) {
            shadowRect.left += dx;
            shadowRect.right -= dx;
        } else if (dx < 0) {
            shadowRect.left += Math.abs(dx);
            shadowRect.right -= Math.abs(dx);
        }

        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(fillColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        // In the layout editor preview only the plain rect is drawn, with no shadow layer.
        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(shadowLimit, dx, dy, shadowColor);
        }
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);

        return output;
    }

    private void updateShadow(int width, int height) {
        // Allocates a new width-by-height ARGB_8888 bitmap on each call, so it runs only from the
        // size and layout hooks, not on every draw.
        Bitmap bitmap = createShadowBitmap(width, height, cornerRadius, shadowLimit, offsetX, offsetY, shadowColor, 0);
        setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    /**
     * Both minimum-size overrides return 0 instead of the default, which counts the background's
     * minimum size, so the shadow bitmap never holds the view at its earlier size.
     */
    @Override
    protected int getSuggestedMinimumWidth() {
        return 0;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return 0;
    }

    /**
     * Invalidates shadow and shadow layout.
     * 使影子失效和布置影子。
     */
    public void invalidateShadow() {
        // Only flags the shadow and asks for a layout; the bitmap is rebuilt later, once the view
        // has a positive width and height.
        shadowDirty = true;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A zero-sized layout leaves the flag set, so the rebuild waits for a pass with real
        // dimensions.
        if (shadowDirty && right - left > 0 && bottom - top > 0) {
            shadowDirty = false;
            updateShadow(right - left, bottom - top);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) return;
        // Clearing shadowDirty here stops the onLayout that follows in the same layout pass from
        // building the same bitmap again.
        if (getBackground() == null || invalidateOnSizeChanged || shadowDirty) {
            shadowDirty = false;
            updateShadow(w, h);
        }
    }

    /**
     * Changes the {@link ShadowLayout#invalidateOnSizeChanged}
     * 更改{@link ShadowLayout#invalidateOnSizeChanged}。
     *
     */
    public void setInvalidateShadowOnSizeChanged(boolean invalidate) {
        invalidateOnSizeChanged = invalidate;
    }
}

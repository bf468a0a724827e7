/*
 * Draws a crop rectangle over an image's on-screen bounds and lets touches resize or move it.
 * setBitmapRect fixes the allowed bounds and resets the frame to cover them. Each gesture picks a
 * drag mode on the down event; each move then applies the finger's delta to cropRect, clamped to
 * bitmapRect and to minSize. getCropRect hands out a copy, which the host maps back to image
 * pixels.
 */
package com.brasavia.pptAssistant.camera.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop frame over the picture: the area outside it is dimmed, and its edges, corners or inside
 * are dragged to size and move it, always within the picture's bounds.
 */
public class CropOverlayView extends View {
    /**
     * The modes are bit flags, so edges combine: a down near the top-left corner gives LEFT|TOP =
     * 3 and moves both edges. MOVE is only ever used alone.
     */
    private static final int NONE = 0, LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    /**
     * The limits the frame may never leave, in this view's coordinates.
     */
    private final RectF bitmapRect = new RectF();
    /**
     * Stays empty until setBitmapRect is called; while empty, nothing is drawn and touches are not
     * taken.
     */
    private final RectF cropRect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    /**
     * The hit distance on each side of an edge, 24dp; at density 3 that is 72 px.
     */
    private final float touchSlop;
    /**
     * The smallest frame width and height allowed while resizing, 40dp.
     */
    private final float minSize;
    private int dragMode = NONE;
    /**
     * The previous touch point; each move is applied as the delta from it.
     */
    private float lastX, lastY;

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minSize = 40 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        dimPaint.setColor(Color.parseColor("#99000000"));
    }

    /** The picture's bounds in this view; the frame starts over the whole picture. */
    public void setBitmapRect(RectF rect) {
        bitmapRect.set(rect);
        // The frame is reset to the full bounds each time, so any earlier crop is dropped.
        cropRect.set(rect);
        invalidate();
    }

    public RectF getCropRect() {
        // A copy, so the caller can offset and map it without moving the drawn frame.
        return new RectF(cropRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cropRect.isEmpty()) return;
        // Four strips dim everything outside the frame. Above and below are full width; left and
        // right only span from top to bottom, so no area is dimmed twice.
        canvas.drawRect(0, 0, getWidth(), cropRect.top, dimPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass to the views below.
        if (!isEnabled() || cropRect.isEmpty()) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = modeAt(x, y);
                lastX = x;
                lastY = y;
                // A down that lands away from the frame returns false, so the rest of that gesture
                // is not delivered here.
                return dragMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == NONE) return false;
                // lastX/lastY advance to the finger even when drag clamps the delta, so movement
                // lost at a bound is not regained later in the gesture.
                drag(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = NONE;
                return true;
            default:
                return false;
        }
    }

    private int modeAt(float x, float y) {
        int mode = NONE;
        // An edge is hit only within the frame's span widened by touchSlop, so a touch on an
        // edge's line far outside the frame does not grab it.
        boolean inY = y > cropRect.top - touchSlop && y < cropRect.bottom + touchSlop;
        boolean inX = x > cropRect.left - touchSlop && x < cropRect.right + touchSlop;
        // A frame narrower than 2*touchSlop (48dp, above the 40dp minimum) can set both LEFT and
        // RIGHT; drag then processes left before right.
        if (inY && Math.abs(x - cropRect.left) < touchSlop) mode |= LEFT;
        if (inY && Math.abs(x - cropRect.right) < touchSlop) mode |= RIGHT;
        if (inX && Math.abs(y - cropRect.top) < touchSlop) mode |= TOP;
        if (inX && Math.abs(y - cropRect.bottom) < touchSlop) mode |= BOTTOM;
        // Inside counts as a move only when no edge is near, so edges win near the border.
        if (mode == NONE && cropRect.contains(x, y)) mode = MOVE;
        return mode;
    }

    private void drag(float dx, float dy) {
        if (dragMode == MOVE) {
            // The shift is clamped so the whole frame stays in bitmapRect. For example, with 10 px
            // to spare on the left, dx = -30 becomes -10.
            dx = Math.max(bitmapRect.left - cropRect.left, Math.min(dx, bitmapRect.right - cropRect.right));
            dy = Math.max(bitmapRect.top - cropRect.top, Math.min(dy, bitmapRect.bottom - cropRect.bottom));
            cropRect.offset(dx, dy);
            return;
        }
        if ((dragMode & LEFT) != 0)
            cropRect.left = Math.max(bitmapRect.left, Math.min(cropRect.left + dx, cropRect.right - minSize));
        if ((dragMode & RIGHT) != 0)
            cropRect.right = Math.min(bitmapRect.right, Math.max(cropRect.right + dx, cropRect.left + minSize));
        if ((dragMode & TOP) != 0)
            cropRect.top = Math.max(bitmapRect.top, Math.min(cropRect.top + dy, cropRect.bottom - minSize));
        if ((dragMode & BOTTOM) != 0)
            cropRect.bottom = Math.min(bitmapRect.bottom, Math.max(cropRect.bottom + dy, cropRect.top + minSize));
    }
}

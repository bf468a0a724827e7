/*
 * Turns touch events on an overlay window into window moves. On down it stores where the finger
 * and the window were. On each move past the touch slop, it places the window at its start
 * position plus the finger's offset.
 */
package com.brasavia.launcher.floatViewNew;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * 拖动悬浮窗：移动超过系统的触摸阈值后才算拖动，拖动时跟随手指更新窗口位置
 */
class FloatViewDragHelper {
    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;
    private boolean dragging;

    /**
     * Returns true while the gesture is a drag, so a drag that starts on a button moves the window
     * instead of clicking it.
     */
    boolean handleTouch(View view, MotionEvent event, WindowManager.LayoutParams params, WindowManager windowManager) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Each move is measured from these start values rather than from the previous
                // move, so rounding never adds up.
                downX = params.x;
                downY = params.y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                // Once past the slop, the gesture stays a drag even if the finger comes back. With
                // a slop of 8, a 5 pixel move does nothing and a 12 pixel move starts the drag.
                if (dragging || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                    dragging = true;
                    params.x = downX + (int) dx;
                    params.y = downY + (int) dy;
                    if (view.isAttachedToWindow()) {
                        windowManager.updateViewLayout(view, params);
                    }
                }
                break;
            default:
                break;
        }
        // Up keeps the last value, so a release after a drag is consumed too; the flag resets on
        // the next down.
        return dragging;
    }
}

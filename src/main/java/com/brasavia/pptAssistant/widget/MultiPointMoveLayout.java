/*
 * Takes over touch handling to tell taps, long presses and multi-finger drags apart. ACTION_DOWN
 * records the point and starts a 500 ms Rx timer, which a second finger or a counted single-finger
 * move cancels. While two or more fingers move, the layout itself is shifted by translation,
 * clamped to a quarter of its size in each direction, and the move is not passed to children.
 * Single-finger events still reach the children, and the moved and longClickHandled flags decide
 * whether the release fires the click listener.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.brasavia.common.utils.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * description ：多点触控移动布局
 */
public class MultiPointMoveLayout extends LinearLayout {

    private float lastX;
    private float lastY;
    private boolean moved;
    /**
     * Holds the long-press listener's return value; true suppresses the click on the following
     * release. It is reset on each ACTION_DOWN.
     */
    private boolean longClickHandled;
    private OnClickListener clickListener;
    private Disposable longPressDisposable;
    private OnLongClickListener longClickListener;

    public MultiPointMoveLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Disposes any pending timer first, so at most one long press is scheduled. When the timer
     * emits through the RxTransformers transformer, the long-press listener runs and its result is
     * stored.
     */
    private void scheduleLongPress() {
        cancelLongPressTimer();
        longPressDisposable = Observable.timer(500L, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(aLong -> {
                    if (longClickListener != null) {
                        longClickHandled = longClickListener.onLongClick(MultiPointMoveLayout.this);
                    }
                });
    }

    private void cancelLongPressTimer() {
        if (longPressDisposable != null && !longPressDisposable.isDisposed()) {
            longPressDisposable.dispose();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        // Masking strips the pointer index bits, so pointer-down and pointer-up events for any
        // finger match their cases.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                moved = false;
                longClickHandled = false;
                scheduleLongPress();
                super.dispatchTouchEvent(ev);
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger turns the gesture into a drag, so the pending long press is
                // cancelled.
                cancelLongPressTimer();
                super.dispatchTouchEvent(ev);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                super.dispatchTouchEvent(ev);
                break;

            case MotionEvent.ACTION_MOVE:
                // A move counts only once either axis is 5 px or more from the last recorded
                // point. Smaller jitter keeps lastX/lastY unchanged, and once a move has counted
                // the release is no click.
                boolean step = Math.abs(lastX - x) >= 5 || Math.abs(lastY - y) >= 5;
                moved = moved || step;
                if (ev.getPointerCount() == 1) {
                    if (moved) cancelLongPressTimer();
                    super.dispatchTouchEvent(ev);
                } else {
                    // The delta uses ev.getX()/getY(), the first pointer, against lastX/lastY. The
                    // limits use integer division, so an 810 px wide layout clamps translationX to
                    // ±202.
                    float translationX = getTranslationX() + (x - lastX);
                    float translationY = getTranslationY() + (y - lastY);
                    if (translationX > getWidth() / 4) {
                        translationX = getWidth() / 4;
                    } else if (translationX < -getWidth() / 4) {
                        translationX = -getWidth() / 4;
                    }
                    if (translationY > getHeight() / 4) {
                        translationY = getHeight() / 4;
                    } else if (translationY < -getHeight() / 4) {
                        translationY = -getHeight() / 4;
                    }
                    setTranslationX(translationX);
                    setTranslationY(translationY);
                }
                if (step) {
                    lastX = x;
                    lastY = y;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelLongPressTimer();
                // A click fires only on a single-finger release that never passed the 5 px
                // threshold and whose long press was not consumed. CANCEL is handled exactly like
                // UP here.
                if (ev.getPointerCount() == 1) {
                    if (!moved && !longClickHandled && clickListener != null) {
                        clickListener.onClick(MultiPointMoveLayout.this, x, y);
                    }
                    super.dispatchTouchEvent(ev);
                }
                break;
        }
        // Returns true for every event, so this layout receives the whole gesture even when no
        // child handles it.
        return true;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface OnClickListener {
        void onClick(View view, float x, float y);
    }

    public interface OnLongClickListener {
        boolean onLongClick(View view);
    }
}

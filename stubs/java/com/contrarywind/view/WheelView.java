// Stand-in for Android-PickerView's wheel (com.contrarywind:wheelview): com.contrarywind.view.WheelView, a
// vertical wheel of adapter items that scrolls, flings and snaps to the item under the centre lines.
package com.contrarywind.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    /**
     * Fixed at seven rows in this stub. The library's wheel draws eleven rows by default and lets
     * callers change the count through setItemsVisibleCount.
     */
    private static final int VISIBLE_ITEMS = 7;
    private static final int MSG_ITEM_SELECTED = 3000;

    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint();
    private final float itemHeight;
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == MSG_ITEM_SELECTED) onItemSelected();
        return true;
    });
    private final GestureDetector gestureDetector;
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean isLoop = true;
    private int initPosition;
    /** How far the wheel has moved from initPosition, in pixels (down the list is positive). */
    private float totalScrollY;
    private ValueAnimator animator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        itemHeight = textSize * 2.4f;
        paintOuter.setTextSize(textSize);
        paintOuter.setColor(0xFFA8A8A8);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextSize(textSize);
        paintCenter.setColor(0xFF2A2A2A);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintLine.setColor(0xFFD5D5D5);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                cancelAnimation();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollTo(totalScrollY + distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                animateTo(snap(totalScrollY - velocityY * 0.25f), 600);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                float fromCenter = e.getY() - getHeight() / 2f;
                animateTo(snap(totalScrollY + fromCenter), 250);
                return true;
            }
        });
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setCyclic(boolean cyclic) {
        isLoop = cyclic;
        invalidate();
    }

    public final void setTypeface(Typeface font) {
        paintOuter.setTypeface(font);
        paintCenter.setTypeface(font);
        invalidate();
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public final void setCurrentItem(int currentItem) {
        cancelAnimation();
        initPosition = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    public final int getCurrentItem() {
        int count = itemsCount();
        if (count == 0) return 0;
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        return isLoop ? Math.floorMod(index, count) : Math.max(0, Math.min(count - 1, index));
    }

    /** Tells the listener which item the wheel settled on. */
    public final void onItemSelected() {
        if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(getCurrentItem());
    }

    /** Moves the wheel onto the nearest whole item, then reports it. */
    public final void smoothScroll(ACTION action) {
        animateTo(snap(totalScrollY), action == ACTION.FLING ? 400 : 200);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if (!handled && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            smoothScroll(ACTION.DAGGLE);
        } else if (action == MotionEvent.ACTION_UP && (animator == null || !animator.isRunning())) {
            smoothScroll(ACTION.DAGGLE);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rows are drawn flat, at even spacing, in this stub. The library's wheel maps its rows
        // onto a cylinder, so rows farther from the centre line are drawn more squeezed.
        int count = itemsCount();
        float centerY = getHeight() / 2f;
        float lineTop = centerY - itemHeight / 2f;
        canvas.drawLine(0, lineTop, getWidth(), lineTop, paintLine);
        canvas.drawLine(0, lineTop + itemHeight, getWidth(), lineTop + itemHeight, paintLine);
        if (count == 0) return;
        int steps = (int) Math.floor(totalScrollY / itemHeight);
        float remainder = totalScrollY - steps * itemHeight;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = initPosition + steps + i;
            if (isLoop) {
                index = Math.floorMod(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - remainder;
            boolean center = Math.abs(y - centerY) < itemHeight / 2f;
            Paint paint = center ? paintCenter : paintOuter;
            float baseline = y - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(label(adapter.getItem(index)), getWidth() / 2f, baseline, paint);
        }
    }

    /**
     * Integers fall through to toString here, so 5 is shown as "5". The library's wheel pads 0 to
     * 9 to two digits and shows 5 as "05".
     */
    private String label(Object item) {
        if (item == null) return "";
        if (item instanceof com.contrarywind.interfaces.IPickerViewData) {
            return ((com.contrarywind.interfaces.IPickerViewData) item).getPickerViewText();
        }
        return item.toString();
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void scrollTo(float scrollY) {
        int count = itemsCount();
        if (!isLoop && count > 0) {
            float min = -initPosition * itemHeight;
            float max = (count - 1 - initPosition) * itemHeight;
            scrollY = Math.max(min, Math.min(max, scrollY));
        }
        totalScrollY = scrollY;
        invalidate();
    }

    private float snap(float scrollY) {
        return Math.round(scrollY / itemHeight) * itemHeight;
    }

    private void animateTo(float target, long duration) {
        cancelAnimation();
        animator = ValueAnimator.ofFloat(totalScrollY, target);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> scrollTo((float) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (animation != animator) return;
                scrollTo(snap(totalScrollY));
                handler.removeMessages(MSG_ITEM_SELECTED);
                handler.sendEmptyMessageDelayed(MSG_ITEM_SELECTED, 200);
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }
}

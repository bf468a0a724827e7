/*
 * Replaces the smooth scroll of a linear layout manager with a scroller that takes four times
 * longer per pixel. That scroller also places the target item's start edge at the start of the
 * visible box. Only smoothScrollToPosition uses the inner scroller; all other scrolling behaves as
 * in LinearLayoutManager.
 */
package com.brasavia.pptAssistant.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义LinearLayoutManager，用于调整滚动速度
 */

public class AdvertiseLinearLayoutManager extends LinearLayoutManager {
    public AdvertiseLinearLayoutManager(Context context) {
        super(context);
    }

    public AdvertiseLinearLayoutManager(Context context, AttributeSet attrs,
                                        int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public AdvertiseLinearLayoutManager(Context context, int orientation,
                                        boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                                       RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new FastSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private class FastSmoothScroller extends LinearSmoothScroller {
        public FastSmoothScroller(Context context) {
            super(context);
        }

        //返回：滑过1px时经历的时间(ms)
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // The base value is in milliseconds per pixel, so a distance the default scroller
            // covers in 100 ms takes 400 ms here.
            return 4f * super.calculateSpeedPerPixel(displayMetrics);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Ignores snapPreference and always aligns the starts. For example, a view starting at
            // 300 in a box starting at 0 gives -300.
            return boxStart - viewStart;
        }
    }
}

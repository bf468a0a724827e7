/*
 * ViewPager whose swipe paging stays off until setCanScroll(true) is called.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * description:禁止左右滑动的viewpager
 */

public class NoScrollViewPager extends ViewPager {
    // 是否可以滑动
    private boolean canScroll = false;

    public NoScrollViewPager(Context context){
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev){
        // With canScroll false, both handlers return false. The pager then neither steals touches
        // from its pages nor handles drags itself, so touches stay with the child views.
        return canScroll ? super.onInterceptTouchEvent(ev) : canScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev){
        return canScroll ? super.onTouchEvent(ev) : canScroll;
    }

    public void setCanScroll(boolean canScroll){
        this.canScroll = canScroll;
    }
}

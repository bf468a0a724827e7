/*
 * A vertical list that takes every touch for itself and does nothing with it. Fingers cannot
 * scroll it, and only code moves it.
 */
package com.brasavia.launcher.theinteraction.random.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 随机选人的滚动名单：竖向列表，只由程序滚动，手指不能拖动
 */
class AutoScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        layoutManager = LinearLayoutManager(context)
    }

    /**
     * Intercepting every event keeps taps from reaching the rows.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?) = true

    /**
     * Consumes the event without calling super, so no drag scroll ever starts.
     */
    override fun onTouchEvent(e: MotionEvent?) = true
}

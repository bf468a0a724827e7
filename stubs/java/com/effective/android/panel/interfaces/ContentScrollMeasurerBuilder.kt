// Stand-in for PanelSwitchHelper (com.effective.android.panel): ContentScrollMeasurerBuilder, the Kotlin DSL
// given to PanelSwitchHelper.Builder.addContentScrollMeasurer.
package com.effective.android.panel.interfaces

import android.view.View

class ContentScrollMeasurerBuilder : ContentScrollMeasurer {
    private var getScrollDistance: ((defaultDistance: Int) -> Int)? = null
    private var getScrollViewId: (() -> Int)? = null

    override fun getScrollDistance(defaultDistance: Int): Int = getScrollDistance?.invoke(defaultDistance) ?: 0

    override fun getScrollViewId(): Int = getScrollViewId?.invoke() ?: View.NO_ID

    fun getScrollDistance(getScrollDistance: (defaultDistance: Int) -> Int) { this.getScrollDistance = getScrollDistance }

    fun getScrollViewId(getScrollViewId: () -> Int) { this.getScrollViewId = getScrollViewId }
}

// Stand-in for PanelSwitchHelper (com.effective.android.panel): how far a content child scrolls when a
// panel or the keyboard opens.
package com.effective.android.panel.interfaces

interface ContentScrollMeasurer {
    fun getScrollDistance(defaultDistance: Int): Int
    fun getScrollViewId(): Int
}

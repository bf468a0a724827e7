// Stand-in for PanelSwitchHelper (com.effective.android.panel): PanelContainer, the area below the content
// that shows one of its PanelViews at a time.
package com.effective.android.panel.view.panel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class PanelContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /** The panels, keyed by the id of the view that opens each. */
    fun getPanelSparseArray(): Map<Int, PanelView> =
        (0 until childCount).map { getChildAt(it) }.filterIsInstance<PanelView>().associateBy { it.getBindingTriggerViewId() }

    /** Shows the panel bound to [triggerViewId] and hides the others; returns it, or null. */
    fun showPanel(triggerViewId: Int): PanelView? {
        val panels = getPanelSparseArray()
        panels.values.forEach { it.visibility = View.GONE }
        val panel = panels[triggerViewId] ?: return null
        panel.visibility = View.VISIBLE
        visibility = View.VISIBLE
        return panel
    }

    fun hidePanel() {
        visibility = View.GONE
    }
}

// Stand-in for PanelSwitchHelper (com.effective.android.panel, DSAGLO): switches between the soft keyboard
// and the panels of a PanelSwitchLayout. A trigger view opens its panel (or goes back to the keyboard when
// that panel is open), the input gets the keyboard, and the listeners and scroll measurers are told.
package com.effective.android.panel

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.effective.android.panel.interfaces.ContentScrollMeasurer
import com.effective.android.panel.interfaces.ContentScrollMeasurerBuilder
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener
import com.effective.android.panel.interfaces.listener.OnPanelChangeListenerBuilder
import com.effective.android.panel.view.PanelSwitchLayout
import com.effective.android.panel.view.content.LinearContentContainer
import com.effective.android.panel.view.panel.PanelContainer

class PanelSwitchHelper private constructor(
    private val root: View,
    private val panelChangeListeners: List<OnPanelChangeListener>,
    private val scrollMeasurers: List<ContentScrollMeasurer>
) {
    private val panelContainer: PanelContainer? = find(root, PanelContainer::class.java)
    private val input: EditText? = find(find(root, LinearContentContainer::class.java) ?: root, EditText::class.java)
    /**
     * panelId changes only through this helper's own calls and through clicks on its trigger views
     * and input. Nothing here watches the window, so a keyboard closed some other way leaves the
     * state at keyboard and calls no listener. The library, by contrast, follows the keyboard
     * through the window's layout changes and calls the listeners for it.
     */
    private var panelId = PANEL_NONE

    init {
        panelContainer?.getPanelSparseArray()?.keys?.forEach { triggerId ->
            root.findViewById<View>(triggerId)?.setOnClickListener {
                if (panelId == triggerId) toKeyboardState() else toPanelState(triggerId)
            }
        }
        input?.setOnClickListener { toKeyboardState() }
        input?.setOnFocusChangeListener { _, hasFocus -> if (hasFocus && panelId != PANEL_KEYBOARD) toKeyboardState() }
        panelContainer?.hidePanel()
    }

    fun isPanelState(): Boolean = panelId > 0

    fun isKeyboardState(): Boolean = panelId == PANEL_KEYBOARD

    /** Hides the keyboard and shows the panel opened by [triggerViewId]. */
    fun toPanelState(triggerViewId: Int) {
        val panel = panelContainer?.showPanel(triggerViewId) ?: return
        hideKeyboard()
        panelId = triggerViewId
        panelChangeListeners.forEach { it.onPanel(panel) }
        // The default distance is the panel container's own layout height, unlike the library,
        // which sizes panels to the keyboard height it has measured.
        scrollContent(panelContainer.height)
    }

    /** Closes any panel and opens the keyboard on the input. */
    fun toKeyboardState() {
        val edit = input ?: return
        panelContainer?.hidePanel()
        panelId = PANEL_KEYBOARD
        edit.requestFocus()
        inputMethodManager().showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT)
        panelChangeListeners.forEach { it.onKeyboard() }
    }

    /** Closes the keyboard and the panels. */
    fun resetState() {
        panelContainer?.hidePanel()
        hideKeyboard()
        panelId = PANEL_NONE
        panelChangeListeners.forEach { it.onNone() }
    }

    /** For onBackPressed: closes an open panel or keyboard and returns true, else false. */
    fun hookSystemBackByPanelSwitcher(): Boolean {
        if (panelId == PANEL_NONE) return false
        resetState()
        return true
    }

    private fun hideKeyboard() {
        inputMethodManager().hideSoftInputFromWindow(root.windowToken, 0)
        input?.clearFocus()
    }

    private fun inputMethodManager() =
        root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    private fun scrollContent(defaultDistance: Int) {
        scrollMeasurers.forEach { measurer ->
            root.findViewById<View>(measurer.getScrollViewId())?.let { view ->
                view.post { view.scrollBy(0, measurer.getScrollDistance(defaultDistance)) }
            }
        }
    }

    class Builder(private val root: View?) {
        private val panelChangeListeners = ArrayList<OnPanelChangeListener>()
        private val scrollMeasurers = ArrayList<ContentScrollMeasurer>()

        constructor(activity: Activity) : this(activity.window.decorView)

        constructor(fragment: Fragment) : this(fragment.view)

        fun addPanelChangeListener(function: OnPanelChangeListenerBuilder.() -> Unit): Builder = apply {
            panelChangeListeners.add(OnPanelChangeListenerBuilder().also(function))
        }

        fun addContentScrollMeasurer(function: ContentScrollMeasurerBuilder.() -> Unit): Builder = apply {
            scrollMeasurers.add(ContentScrollMeasurerBuilder().also(function))
        }

        @JvmOverloads
        fun build(showKeyboard: Boolean = false): PanelSwitchHelper {
            val view = root ?: throw IllegalStateException("PanelSwitchHelper needs a created view")
            requireNotNull(find(view, PanelSwitchLayout::class.java)) { "no PanelSwitchLayout in the view" }
            return PanelSwitchHelper(view, panelChangeListeners, scrollMeasurers).also {
                if (showKeyboard) it.toKeyboardState()
            }
        }
    }

    private companion object {
        const val PANEL_NONE = -1
        const val PANEL_KEYBOARD = 0

        fun <T : View> find(view: View, type: Class<T>): T? {
            if (type.isInstance(view)) return type.cast(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
            return null
        }
    }
}

// Stand-in for PanelSwitchHelper (com.effective.android.panel): OnPanelChangeListenerBuilder, the Kotlin DSL
// that collects the panel state callbacks given to PanelSwitchHelper.Builder.addPanelChangeListener.
package com.effective.android.panel.interfaces.listener

import com.effective.android.panel.view.panel.IPanelView

class OnPanelChangeListenerBuilder : OnPanelChangeListener {
    private var onKeyboard: (() -> Unit)? = null
    private var onNone: (() -> Unit)? = null
    private var onPanel: ((view: IPanelView?) -> Unit)? = null

    override fun onKeyboard() { onKeyboard?.invoke() }

    override fun onNone() { onNone?.invoke() }

    override fun onPanel(view: IPanelView?) { onPanel?.invoke(view) }

    fun onKeyboard(onKeyboard: () -> Unit) { this.onKeyboard = onKeyboard }

    fun onNone(onNone: () -> Unit) { this.onNone = onNone }

    fun onPanel(onPanel: (view: IPanelView?) -> Unit) { this.onPanel = onPanel }
}

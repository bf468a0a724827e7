// Stand-in for PanelSwitchHelper (com.effective.android.panel, DSAGLO): the panel state callbacks,
// called by PanelSwitchHelper when the keyboard, a panel or neither is showing.
package com.effective.android.panel.interfaces.listener

import com.effective.android.panel.view.panel.IPanelView

interface OnPanelChangeListener {
    fun onKeyboard()
    fun onNone()
    fun onPanel(view: IPanelView?)
}

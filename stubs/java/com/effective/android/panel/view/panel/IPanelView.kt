// Stand-in for PanelSwitchHelper (com.effective.android.panel): a panel bound to the view that opens it.
package com.effective.android.panel.view.panel

interface IPanelView {
    fun getBindingTriggerViewId(): Int
}

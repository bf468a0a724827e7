/*
 * Builds the FloatWindowConnector for the whiteboard fragment and wires teacher callbacks to the
 * current page's paint view. clear resets that view and onStart refreshes it, while next, onStop
 * and onDataChanged do nothing. On a successful bind, the pen toolbar's current state is pushed
 * through ConnectManager so the peer matches the local tool.
 */
package com.brasavia.pptAssistant.func.fragment

import com.brasavia.common.protocol.FloatWindowConnector
import com.brasavia.common.protocol.TeacherCallback
import com.brasavia.common.view.graffiti2.PaintConfig
import com.brasavia.pptAssistant.connect.ConnectManager

internal class TeacherClientProvider(private val fragment: WhiteBoardFragment) :
    Function0<FloatWindowConnector> {
    override fun invoke(): FloatWindowConnector {
        val callbackStub = object : TeacherCallback.TeacherCallbackStub() {
            override fun next() {
            }

            override fun clear() {
                fragment.pageModel.currentMatrixView?.paintView?.onReset()
            }

            override fun onStart() {
                fragment.pageModel.currentMatrixView?.paintView?.onRefresh()
            }

            override fun onDataChanged(s: String?, s1: String?, s2: String?) = Unit

            override fun onStop() {
            }
        }
        return FloatWindowConnector(callbackStub, { bindResult ->
            if (bindResult) {
                // Only pen and eraser modes are synced. Pen mode also sends the colour index and
                // stroke level from the toolbar, and any other mode sends nothing.
                val currentPenMode = fragment.penToolBar.getCurrentPenMode()
                if (currentPenMode == PaintConfig.MODE_PEN) {
                    ConnectManager.getInstance().sendPenClick()
                    ConnectManager.getInstance().sendPenStatus(
                        PaintConfig.colorToIndex(fragment.penToolBar.getCurrentColorMode()),
                        PaintConfig.strokeLevelOf(fragment.penToolBar.getCurrentSizeMode())
                    )
                } else if (currentPenMode == PaintConfig.MODE_ERASER) {
                    ConnectManager.getInstance().sendEraserClick()
                }
            }
        })
    }
}

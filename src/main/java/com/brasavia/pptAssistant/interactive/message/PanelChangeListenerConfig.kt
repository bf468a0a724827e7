/*
 * Supplies panel-switch callbacks that keep the switch icon's selected state in step with the
 * input area on screen: selected only while the audio panel is open, and cleared for the keyboard
 * or for no panel.
 */
package com.brasavia.pptAssistant.interactive.message

import android.view.View
import android.widget.ImageView
import com.brasavia.common.report.model.PointNormal
import com.brasavia.pptAssistant.R
import com.effective.android.panel.interfaces.listener.OnPanelChangeListenerBuilder

/**
 * 面板切换回调。
 */
fun MessageChatFragment.panelChangeListenerConfig(): (OnPanelChangeListenerBuilder) -> Unit = {
    it.onKeyboard {
        view?.findViewById<ImageView>(R.id.img_switch_icon)!!.isSelected = false
    }
    // 面板切换
    it.onPanel { c ->
        if (c is View) {
            view?.findViewById<ImageView>(R.id.img_switch_icon)!!.isSelected = c.id == R.id.panel_audio
            // Opening the audio panel also records a tracking point, while other panels only clear
            // the icon.
            if (c.id == R.id.panel_audio) {
                PointNormal.save("0075") {
                    stu_id = mStuId
                    operation_type = "chat"
                }
            }
        }
    }
    it.onNone {
        view?.findViewById<ImageView>(R.id.img_switch_icon)!!.isSelected = false
    }
}

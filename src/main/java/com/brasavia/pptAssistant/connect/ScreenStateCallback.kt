/*
 * Turns the mask messages from ActivityWatcher into mask commands: what 1 turns the mask on and 2
 * turns it off.
 */
package com.brasavia.pptAssistant.connect

import android.os.Handler
import android.os.Message

object ScreenStateCallback : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1 -> ConnectManager.getInstance().sendTriggerMask(true)
            2 -> ConnectManager.getInstance().sendTriggerMask(false)
        }
        // Every message is reported as handled, including other values.
        return true
    }
}

package com.brasavia.pptAssistant.connect

import android.os.Looper
import com.brasavia.pptAssistant.main.haveclass.connect.devicefind.DeviceFindModel
import org.robolectric.Shadows.shadowOf
import stubserver.DisplayServer

/**
 * Runs the main looper (where the display's answers arrive) until cond holds, for at most ms of real time.
 */
fun waitFor(ms: Long = 5000, cond: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return true
        Thread.sleep(20)
    }
    return cond()
}

/**
 * The stand-in display as discovery or a QR code describes it.
 */
fun DisplayServer.model() = DeviceFindModel().apply {
    ip = "127.0.0.1"
    ws = wsPort().toString()
    ppt = filePort().toString()
    device = this@model.device
    classname = className
    steamId = streamId
}

/**
 * Connects the app to the display through NsConnectHelper and waits for the start handshake.
 */
fun DisplayServer.connectApp() {
    NsConnectHelper.connectLightClass(model())
    check(waitFor { ConnectManager.getInstance().isConnected && commands("start").isNotEmpty() }) { "not connected: ${methods()}" }
}

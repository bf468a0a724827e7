package com.brasavia.pptAssistant.main.haveclass.connect.devicefind

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.brasavia.common.utils.KeyValueStore
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.connect.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.DisplayServer
import java.net.DatagramSocket

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class MultiCastHelperTest {

    @Test
    fun listsTheDisplayAnnouncedOnTheLoopbackGroup() {
        Utils.init(RuntimeEnvironment.getApplication())
        // Port 0 yields a free UDP port; only its number is kept.
        val port = DatagramSocket(0).use { it.localPort }
        KeyValueStore.open("SP_TEST").put("discoveryGroup", "127.0.0.1")
        KeyValueStore.open("SP_TEST").put("discoveryPort", port)
        val display = DisplayServer.start()
        var found: List<DeviceFindModel> = emptyList()
        // Each delivered list replaces found; obj is cast unchecked to List<DeviceFindModel>.
        val handler = Handler(Looper.getMainLooper()) {
            @Suppress("UNCHECKED_CAST")
            found = it.obj as List<DeviceFindModel>
            true
        }
        try {
            // Discovery is started before the display announces.
            MultiCastHelper.getInstance().startMultiCast(handler)
            display.announceTo("127.0.0.1", port)
            assertTrue(waitFor(8000) { found.isNotEmpty() })
            val model = found.single()
            assertEquals("127.0.0.1", model.ip)
            assertEquals(display.wsPort().toString(), model.ws)
            assertEquals("ws://127.0.0.1:${display.wsPort()}/chat", model.getWsUrl())
        } finally {
            MultiCastHelper.getInstance().stopMultiCast()
            display.stop()
        }
    }
}

package com.brasavia.rtsp.service

import android.app.Application
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.connect.NsConnectHelper
import com.brasavia.pptAssistant.connect.connectApp
import com.brasavia.pptAssistant.main.haveclass.connect.devicefind.MultiCastHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.DisplayServer

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class RealCastServiceTest {

    @Test
    fun mirrorsToTheConnectedDisplaysStream() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        val display = DisplayServer.start()
        try {
            display.connectApp()
            // The !! makes the test fail at once if connecting left no push model.
            val info = MultiCastHelper.getInstance().getPushBroadModel()!!
            RealCastService.startPush(app, info, true)
            val intent = shadowOf(app).nextStartedService
            assertEquals(RealCastService::class.java.name, intent.component?.className)
            assertEquals("rtsp://127.0.0.1:555/${display.streamId}", intent.getStringExtra("KEY_URL"))
        } finally {
            NsConnectHelper.destroyConnect(true, true)
            display.stop()
        }
    }
}

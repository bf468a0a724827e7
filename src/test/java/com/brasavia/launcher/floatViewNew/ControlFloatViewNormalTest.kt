package com.brasavia.launcher.floatViewNew

import android.app.Application
import android.view.WindowManager
import com.brasavia.common.utils.Utils
import com.brasavia.launcher.floatView.FloatViewClickEvent
import com.brasavia.pptAssistant.connect.NsConnectHelper
import com.brasavia.pptAssistant.connect.connectApp
import com.brasavia.pptAssistant.connect.waitFor
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.DisplayServer

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ControlFloatViewNormalTest {

    @Test
    fun thePcModePanelControlsTheStudentsThroughTheDisplay() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        val display = DisplayServer.start()
        try {
            display.connectApp()
            val panel = ControlFloatViewNormal(app, WindowManager.LayoutParams())
            panel.sendCommand("TYPE_COMMAND_LOCK_SCREEN")
            panel.sendCommand("TYPE_COMMAND_START_BROADCAST")
            panel.sendCommand("TYPE_COMMAND_AUTO_JOIN_CLASS")
            // The panel receives bus events only between register and unregister, so it handles
            // just this one post.
            EventBus.getDefault().register(panel)
            // the shut-down dialog confirms through this event
            EventBus.getDefault().post(FloatViewClickEvent("TYPE_COMMAND_SHUT_DOWN_STUDENT"))
            EventBus.getDefault().unregister(panel)
            assertTrue(waitFor { display.commands("control").size == 2 && display.commands("autoenter").isNotEmpty() })
            val control = display.commands("control").map { it.get("questype").asString }
            // Order matters: the lock screen must arrive before the student shut-down.
            assertEquals(listOf("lockscreen", "stu_shutdown"), control)
            // The start-broadcast command shows up as a setinfo for castscreen rather than as a
            // control command, which is why control holds only two entries.
            assertEquals("castscreen", display.commands("setinfo").single().get("module").asString)
            assertEquals("1", display.commands("autoenter").single().get("open").asString)
        } finally {
            NsConnectHelper.destroyConnect(true, true)
            display.stop()
        }
    }
}

package com.brasavia.launcher

import android.app.Application
import android.content.Intent
import android.widget.TextView
import com.brasavia.common.utils.ScreenUtils
import com.brasavia.common.utils.Utils
import com.brasavia.launcher.auto_connect.LauncherSameScreenFragment
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.NsConnectHelper
import com.brasavia.pptAssistant.connect.connectApp
import com.brasavia.pptAssistant.connect.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.DisplayServer

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ConnectActivityTest {

    /** The desktop opens the same-screen page of a connected display in PC mode; closing it ends the push and the connection. */
    @Test
    fun desktopOpensTheSameScreenPageAndClosingItDisconnects() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        val display = DisplayServer.start()
        try {
            display.connectApp()
            ScreenUtils.setPcMode(true)
            val intent = Intent().setClassName(app, "com.brasavia.launcher.ConnectActivity")
            val activity = Robolectric.buildActivity(ConnectActivity::class.java, intent).setup().get()
            val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LauncherSameScreenFragment>().single()

            fragment.requireView().findViewById<TextView>(R.id.tv_left).performClick()
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.confirm).performClick()
            assertTrue(waitFor { display.commands("pushEnd").isNotEmpty() && display.connectedClients() == 0 })
            assertEquals("ps", display.commands("pushEnd").single().get("type").asString)
            assertFalse(ConnectManager.getInstance().isConnected)
            assertTrue(activity.isFinishing)
        } finally {
            ScreenUtils.setPcMode(false)
            NsConnectHelper.destroyConnect(true, true)
            display.stop()
        }
    }
}

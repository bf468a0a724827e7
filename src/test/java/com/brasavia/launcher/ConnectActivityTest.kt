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
import org.robolectric.shadows.ShadowSettings
import org.robolectric.Shadows.shadowOf
import com.brasavia.rtsp.service.RealCastService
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
            // single() fails the test if the page holds no LauncherSameScreenFragment or more than
            // one.
            val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LauncherSameScreenFragment>().single()

            fragment.requireView().findViewById<TextView>(R.id.tv_left).performClick()
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.confirm).performClick()
            // waitFor polls, because the pushEnd command and the disconnect reach the display only
            // after the click; both must hold at once.
            assertTrue(waitFor { display.commands("pushEnd").isNotEmpty() && display.connectedClients() == 0 })
            // The single pushEnd payload must carry type "ps".
            assertEquals("ps", display.commands("pushEnd").single().get("type").asString)
            assertFalse(ConnectManager.getInstance().isConnected)
            assertTrue(activity.isFinishing)
        } finally {
            ScreenUtils.setPcMode(false)
            NsConnectHelper.destroyConnect(true, true)
            display.stop()
        }
    }

    /** On a phone that holds the app to its target (35, Android 14's rule for run-time receivers) the desktop's 一键同屏 page opens and starts the cast. */
    @Test
    fun theSameScreenPageOpensOnAnAndroid14Phone() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        val display = DisplayServer.start()
        try {
            display.connectApp()
            ScreenUtils.setPcMode(true)
            ShadowSettings.setCanDrawOverlays(true)
            // tools/android-prepare.sh builds the app for SDK 35; Robolectric reads the manifest, which names none
            app.applicationInfo.targetSdkVersion = 35
            // This turns on Robolectric's check of export flags on receivers registered at run
            // time, so a registration without them fails here as it would on the phone.
            System.setProperty("robolectric.validateReceiverExportFlags", "true")
            // The activity is created and destroyed at once; only the service it started is
            // checked.
            Robolectric.buildActivity(ConnectActivity::class.java, Intent().setClassName(app, "com.brasavia.launcher.ConnectActivity")).setup().destroy()
            // If no service was started, nextStartedService is null, the safe calls give null, and
            // the assertion fails.
            assertEquals(RealCastService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
        } finally {
            // The property is cleared in finally so the check does not carry into later tests in
            // the same JVM.
            System.clearProperty("robolectric.validateReceiverExportFlags")
            ScreenUtils.setPcMode(false)
            NsConnectHelper.destroyConnect(true, true)
            display.stop()
        }
    }
}

/*
 * Opens a PPT through PptController against DisplayServer and checks both outcomes. When the
 * display answers with pages, FuncActivity is started and later page and board commands reach the
 * display; when it is set to zero pages, an OpenFailedMsg is expected. The test registers itself
 * on the default EventBus in setUp so that onOpenFailed can record the failure, and it unregisters
 * in tearDown.
 */
package com.brasavia.pptAssistant.func.ppt

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.NsConnectHelper
import com.brasavia.pptAssistant.connect.connectApp
import com.brasavia.pptAssistant.connect.msg.OpenFailedMsg
import com.brasavia.pptAssistant.connect.waitFor
import com.brasavia.pptAssistant.func.FuncActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.DisplayServer

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PptControllerTest {
    private lateinit var display: DisplayServer
    /**
     * Flag set by onOpenFailed and polled by the failure test.
     */
    private var openFailed = false

    @Subscribe
    fun onOpenFailed(msg: OpenFailedMsg) {
        openFailed = true
    }

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        // Registration comes before the connection starts, so no OpenFailedMsg posted during the
        // test is missed.
        EventBus.getDefault().register(this)
        display = DisplayServer.start()
        display.connectApp()
    }

    @After
    fun tearDown() {
        NsConnectHelper.destroyConnect(true, true)
        // Unregistering stops messages from later tests reaching this finished instance.
        EventBus.getDefault().unregister(this)
        display.stop()
    }

    @Test
    fun opensThePptOnTheDisplayAndDrivesItsPages() {
        // the function screen is on top while the teacher opens the PPT
        Robolectric.buildActivity(Activity::class.java).setup()
        PptController.getInstance().connectAndStart("", "")
        // the display's answer opens the remote (pages of an earlier open may still be there)
        var started: Intent? = null
        // Each started intent is handed out once, so the first one found is kept for the later
        // assertions.
        assertTrue(waitFor { (started ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).also { started = it } != null })
        // The controller's page count must equal the count the display reported.
        assertEquals(display.pptPages, PptController.getInstance().pageCount)
        // Exactly one openPPT command means the open was sent once.
        assertEquals(1, display.commands("openPPT").size)
        assertEquals(FuncActivity::class.java.name, started!!.component?.className)
        ConnectManager.getInstance().sendNext("ppt")
        ConnectManager.getInstance().sendGotoWb()
        // Both commands are sent without waiting, so the check polls until each has reached the
        // display.
        assertTrue(waitFor { display.commands("next").isNotEmpty() && display.commands("gotoWB").isNotEmpty() })
    }

    @Test
    fun aPptTheDisplayCannotOpenReportsTheFailure() {
        // With zero pages the display is expected to refuse the open, which the app should report
        // as OpenFailedMsg.
        display.pptPages = 0
        PptController.getInstance().connectAndStart("", "")
        assertTrue(waitFor { openFailed })
    }
}

/*
 * Tests NsConnectHelper against DisplayServer, which setUp starts and tearDown stops after the
 * connection is destroyed. The test registers itself on the default EventBus. It records
 * StatusMessage statuses and ClassEndMsg reasons in one list, and each test waits for strings to
 * appear there. One test checks the fields of the enter and start handshake and that an endClass
 * command reaches subscribers. The other points the WebSocket port at a closed port and expects
 * the status fail and the fail dialog on a set-up activity.
 */
package com.brasavia.pptAssistant.connect

import android.app.Activity
import android.app.Application
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.connect.msg.ClassEndMsg
import com.brasavia.pptAssistant.connect.msg.StatusMessage
import com.brasavia.pptAssistant.main.haveclass.dialog.ConnectFailDialogFragment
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.DisplayServer
import java.net.ServerSocket
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class NsConnectHelperTest {
    /**
     * Both subscribers append here, status strings and end reasons alike, so one wait covers
     * either event.
     */
    private val statuses = mutableListOf<String>()
    private lateinit var display: DisplayServer

    @Subscribe
    fun onStatus(msg: StatusMessage) {
        statuses.add(msg.status)
    }

    @Subscribe
    fun onClassEnd(msg: ClassEndMsg) {
        statuses.add(msg.reason)
    }

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        EventBus.getDefault().register(this)
        display = DisplayServer.start()
    }

    @After
    fun tearDown() {
        // Runs first, so the connection is closed while the display is still listening and the
        // subscriber is still registered.
        NsConnectHelper.destroyConnect(true, true)
        EventBus.getDefault().unregister(this)
        display.stop()
    }

    @Test
    fun connectsWithTheEnterAndStartHandshake() {
        display.connectApp()
        assertTrue(waitFor { "success" in statuses })
        val start = display.commands("start").single()
        // The device id the display received must be the one the helper reports.
        assertEquals(NsConnectHelper.getDeviceId(), display.commands("reqenter").single().get("deviceId").asString)
        assertEquals("android", start.get("os").asString)
        // the display's commands become the events the screens subscribe to
        display.sendCommand(mapOf("sortid" to "endClass"))
        // The endClass command is expected to come back as an event that puts 已下课 into statuses.
        assertTrue(waitFor { "已下课" in statuses })
    }

    @Test
    fun aDisplayThatDoesNotAnswerShowsTheFailDialog() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = controller.get()
        // Binding port 0 and closing at once yields a port that was free a moment ago, so nothing
        // answers the connect attempt there.
        val closedPort = ServerSocket(0).use { it.localPort }
        NsConnectHelper.connectLightClass(display.model().apply { ws = closedPort.toString() })
        // Advances the main looper's clock by four seconds, so delayed work the helper posted
        // during the attempt can run.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(waitFor { "fail" in statuses })
        // One more idle runs what the fail status posted, so the dialog fragment is in the manager
        // before it is looked up.
        ShadowLooper.idleMainLooper()
        assertTrue(activity.fragmentManager.findFragmentByTag("ConnectFailDialogFragment") is ConnectFailDialogFragment)
        // the helper keeps one dialog for every activity: this one lets it go
        controller.destroy()
    }
}

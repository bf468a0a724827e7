/*
 * Exercises the home screen's class tab end to end against an ApiServer and a DisplayServer
 * started for each test. Before home is built, discovery is pointed at a free UDP port through the
 * SP_TEST KeyValueStore and the display announces itself there on loopback; the seeded teacher
 * then logs in and HomeActivity is built from the intent the login screen started. Tests find the
 * display in ConnectFragment's list or through a scanned code, wait for FunctionSelectFragment,
 * and drive one function at a time, checking the commands the DisplayServer logged. waitFor
 * advances the main looper's clock while also sleeping in real time, so both posted UI work and
 * network replies can land. tearDown undoes things in order: discovery, the cast service, the
 * connection, the activity, then the two servers.
 */
package com.brasavia.pptAssistant.main.haveclass.connect

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.util.Size
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brasavia.common.api.StoragePaths
import com.brasavia.common.utils.KeyValueStore
import com.brasavia.common.utils.RxMediaProjection
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.connect.NsConnectHelper
import com.brasavia.pptAssistant.func.FuncActivity
import com.brasavia.pptAssistant.login.LoginActivity
import com.brasavia.pptAssistant.login.startStandInServer
import com.brasavia.pptAssistant.login.view.InputView
import com.brasavia.pptAssistant.main.HomeActivity
import com.brasavia.pptAssistant.main.haveclass.HaveClassFragment
import com.brasavia.pptAssistant.main.haveclass.connect.devicefind.MultiCastHelper
import com.brasavia.pptAssistant.main.haveclass.dialog.ConnectFailDialogFragment
import com.brasavia.pptAssistant.main.haveclass.function.FunctionSelectFragment
import com.brasavia.pptAssistant.main.haveclass.function.QuickInputActivity
import com.brasavia.pptAssistant.main.haveclass.samescreen.SameScreenFragment
import com.brasavia.pptAssistant.microlesson.record.ProjectionGrant
import com.brasavia.pptAssistant.resourcelib.all
import com.brasavia.pptAssistant.resourcelib.base.BaseResourceFragment
import com.brasavia.pptAssistant.resourcelib.connect_res.ConnectResourceActivity
import com.brasavia.rtsp.event.MessageEvent
import com.brasavia.rtsp.service.RealCastService
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.StreamConfigurationMapBuilder
import stubserver.ApiServer
import stubserver.DisplayServer
import java.io.File
import java.net.DatagramSocket
import java.net.URLDecoder
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import com.brasavia.pptAssistant.settle
import com.brasavia.pptAssistant.stopAndSettle

/** The class tab: the stand-in display is found on the loopback group, connected, and driven. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, tall enough for all four functions
class ConnectFragmentTest {
    private lateinit var server: ApiServer
    private lateinit var display: DisplayServer
    /**
     * Kept as the controller rather than the activity, so tearDown can destroy HomeActivity.
     */
    private lateinit var controller: ActivityController<HomeActivity>
    /**
     * Set only by startMirror; a test that destroys the service itself sets it back to null so
     * tearDown does not destroy it twice.
     */
    private var cast: ServiceController<RealCastService>? = null
    /**
     * Read through the controller on every use.
     */
    private val home get() = controller.get()

    @Before
    fun setUp() {
        server = startStandInServer()
        // Port 0 makes the OS pick a free UDP port; the socket is closed at once and only its
        // number is kept.
        val port = DatagramSocket(0).use { it.localPort }
        // Stored before HomeActivity is built, since discovery reads its port from this store, as
        // MultiCastHelperTest also shows.
        KeyValueStore.open("SP_TEST").put("discoveryPort", port)
        display = DisplayServer.start()
        // The display's announcements go to loopback on that same port.
        display.announceTo("127.0.0.1", port)
        controller = Robolectric.buildActivity(HomeActivity::class.java, login()).setup()
    }

    /** The seeded teacher logs in (home with no saved login goes back to the login screen). */
    private fun login(): Intent {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<InputView>(R.id.ll_NameInput).setText("teacher01")
        login.findViewById<InputView>(R.id.ll_PsdInput).setText("pass1234")
        login.findViewById<View>(R.id.tv_Login).performClick()
        var home: Intent? = null
        // The also-block keeps the first non-null intent in home, so a later poll that finds the
        // queue empty cannot overwrite it with null; the wait ends after 10 s.
        assertTrue(waitFor(10_000) { (home ?: shadowOf(login).nextStartedActivity).also { home = it } != null })
        return home!!
    }

    @After
    fun tearDown() {
        MultiCastHelper.getInstance().stopMultiCast()
        // Only present when startMirror built a cast the test did not destroy itself.
        cast?.destroy()
        // Closes the display connection before the activity goes.
        NsConnectHelper.destroyConnect(true, true)
        // lets go of the fail dialog that NsConnectHelper keeps for every activity
        controller.destroy()
        // The servers are stopped last, after everything that talks to them.
        display.stop()
        server.stopAndSettle()
    }

    private fun classTab() = home.findFragment(HaveClassFragment::class.java)

    /**
     * The connect fragment is expected on every test path, hence the non-null assertion.
     */
    private fun connectFragment() = classTab().findChildFragment(ConnectFragment::class.java)!!

    /**
     * Null while the function list is not shown, which the unanswered-display test relies on.
     */
    private fun functions() = classTab().findChildFragment(FunctionSelectFragment::class.java)

    /** Like waitFor, but lets the main looper's clock run on (frames lay out the lists, debounces fire). */
    private fun waitFor(ms: Long = 5000, cond: () -> Boolean): Boolean {
        // Each round runs 20 ms of looper time and sleeps 20 ms, so a 5000 ms wait is at most
        // about 125 rounds; cond is checked once more after the deadline, so a condition met in
        // the last round still passes.
        val end = System.currentTimeMillis() + ms
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        return cond()
    }

    /** Taps a row of a list once it shows it. */
    private fun tap(list: RecyclerView, position: Int) {
        // findViewHolderForAdapterPosition stays null until a layout pass has bound that row, so
        // the wait needs looper frames as well as data.
        assertTrue(waitFor(8000) { list.isShown && list.findViewHolderForAdapterPosition(position) != null })
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Taps the stand-in display once the list shows it (and no longer an earlier test's display). */
    private fun tapListedDisplay(beforeTap: () -> Unit = {}) {
        val list = connectFragment().requireView().findViewById<RecyclerView>(R.id.rv_device_list)
        // Matched by ws port, since every display here is announced from 127.0.0.1.
        assertTrue(waitFor(8000) { (list.adapter as DeviceFragmentAdapter).data.firstOrNull()?.ws == display.wsPort().toString() })
        // Runs after the display is listed and before the tap, so a test can change the display in
        // between.
        beforeTap()
        tap(list, 0)
    }

    @Test
    fun theListedDisplayConnectsAndOpensTheFunctions() {
        tapListedDisplay()
        assertTrue(waitFor { display.commands("start").isNotEmpty() && functions()?.isVisible == true })
        // single() also proves the display received reqenter exactly once, carrying this phone's
        // device id as NsConnectHelper reports it.
        assertEquals(NsConnectHelper.getDeviceId(), display.commands("reqenter").single().get("deviceId").asString)
    }

    @Test
    fun aListedDisplayThatDoesNotAnswerShowsTheFailDialog() {
        // Stopping the display once it is listed leaves an entry whose server no longer answers.
        tapListedDisplay { display.stop() }
        // The dialog is looked up in the activity's fragmentManager by its class-name tag.
        assertTrue(waitFor { home.fragmentManager.findFragmentByTag("ConnectFailDialogFragment") is ConnectFailDialogFragment })
        assertTrue(functions() == null)
    }

    @Test
    fun aScannedConnectCodeConnects() {
        // 扫一扫 opens the scan screen on the phone's back camera; the code it reads goes back to the class tab
        connectFragment().requireView().findViewById<View>(R.id.tv_right).performClick()
        // Holds the scan screen's intent and request code, so the result can be routed back under
        // the same request.
        val request = shadowOf(home).nextStartedActivityForResult
        // Robolectric starts with no camera: a back-facing one with a 640x480 YUV output is
        // registered under id 0 so the scan screen can open it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(back).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
            .addOutputSize(Size(640, 480)).addOutputSize(ImageFormat.YUV_420_888, Size(640, 480)).build())
        shadowOf(home.getSystemService(CameraManager::class.java)).addCamera("0", back)
        val scan = Robolectric.buildActivity(ScanActivity::class.java, request.intent).setup().get()
        // Opening the camera can take a while; the wait is 20 s.
        assertTrue(waitFor(20000) { scan.cameraScan.camera != null })
        // The display's code is handed straight to the scan callback instead of being decoded from
        // camera frames.
        scan.onScanResultCallback(Result(display.qrCode(), null, null, BarcodeFormat.QR_CODE))
        // Robolectric does not pass results between activities, so the scan screen's result code
        // and intent are delivered to home by hand.
        shadowOf(home).receiveResult(request.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        assertTrue(waitFor { display.commands("start").isNotEmpty() && functions()?.isVisible == true })
    }

    /** 快捷输入 (the fourth function) opened and 光合作用 typed a moment after, once the display has it: the input screen. */
    private fun typeOnTheDisplay(): QuickInputActivity {
        tapListedDisplay()
        assertTrue(waitFor { functions()?.isVisible == true })
        tap(functions()!!.requireView().findViewById(R.id.rv_connect_function), 3)
        // Built from the intent home started for that row.
        val input = Robolectric.buildActivity(QuickInputActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        input.findViewById<EditText>(R.id.edt_Input).setText("光合作用")
        // Returns only after the display has logged inputstr, so callers start from a word already
        // typed there.
        assertTrue(waitFor { display.commands("inputstr").isNotEmpty() })
        return input
    }

    @Test
    fun quickInputTypesOnTheDisplay() {
        val input = typeOnTheDisplay()
        // 发送 once the word is on the display types it there no second time
        input.findViewById<View>(R.id.btn_Send).performClick()
        input.findViewById<View>(R.id.btn_Enter).performClick()
        assertTrue(waitFor { display.commands("enter").isNotEmpty() })
        // The content arrives URL-encoded and is decoded as UTF-8; single() shows only one
        // inputstr was sent for the word.
        assertEquals("光合作用", URLDecoder.decode(display.commands("inputstr").single().get("content").asString, "utf-8"))
    }

    /** Clearing the typed word at once deletes each of its characters on the display. */
    @Test
    fun clearingTheQuickInputDeletesTheWholeWordOnTheDisplay() {
        val input = typeOnTheDisplay()
        input.findViewById<EditText>(R.id.edt_Input).setText("")
        // The word has four characters, so clearing it must produce four del commands.
        assertTrue(waitFor { display.commands("del").size == 4 })
    }

    @Test
    fun thePptRemoteTurnsToTheDisplaysNextPage() {
        tapListedDisplay()
        assertTrue(waitFor { functions()?.isVisible == true })
        // the first function: PPT遥控, then 下一页 on the remote
        tap(functions()!!.requireView().findViewById(R.id.rv_connect_function), 0)
        var remote: Intent? = null
        // The first intent found is kept, as in login().
        assertTrue(waitFor { (remote ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).also { remote = it } != null })
        val func = Robolectric.buildActivity(FuncActivity::class.java, remote).setup()
        func.get().findViewById<View>(R.id.iv_next).performClick()
        // One tap of next must bring the page indicator to 2/3.
        assertTrue(waitFor { func.get().findViewById<TextView>(R.id.page_indicator).text == "2/3" })
        // Destroyed here because tearDown only destroys HomeActivity.
        func.destroy()
    }

    @Test
    fun aPushedPptOpensTheRemoteOnceTheDisplayOpensIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // 3000 bytes whose values run 0, 1, 2 and wrap from 127 to -128, because toByte truncates.
        File(StoragePaths.getResourceAddDir(), "第一课.pptx").writeBytes(ByteArray(3000) { it.toByte() })
        tapListedDisplay()
        assertTrue(waitFor { functions()?.isVisible == true })
        // the second function: PPT推送, then the file on this phone
        tap(functions()!!.requireView().findViewById(R.id.rv_connect_function), 1)
        val pushScreen = Robolectric.buildActivity(ConnectResourceActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val push = pushScreen.get()
        // Item 1 is the pager's second page.
        push.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        // A lambda, so each poll searches again until a fragment with type 1 exists whose adapter
        // lists exactly the one file written above.
        val local = { push.all().filterIsInstance<BaseResourceFragment>().firstOrNull { it.arguments?.getInt("type") == 1 && it.adapter?.data?.size == 1 } }
        assertTrue(waitFor(15000) { local() != null })
        tap(local()!!.requireView().findViewById(R.id.rlv_resource), 0)
        var opened = false
        assertTrue(waitFor(8000) {
            // opened latches: nextStartedActivity removes what it returns, so a FuncActivity start
            // seen in one poll must not be lost in the next.
            opened = opened || shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className == FuncActivity::class.java.name
            opened
        })
        // The file must have gone up in exactly one upload.
        assertEquals(1, display.commands("uploadFinish").size)
        pushScreen.destroy()
    }

    /** 镜像同屏 on a display connected by its code (which names its cast port), the screen capture allowed. */
    private fun startMirror() {
        connectFragment().requireView().findViewById<View>(R.id.tv_right).performClick()
        val scan = shadowOf(home).nextStartedActivityForResult
        // The scan screen is never built here; a RESULT_OK carrying the display's code under
        // ScanActivity.EXTRA_RESULT is returned directly.
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(ScanActivity.EXTRA_RESULT, display.qrCode()))
        assertTrue(waitFor { functions()?.isVisible == true })
        // The shadowed Settings now report overlay drawing as allowed.
        ShadowSettings.setCanDrawOverlays(true)
        // the list takes no tap within a second of the last one (an earlier test's too)
        Thread.sleep(1000)
        tap(functions()!!.requireView().findViewById(R.id.rv_connect_function), 2)
        val app = RuntimeEnvironment.getApplication()
        // Takes started services off the queue until RealCastService's; generateSequence ends at
        // the first null, so first() throws if none was started.
        val start = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == RealCastService::class.java.name }
        // Robolectric does not run started services, so the service is built from that intent and
        // given one start command with flags 0 and startId 1.
        cast = Robolectric.buildService(RealCastService::class.java, start).create().startCommand(0, 1)
        // the system asks the teacher to allow the screen capture
        var ask: Intent? = null
        assertTrue(waitFor { (ask ?: shadowOf(app).nextStartedActivity).also { ask = it } != null })
        // a screen the manifest names, which the system can start
        assertNotNull(app.packageManager.resolveActivity(ask!!, 0))
        // The capture screen is built from the intent the service started.
        val allow = Robolectric.buildActivity(RxMediaProjection.ScreenShotActivity::class.java, ask).setup().get()
        // That screen starts its own request for result; RESULT_OK is handed back to it.
        shadowOf(allow).receiveResult(shadowOf(allow).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
    }

    @Test
    @Config(shadows = [ProjectionGrant::class])
    fun theMirrorCastsToTheDisplayUntilItQuitsPlaying() {
        startMirror()
        // Both the display's start_cast and a visible SameScreenFragment are required.
        assertTrue(waitFor { display.casts("start_cast").isNotEmpty() && classTab().findChildFragment(SameScreenFragment::class.java)?.isVisible == true })
        // The start_cast carries the logged-in teacher's name.
        assertEquals("Li Hua", display.casts("start_cast").single().get("name").asString)
        display.quitPlay()
        // the cast stops itself; the system then ends it
        assertTrue(waitFor { shadowOf(cast!!.get()).isStoppedBySelf })
        // Destroyed by hand as the system would, then cleared so tearDown does not destroy it
        // again.
        cast!!.destroy()
        cast = null
        // Destroying the cast sends stop_cast to the display.
        assertTrue(waitFor { display.casts("stop_cast").isNotEmpty() })
    }

    @Test
    @Config(shadows = [ProjectionGrant::class])
    fun aMirrorWithNoCastPortToReachIsReportedFailed() {
        // With the cast port closed before the mirror starts, the cast has nothing to connect to.
        display.closeCastPort()
        // Registered on the default EventBus for this test only; the finally block unregisters it
        // even after a failed assertion, so later tests' events do not reach it.
        val reports = CastReports().also { EventBus.getDefault().register(it) }
        try {
            startMirror()
            settle()
            // the cast waits 5 s for the display to take it, then reports it failed
            assertEquals(emptyList<Int>(), reports.messages)
            // Advancing the looper clock 5 s lets the cast's wait run out; exactly one report,
            // with message 2, must follow.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            assertEquals(listOf(2), reports.messages)
        } finally {
            EventBus.getDefault().unregister(reports)
        }
    }
}

/** What the cast reports to the screens. */
class CastReports {
    val messages = CopyOnWriteArrayList<Int>()

    @Subscribe
    fun onReport(event: MessageEvent) {
        messages += event.message
    }
}

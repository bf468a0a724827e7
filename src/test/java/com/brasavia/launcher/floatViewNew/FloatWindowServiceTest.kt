package com.brasavia.launcher.floatViewNew

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.utils.ScreenUtils
import com.brasavia.common.utils.Utils
import com.brasavia.launcher.ConnectActivity
import com.brasavia.common.utils.RxMediaProjection
import com.brasavia.launcher.auto_connect.ShowDialogActivity
import com.brasavia.pptAssistant.microlesson.record.ProjectionGrant
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.connect.NsConnectHelper
import com.brasavia.pptAssistant.connect.connectApp
import com.brasavia.pptAssistant.connect.waitFor
import com.brasavia.rtsp.event.MessageEvent
import com.brasavia.rtsp.service.RealCastService
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import stubserver.DisplayServer

/** PC mode: the desktop opens the same-screen page, the cast starts and the float panel drives the students. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class FloatWindowServiceTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var display: DisplayServer
    private lateinit var service: ServiceController<FloatWindowService>
    private lateinit var page: ActivityController<ConnectActivity>

    @Before
    fun setUp() {
        Utils.init(app)
        display = DisplayServer.start()
        display.connectApp()
        ScreenUtils.setPcMode(true)
        ShadowSettings.setCanDrawOverlays(true)
        service = Robolectric.buildService(FloatWindowService::class.java).create().startCommand(0, 1)
    }

    @After
    fun tearDown() {
        page.destroy()
        FloatViewController.getInstance().hideFloatView(app)
        service.destroy()
        // the panel and its state live for the process: the next test starts from none
        FloatViewController::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ScreenUtils.setPcMode(false)
        NsConnectHelper.destroyConnect(true, true)
        display.stop()
    }

    /** The desktop opens the same-screen page; once the cast it starts runs, the float panel opens in full. */
    private fun openPanel(): ControlFloatViewNormal {
        page = Robolectric.buildActivity(ConnectActivity::class.java, Intent().setClassName(app, "com.brasavia.launcher.ConnectActivity")).setup()
        val cast = shadowOf(app).nextStartedService
        assertEquals(RealCastService::class.java.name, cast?.component?.className)
        // the cast itself (screen capture, rtsp) can't run here: RealCastService reports its start so
        EventBus.getDefault().post(MessageEvent(4, cast.getStringExtra("KEY_FROM"), cast.getBooleanExtra("KEY_CHANGE_STATE", false)))
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        assertTrue(waitFor { windows.views.any { it is ControlFloatViewNormal } })
        return windows.views.filterIsInstance<ControlFloatViewNormal>().single()
    }

    /** Taps a panel button that opens a dialog and shows that dialog as the desktop does (after [meanwhile]). */
    private fun openDialog(panel: ControlFloatViewNormal, button: Int, meanwhile: () -> Unit = {}) {
        panel.findViewById<View>(button).performClick()
        meanwhile()
        val host = Robolectric.buildActivity(ShowDialogActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        host.onEnterAnimationComplete()
    }

    @Test
    fun theSameScreenPageStartsTheCastAndOpensTheFullPanel() {
        openPanel()
        assertEquals("STATE_REAL_CAST_SUCCESS", FloatViewController.getInstance().connectState)
    }

    /** The desktop opens 一键同屏 again while the cast runs: the cast to the same display goes on, not restarted. */
    @Test
    fun reopeningTheSameScreenPageKeepsTheRunningCast() {
        openPanel()
        page.destroy()
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(ActivityManager.RunningServiceInfo().apply {
            service = ComponentName(app, RealCastService::class.java)
        }))
        page = Robolectric.buildActivity(ConnectActivity::class.java, Intent().setClassName(app, "com.brasavia.launcher.ConnectActivity")).setup()
        assertNull(shadowOf(app).nextStoppedService)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun shuttingDownFromThePanelReachesTheStudents() {
        openDialog(openPanel(), R.id.ll_shut_down)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        assertTrue(waitFor { display.commands("control").any { it.get("questype").asString == "stu_shutdown" } })
    }

    @Test
    fun theClassMembersShowTheDisplaysStudentsNow() {
        val panel = openPanel()
        // after the app connected (张小明, 李小红), the display's students changed
        display.students.clear()
        display.students["stu3"] = "王小刚"
        openDialog(panel, R.id.ll_class)
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.rv_member_list)
        assertTrue(waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            dialog.findViewById<TextView>(R.id.tv_online_count).text == "1" && list.childCount == 1 &&
                list.getChildAt(0).findViewById<TextView>(R.id.tv_member_name).text == "王小刚"
        })
    }

    @Test
    fun theClassListAnswerReopensTheFoldedPanel() {
        val panel = openPanel()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        // the students left; the class list asks the display while the teacher folds the panel
        display.students.clear()
        openDialog(panel, R.id.ll_class) { panel.findViewById<View>(R.id.ll_switcher).performClick() }
        assertTrue(waitFor {
            windows.views.contains(panel) &&
                shadowOf(panel.findViewById<ImageView>(R.id.iv_class).drawable).createdFromResId == R.mipmap.icon_down_class_no
        })
    }

    /** On a phone that holds the app to its target (35): 一键同屏 casts to the display once the teacher allows the capture, and the panel opens in full. */
    @Test
    @Config(shadows = [ProjectionGrant::class])
    fun onAnAndroid14PhoneTheSameScreenPageCastsToTheDisplay() {
        NsConnectHelper.deviceModel!!.rtspport = display.castPort().toString()
        // tools/android-prepare.sh builds the app for SDK 35; Robolectric reads the manifest, which names none
        app.applicationInfo.targetSdkVersion = 35
        System.setProperty("robolectric.validateReceiverExportFlags", "true")
        var cast: ServiceController<RealCastService>? = null
        try {
            page = Robolectric.buildActivity(ConnectActivity::class.java, Intent().setClassName(app, "com.brasavia.launcher.ConnectActivity")).setup()
            val start = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == RealCastService::class.java.name }
            cast = Robolectric.buildService(RealCastService::class.java, start).create().startCommand(0, 1)
            // the system asks the teacher to allow the screen capture
            var ask: Intent? = null
            assertTrue(waitFor { (ask ?: shadowOf(app).nextStartedActivity).also { ask = it } != null })
            val allow = Robolectric.buildActivity(RxMediaProjection.HorScreenShotActivity::class.java, ask).setup().get()
            shadowOf(allow).receiveResult(shadowOf(allow).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
            val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
            assertTrue(waitFor(8000) { display.casts("start_cast").isNotEmpty() && windows.views.any { it is ControlFloatViewNormal } })
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags")
            cast?.destroy()
        }
    }
}

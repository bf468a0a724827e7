/*
 * Checks the micro-lesson recording entry point, RecordHelper.toNormalRecord, with overlay, audio
 * and storage permissions granted and free space registered in @Before. The first test follows
 * both things the call starts. MicroRecordActivity's page indicator grows from 1/1 to 2/2 on next,
 * and ScreenRecordService brings up floating controls through EasyFloat. The second test uses
 * ProjectionGrant to shadow MediaProjectionManager. It starts recording from the float, returns
 * the capture result and pauses the timer. It then stops, saves a title and waits for a class
 * record with a non-zero total time.
 */
package com.brasavia.pptAssistant.microlesson.record

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.hardware.display.DisplayManager
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.microlesson.idleUntil
import com.brasavia.pptAssistant.microlesson.offMain
import com.brasavia.screenrecorder.ScreenRecordService
import com.lzf.easyfloat.EasyFloat
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowStatFs

/** Recording a micro-lesson opens the board to draw on and the recorder's floating controls. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordHelperTest {

    /** Overlays, audio and storage allowed, with room on the storage. */
    @Before
    fun allowRecording() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        ShadowSettings.setCanDrawOverlays(true)
        // Registers 100,000 blocks with 50,000 free and 50,000 available for external storage, so
        // a free-space check finds room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 50_000, 50_000)
        // Granting through the shadow application lets permission checks pass without a system
        // dialog.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @Test
    fun aRecordingOpensTheBoardAndTheFloatingControls() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // 10 and 20 are the floating controls' position, checked below through XY_EXTRA.
        RecordHelper.toNormalRecord(host, true, intArrayOf(10, 20), "0027")

        // the board: one white page; "next" on the last page adds another
        // (the permission library answers from a worker thread)
        idleUntil { shadowOf(host).peekNextStartedActivity() != null }
        val boardIntent = shadowOf(host).nextStartedActivity
        // Besides setup, visible() makes the board's window visible.
        val board = Robolectric.buildActivity(MicroRecordActivity::class.java, boardIntent).setup().visible().get()
        // The lookup is nullable because the indicator may not be found until the board has
        // finished setting up.
        idleUntil { board.findViewById<TextView?>(R.id.page_indicator)?.text?.toString() == "1/1" }
        board.findViewById<View>(R.id.iv_next).performClick()
        idleUntil { board.findViewById<TextView>(R.id.page_indicator).text.toString() == "2/2" }

        // the recorder: floating controls at the given place, ready to start
        val serviceIntent = shadowOf(host).nextStartedService
        assertEquals(ScreenRecordService::class.java.name, serviceIntent.component!!.className)
        assertArrayEquals(intArrayOf(10, 20), serviceIntent.getIntArrayExtra(ScreenRecordService.XY_EXTRA))
        // startCommand calls onStartCommand with flags 0 and start id 1, and the float is looked
        // up only afterwards.
        Robolectric.buildService(ScreenRecordService::class.java, serviceIntent).create().startCommand(0, 1)
        // The float is registered under the tag ScreenRecordService, and the !! fails the test if
        // it is missing.
        val controls = EasyFloat.getAppFloatView("ScreenRecordService")!!
        assertEquals(View.VISIBLE, controls.findViewById<View>(R.id.stv_start).visibility)
    }

    /** The float's 开始录制 records the screen once the teacher allows it; the time pauses, 结束 asks for a name and keeps it. */
    @Test
    @Config(shadows = [ProjectionGrant::class])
    fun aScreenRecordingIsPausedStoppedAndSaved() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RecordHelper.toNormalRecord(host, false, intArrayOf(10, 20), "0023")
        // This test waits for the service intent, not a board activity.
        idleUntil { shadowOf(host).peekNextStartedService() != null }
        val service = Robolectric.buildService(ScreenRecordService::class.java, shadowOf(host).nextStartedService).create().startCommand(0, 1)
        val controls = EasyFloat.getAppFloatView("ScreenRecordService")!!
        val time = controls.findViewById<TextView>(R.id.stv_time)

        controls.findViewById<View>(R.id.stv_start).performClick()
        // the system asks the teacher to allow the screen capture
        idleUntil { shadowOf(host).peekNextStartedActivityForResult() != null }
        // Returning RESULT_OK with an empty Intent is the teacher's consent, and ProjectionGrant
        // receives that Intent as resultData.
        shadowOf(host).receiveResult(shadowOf(host).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        // A timer past 00:00 shows that recording has begun.
        idleUntil { time.text.toString() != "00:00" }

        // Tapping the timer pauses it. After 1.5 s and a drained looper, the text must be
        // unchanged.
        time.performClick()
        val paused = time.text.toString()
        Thread.sleep(1500)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(paused, time.text.toString())

        controls.findViewById<View>(R.id.stv_stop).performClick()
        // Stopping opens the naming dialog, and its confirm saves the record under the typed
        // title.
        val save = ShadowDialog.getLatestDialog()
        save.findViewById<EditText>(R.id.edt_Input).setText("第一课录屏")
        save.findViewById<View>(R.id.tv_Sure).performClick()
        // The query must run off the main thread, so every check goes through offMain.
        idleUntil { offMain { Utils.getDatabase().classRecordDao().findByTitle("第一课录屏") }.isNotEmpty() }
        // totalTime is a string compared with "0", so any recorded length passes.
        assertNotEquals("0", offMain { Utils.getDatabase().classRecordDao().findByTitle("第一课录屏") }.single().totalTime)
        service.destroy()
    }
}

/**
 * The system's screen capture (a device): the projection it grants once the teacher allows it,
 * as from Android 10 only to an app whose foreground service already runs.
 */
@Implements(MediaProjectionManager::class)
class ProjectionGrant {
    /**
     * Throws SecurityException unless some active notification carries FLAG_FOREGROUND_SERVICE.
     * The test therefore fails if the recorder asks for the projection before its service is in
     * the foreground.
     */
    @Implementation
    fun getMediaProjection(resultCode: Int, resultData: Intent): MediaProjection {
        val app = RuntimeEnvironment.getApplication()
        if (app.getSystemService(NotificationManager::class.java).activeNotifications
                .none { it.notification.flags and Notification.FLAG_FOREGROUND_SERVICE != 0 }) {
            throw SecurityException("Media projections require a foreground service of type mediaProjection")
        }
        // IMediaProjection is loaded by name and implemented with a dynamic Proxy.
        val token = Class.forName("android.media.projection.IMediaProjection")
        // Each proxied method answers by return type: true for boolean, 0 for int, and null for
        // anything else.
        val grant = java.lang.reflect.Proxy.newProxyInstance(token.classLoader, arrayOf(token)) { _, method, _ ->
            if (method.returnType == java.lang.Boolean.TYPE) true else if (method.returnType == Integer.TYPE) 0 else null
        }
        // MediaProjection's constructor is reached by reflection and given the application, the
        // proxy token and the application's DisplayManager.
        return MediaProjection::class.java.getConstructor(android.content.Context::class.java, token, DisplayManager::class.java)
            .newInstance(app, grant, app.getSystemService(DisplayManager::class.java))
    }
}

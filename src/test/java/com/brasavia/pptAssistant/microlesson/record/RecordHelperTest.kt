package com.brasavia.pptAssistant.microlesson.record

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.microlesson.idleUntil
import com.brasavia.screenrecorder.ScreenRecordService
import com.lzf.easyfloat.EasyFloat
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowStatFs

/** Recording a micro-lesson opens the board to draw on and the recorder's floating controls. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordHelperTest {

    @Test
    fun aRecordingOpensTheBoardAndTheFloatingControls() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        ShadowSettings.setCanDrawOverlays(true)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 50_000, 50_000)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        RecordHelper.toNormalRecord(host, true, intArrayOf(10, 20), "0027")

        // the board: one white page; "next" on the last page adds another
        // (the permission library answers from a worker thread)
        idleUntil { shadowOf(host).peekNextStartedActivity() != null }
        val boardIntent = shadowOf(host).nextStartedActivity
        val board = Robolectric.buildActivity(MicroRecordActivity::class.java, boardIntent).setup().visible().get()
        idleUntil { board.findViewById<TextView?>(R.id.page_indicator)?.text?.toString() == "1/1" }
        board.findViewById<View>(R.id.iv_next).performClick()
        idleUntil { board.findViewById<TextView>(R.id.page_indicator).text.toString() == "2/2" }

        // the recorder: floating controls at the given place, ready to start
        val serviceIntent = shadowOf(host).nextStartedService
        assertEquals(ScreenRecordService::class.java.name, serviceIntent.component!!.className)
        assertArrayEquals(intArrayOf(10, 20), serviceIntent.getIntArrayExtra(ScreenRecordService.XY_EXTRA))
        Robolectric.buildService(ScreenRecordService::class.java, serviceIntent).create().startCommand(0, 1)
        val controls = EasyFloat.getAppFloatView("ScreenRecordService")!!
        assertEquals(View.VISIBLE, controls.findViewById<View>(R.id.stv_start).visibility)
    }
}

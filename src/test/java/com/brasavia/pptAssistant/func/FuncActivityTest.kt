/*
 * Checks annotation on the PPT remote against DisplayServer, which setUp starts and connects the
 * app to and tearDown disconnects and stops. openRemote opens the PPT through PptController and
 * builds FuncActivity from the intent the app started. drawThenUndo feeds a stroke to the page's
 * MatrixView, waits for it in the given stroke list, taps undo, and checks the display's running
 * count of undo commands and that no stroke is left shown. The test does this first on the PPT
 * page in mark mode, then on the white board.
 */
package com.brasavia.pptAssistant.func

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.brasavia.common.utils.Utils
import com.brasavia.common.view.graffiti2.DPath
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.connect.NsConnectHelper
import com.brasavia.pptAssistant.connect.connectApp
import com.brasavia.pptAssistant.connect.waitFor
import com.brasavia.pptAssistant.func.fragment.WhiteBoardFragment
import com.brasavia.pptAssistant.func.ppt.PptController
import com.brasavia.pptAssistant.widget.SlideSwitcher
import com.brasavia.pptAssistant.widget.graffiti2.MatrixView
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

/** The PPT remote opened on the stand-in display's PPT: annotating its page and the board. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class, qualifiers = "w411dp-h891dp")
class FuncActivityTest {
    private lateinit var display: DisplayServer

    @Before
    fun setUp() {
        // Utils is given the application before the connection to the display is made.
        Utils.init(RuntimeEnvironment.getApplication())
        display = DisplayServer.start()
        display.connectApp()
    }

    @After
    fun tearDown() {
        NsConnectHelper.destroyConnect(true, true)
        display.stop()
    }

    /** PPT遥控: the display opens its PPT and the remote opens on it. */
    private fun openRemote(): Activity {
        // A plain activity is put up first, so the app has a screen in front when it starts the
        // remote.
        Robolectric.buildActivity(Activity::class.java).setup()
        PptController.getInstance().connectAndStart("", "")
        var started: Intent? = null
        // nextStartedActivity hands out each started intent only once, so the first non-null one
        // is kept in started and reused on later polls.
        assertTrue(waitFor { (started ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).also { started = it } != null })
        return Robolectric.buildActivity(FuncActivity::class.java, started).setup().get()
    }

    /**
     * Depth-first search for the first MatrixView at or below this view; null when there is none.
     */
    private fun View.matrixView(): MatrixView? =
        this as? MatrixView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).matrixView() } }

    private fun MatrixView.touch(action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Every event uses the same down time and event time; only the action and the coordinates
        // change along the stroke.
        dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    /** Draws a stroke on the page shown, then 撤销: it goes off the display and off the phone's page. */
    private fun drawThenUndo(remote: Activity, undone: Int, strokes: () -> List<DPath>) {
        val page = remote.findViewById<SlideSwitcher>(R.id.view_pager).currentView.matrixView()!!
        page.touch(MotionEvent.ACTION_DOWN, 100f, 100f)
        page.touch(MotionEvent.ACTION_MOVE, 140f, 130f)
        page.touch(MotionEvent.ACTION_UP, 180f, 160f)
        // A stroke counts as shown while bShow is set and bRemove is not; after undo the count
        // must fall from 1 to 0.
        val shown = { strokes().count { it.bShow && !it.bRemove } }
        assertTrue(waitFor { shown() == 1 })
        remote.findViewById<View>(R.id.undo).performClick()
        // undone is the total at the display, because both undos go to one server: 1 after the
        // page, 2 after the board.
        assertTrue(waitFor { display.commands("undo").size == undone })
        assertEquals(0, shown())
    }

    @Test
    fun aStrokeUndoneOnTheRemoteLeavesThePage() {
        val remote = openRemote()
        remote.findViewById<View>(R.id.mark).performClick()
        // Strokes on the PPT page are read from page 0's wbPath in PptController.
        drawThenUndo(remote, 1) { PptController.getInstance().getPage(0)!!.wbPath }
        // 退出批注, then 白板 (the remote's bar takes one tap a second): the display opens its board and the remote shows it
        Thread.sleep(1100)
        remote.findViewById<View>(R.id.back).performClick()
        Thread.sleep(1100)
        remote.findViewById<View>(R.id.white_board).performClick()
        // Takes the WhiteBoardFragment whose view exists, and null until one has been created.
        val board = { (remote as FuncActivity).supportFragmentManager.fragments.filterIsInstance<WhiteBoardFragment>().firstOrNull { it.view != null } }
        assertTrue(waitFor { board() != null })
        drawThenUndo(remote, 2) { board()!!.pageModel.pages[0].wbPath }
    }
}

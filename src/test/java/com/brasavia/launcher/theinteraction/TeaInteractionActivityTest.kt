package com.brasavia.launcher.theinteraction

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.rxhttp.RxHttpConfig
import com.brasavia.common.utils.Utils
import com.brasavia.launcher.theinteraction.exercise.StuSubmitListFragment
import com.brasavia.launcher.theinteraction.random.RandomDialog
import com.brasavia.launcher.theinteraction.reportlist.ReportListFragment
import com.brasavia.launcher.theinteraction.utils.WebViewAction
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.compare.CompareActivity
import com.brasavia.pptAssistant.connect.NsConnectHelper
import com.brasavia.pptAssistant.connect.connectApp
import com.brasavia.pptAssistant.evaluation.StandInEnv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.DisplayServer

/** The classroom report list opens in the interaction screen, on the report page of its class. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TeaInteractionActivityTest {

    @Test
    fun reportListTargetLoadsTheClassReportPage() {
        Utils.init(RuntimeEnvironment.getApplication())
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        TeaInteractionActivity.start(caller, "c1", "一班", TeaInteractionActivity.TARGET_REPORT_LIST, frameType = "")

        val started = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(TeaInteractionActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ReportListFragment>().single()
        val url = shadowOf(fragment.getWebView()).lastLoadedUrl
        assertTrue(url, url.startsWith(ApiUrls.getClassRoomReportList() + "?schoolid="))
        assertTrue(url, url.contains("&classid=c1&"))
        assertEquals(TeaInteractionActivity.TARGET_REPORT_LIST, activity.intent.getStringExtra(TeaInteractionActivity.KEY_TARGET))
    }

    /** Opens the random pick for a class. */
    private fun openRandomPick(classId: String): TeaInteractionActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        TeaInteractionActivity.start(caller, classId, "一班", TeaInteractionActivity.TARGET_RANDOM, frameType = "")
        return Robolectric.buildActivity(TeaInteractionActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
    }

    /** Runs [block] with the app connected to a display stand-in, then disconnects and stops both. */
    private fun withConnectedDisplay(block: (StandInEnv, DisplayServer) -> Unit) {
        val env = StandInEnv()
        val display = DisplayServer.start()
        try {
            display.connectApp()
            block(env, display)
        } finally {
            NsConnectHelper.destroyConnect(true, true)
            display.stop()
            env.stop()
        }
    }

    /** Opens the random pick for class c1 and waits for its three students. */
    private fun openLoadedRandomPick(env: StandInEnv): RandomDialog {
        val activity = openRandomPick("c1")
        val dialog = { activity.supportFragmentManager.findFragmentByTag("RandomDialog") as RandomDialog }
        env.await("the class's students") {
            dialog().view?.findViewById<RecyclerView>(R.id.rv_student_scroll)?.adapter?.itemCount == 3
        }
        return dialog()
    }

    /** A random pick for a class draws from the class's students, read from the server's envelope, with no failure toast. */
    @Test
    fun randomPickForAClassLoadsItsStudents() {
        val env = StandInEnv()
        try {
            openLoadedRandomPick(env)
            assertNull(env.lastToast())
        } finally {
            env.stop()
        }
    }

    /** With one to pick, 减少 does nothing: the pick never drops to no student. */
    @Test
    fun randomPickCountDoesNotGoBelowOne() {
        val env = StandInEnv()
        try {
            val dialog = openLoadedRandomPick(env)
            // the teacher taps 减少
            val minus = dialog.requireView().findViewById<View>(R.id.iv_count_minus)
            val now = SystemClock.uptimeMillis()
            minus.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            minus.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("1", dialog.requireView().findViewById<TextView>(R.id.tv_random_number).text.toString())
        } finally {
            env.stop()
        }
    }

    /** When the class's students can't be read, the random pick says so. */
    @Test
    fun randomPickWhoseStudentsFailToLoadSaysSo() {
        val env = StandInEnv()
        try {
            openRandomPick("no-such-class")
            env.await("the failure toast") { env.lastToast() == "班级学生获取失败" }
        } finally {
            env.stop()
        }
    }

    /** Every round picks as many students as asked, also once fewer than that are left unpicked. */
    @Test
    fun everyRandomRoundPicksTheChosenCount() = withConnectedDisplay { env, display ->
        val view = openLoadedRandomPick(env).requireView()
        val picks = { display.commands().map { com.google.gson.JsonParser.parseString(it).asJsonObject }.filter { it.get("questype")?.asString == "randend" } }
        // two of the class's three students, twice
        view.findViewById<View>(R.id.iv_count_plus).performClick()
        view.findViewById<View>(R.id.stv_random_action).performClick()
        env.await("the first pick") { picks().size == 1 }
        view.findViewById<View>(R.id.stv_random_again).performClick()
        env.await("the second pick") { picks().size == 2 }
        assertEquals(2, picks()[1].getAsJsonArray("randResult").size())
        assertEquals(2, view.findViewById<RecyclerView>(R.id.rv_student_result).adapter!!.itemCount)
    }

    /** A released exercise opens the submit list with every student of the class. */
    @Test
    fun releasedExerciseListsTheClassStudents() = withConnectedDisplay { env, _ ->
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        TeaInteractionActivity.start(caller, "c1", "一班", TeaInteractionActivity.TARGET_DRAFTS_LIST, frameType = "")
        val activity = Robolectric.buildActivity(TeaInteractionActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        WebViewAction.releaseExercises(activity, """{"workid":"w1","isbig":0}""", Bundle().apply { putString("KEY_CLASS_ID", "c1") }, false)
        val list = { activity.findFragment(StuSubmitListFragment::class.java)?.view }
        env.await("the submit list") { list()?.findViewById<TextView>(R.id.tv_submit_count)?.text == "已作答 0/3" }
    }

    /** 讲解 on the class report page compares the chosen students' answers to the question. */
    @Test
    fun reportExplainComparesTheChosenStudentsAnswers() {
        val env = StandInEnv()
        RxHttpConfig.init() // as the application does at start
        try {
            val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
            TeaInteractionActivity.start(caller, "c1", "一班", TeaInteractionActivity.TARGET_REPORT_LIST, frameType = "")
            val activity = Robolectric.buildActivity(TeaInteractionActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
            // the page posts openExplain with the homework's question and the students chosen for it
            val bridge = shadowOf(activity.findFragment(ReportListFragment::class.java)!!.getWebView()).getJavascriptInterface("__JsBridgeNative")
            val message = """{"handlerName":"openExplain","data":"{\"workId\":\"hw1\",\"bigId\":\"q2\",\"stuList\":[\"s1\",\"s2\"]}"}"""
            bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }.invoke(bridge, message)
            env.await("the compare screen") { shadowOf(activity).peekNextStartedActivity() != null }
            val pics = shadowOf(activity).nextStartedActivity.getStringArrayListExtra(CompareActivity.PIC_LIST_KEY)
            assertEquals(listOf("homework/s1/q2-1.jpg", "homework/s2/q2-1.jpg", "homework/s2/q2-2.mp3").map(ApiUrls::toIclassFileUrl), pics)
        } finally {
            env.stop()
        }
    }
}

package com.brasavia.pptAssistant.homework.check.correction

import android.app.Application
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.brasavia.common.oss.OssHelper
import com.brasavia.common.utils.KeyValueStore
import com.brasavia.common.view.graffiti2.TouchView
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.HomeWorkActivity
import com.brasavia.pptAssistant.homework.check.correction.adapter.HwCorrectItemAdapter
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.idleUntil
import com.brasavia.pptAssistant.homework.check.sentHomeWork
import com.brasavia.pptAssistant.homework.check.settle
import com.brasavia.pptAssistant.homework.check.startCheckServer
import com.brasavia.pptAssistant.homework.allFragments
import com.brasavia.pptAssistant.homework.list.HomeWorkListFragment
import com.brasavia.pptAssistant.homework.rowAt
import com.brasavia.pptAssistant.homework.rows
import com.brasavia.pptAssistant.homework.shown
import com.brasavia.pptAssistant.homework.texts
import com.brasavia.pptAssistant.microlesson.browse.MicroLessonActivity
import org.junit.After
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubserver.FileServer
import stubserver.OssServer
import com.brasavia.pptAssistant.stopAndSettle
import com.sun.net.httpserver.HttpServer

/** Correcting a homework: the student's answer is marked and scored on the mark page, saved, and the next student follows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CorrectHomeWorkTest {
    private val server = startCheckServer()

    @After
    fun stop() = server.stopAndSettle()

    /** The activity opens on no list (-1), or on the homework lists (0). */
    private var startType = -1
    /**
     * Reads startType on first access, so a test must assign startType before anything touches
     * activity.
     */
    private val activity by lazy {
        Robolectric.buildActivity(HomeWorkActivity::class.java, Intent().putExtra("HOME_WORK_FRAGMENT_TYPE", startType)).setup().get()
    }
    /**
     * A lambda rather than a value: each call looks the fragment up again, and first() throws if
     * no mark page is attached yet.
     */
    private val mark = { activity.supportFragmentManager.fragments.filterIsInstance<HwCorrectMarkFragment>().first() }

    private fun openFirstAnswer(): HwCorrectMarkFragment {
        // sentHomeWork also caches the entity, so the correction page finds homework hw1 wherever
        // it looks it up.
        activity.loadRootFragment(R.id.fl_container, HomeWorkCorrectionMainFragment.newInstance(sentHomeWork("hw1")))
        return firstAnswer()
    }

    /** The mark page of Wang Fang's answer, opened from the first row of the "to correct" list. */
    private fun firstAnswer(): HwCorrectMarkFragment {
        // the "to correct" list of class 1: question 2, then the answers of Wang Fang and Zhang Wei
        val list = { activity.shown<HomeWorkCorrectionMainFragment>()?.view?.findViewById<RecyclerView>(R.id.rl_type_list) }
        // The adapter mixes question rows with answer rows, so this waits for at least one answer
        // entity, not just any data.
        idleUntil { (list()?.adapter as HwCorrectItemAdapter?)?.data?.any { it is HwCorrectWorkItemEntity } == true }
        // The index of the first answer row, for example 1 when a single question row comes first.
        val first = (list()!!.adapter as HwCorrectItemAdapter).data.indexOfFirst { it is HwCorrectWorkItemEntity }
        list()!!.rowAt(first)!!.performClick()
        // Waits for a mark page whose view exists and whose answers have loaded; an attached
        // fragment with an empty adapter is not enough.
        idleUntil { activity.supportFragmentManager.fragments.any { it is HwCorrectMarkFragment && it.view != null && it.mAdapter.data.isNotEmpty() } }
        assertEquals("s1", mark().mAdapter.data[0].student.stuId)
        return mark()
    }

    /** Back on the lists, which reload: Wang Fang's answer as the corrected list shows it. */
    private fun correctedAnswerOfWangFang(): HwCorrectWorkItemEntity {
        // Popping the mark page makes the lists reload, so the lookup below is a lambda that finds
        // the fresh fragments each time.
        mark().pop()
        // The correction list fragments sit in child fragment managers, and correction type 2
        // selects the "corrected" list.
        val corrected = {
            activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<HomeWorkCorrectionListFragment>().first { it.getCorrectionType() == 2 }
                .view!!.findViewById<RecyclerView>(R.id.rl_type_list).adapter as HwCorrectItemAdapter
        }
        // Waits until the reload has brought s1's answer into the corrected list.
        idleUntil { corrected().data.any { it is HwCorrectWorkItemEntity && it.student.stuId == "s1" } }
        return corrected().data.filterIsInstance<HwCorrectWorkItemEntity>().first { it.student.stuId == "s1" }
    }

    @Test
    fun scoringAnAnswerSavesItAndOpensTheNextStudent() {
        // Calls onScore on the fragment directly instead of typing the score.
        openFirstAnswer().onScore("6")
        // The mark page moving to s2 shows that the score for s1 was saved and the next answer was
        // opened.
        idleUntil { mark().mAdapter.data.firstOrNull()?.student?.stuId == "s2" }
        // The corrected list on the server side now carries the score given on the mark page.
        assertEquals("6", correctedAnswerOfWangFang().student.stuScores)
    }

    @Test
    fun theSentListShowsOneLessToCorrectAfterMarking() {
        // Set before the lazy activity is first built, so it opens on the homework lists.
        startType = 0
        // The list fragment of type 1 is the list of sent homework.
        val sent = { activity.allFragments().filterIsInstance<HomeWorkListFragment>().firstOrNull { it.getType() == 1 }?.view?.findViewById<RecyclerView>(R.id.rl_type_list) }
        val row = { sent()?.rows()?.firstOrNull { it.texts().contains("Fractions, week 3") } }
        // When the view is missing, text is null and toString gives "null", so the wait below
        // simply keeps polling.
        val toCorrect = { row()?.findViewById<TextView>(R.id.tv_work_un_complete_number)?.text.toString() }
        // Before marking, the row reads "2"; after one answer is scored it should read "1".
        idleUntil { toCorrect() == "2" }
        row()!!.findViewById<View>(R.id.view_work_correction).performClick()
        firstAnswer().onScore("6")
        idleUntil { mark().mAdapter.data.firstOrNull()?.student?.stuId == "s2" }
        // back from the mark page and the correction to the sent list
        mark().requireView().findViewById<View>(R.id.iv_back).performClick()
        // Waits until the mark page has really left before pressing back on the correction page.
        idleUntil { activity.shown<HwCorrectMarkFragment>() == null }
        activity.shown<HomeWorkCorrectionMainFragment>()!!.requireView().findViewById<View>(R.id.iv_back).performClick()
        // Waits for the correction page to close and for the sent list to show the row again.
        idleUntil { activity.shown<HomeWorkCorrectionMainFragment>() == null && row() != null }
        // The row is visible before its reload has finished, so this waits a fixed second before
        // reading the count.
        settle(1000)
        assertEquals("1", toCorrect())
    }

    @Test
    fun aHomeworkOfObjectiveQuestionsOnlyOffersNoCorrection() {
        startType = 0
        val sent = { activity.allFragments().filterIsInstance<HomeWorkListFragment>().firstOrNull { it.getType() == 1 }?.view?.findViewById<RecyclerView>(R.id.rl_type_list) }
        val correction = { title: String -> sent()?.rows()?.firstOrNull { it.texts().contains(title) }?.findViewById<View>(R.id.tv_work_correction)?.visibility }
        // Waits until both rows are bound; a missing row gives a null visibility and keeps the
        // loop going.
        idleUntil { correction("Fractions as decimals") != null && correction("Fractions, week 3") != null }
        // one fill-blank question, marked by its answers (its blanks are reviewed in the report): no 批改/复查
        assertEquals(View.GONE, correction("Fractions as decimals"))
        assertEquals(View.VISIBLE, correction("Fractions, week 3"))
    }

    /** The first page of the mark pager (the answer picture or recording), once it is laid out. */
    private fun firstPage(page: HwCorrectMarkFragment): View {
        // A ViewPager2 holds its pages in an inner RecyclerView, its first child.
        val pages = page.requireView().findViewById<ViewPager2>(R.id.view_pager).getChildAt(0) as RecyclerView
        // Page 0 has a view holder only once the pager has laid it out.
        idleUntil { pages.findViewHolderForAdapterPosition(0) != null }
        return pages.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun theMicroLessonMarkOpensTheStudentsMicroLessons() {
        // The click starts another activity; Robolectric records the intent instead of launching
        // it.
        firstPage(openFirstAnswer()).findViewById<View>(R.id.iv_cur_micro_lesson).performClick()
        // Builds the micro lesson activity from the recorded intent, so it receives the extras the
        // mark page put in.
        val lessons = Robolectric.buildActivity(MicroLessonActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        idleUntil { lessons.adapter.data.isNotEmpty() }
        // Only s1's lesson is listed, paired with its title.
        assertEquals(listOf("Adding fractions, explained" to "s1"), lessons.adapter.data.map { it.title to it.stuId })
    }

    @Test
    fun aStrokeOnTheAnswerPictureIsUploadedAndSavedWithTheScore() {
        // Port 0 takes any free port; the storage client is pointed at this server.
        val oss = OssServer.start(0).also { OssHelper.setEndpoint(it.baseUrl()) }
        // A file server backed by the storage server.
        val files = FileServer.start(0, oss)
        // the file server fails the app's first requests; the picture comes with its retry (the time query)
        val flaky = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // A request without a query gets 503 with no body (length -1). With one, for example
            // /a.jpg?t=1, the leading slash is dropped and the bytes come from the file server's
            // base URL plus a.jpg.
            createContext("/") { ex ->
                val body = ex.requestURI.query?.let { URL(files.baseUrl() + ex.requestURI.path.substring(1)).readBytes() }
                ex.sendResponseHeaders(if (body == null) 503 else 200, body?.size?.toLong() ?: -1)
                ex.responseBody.use { out -> body?.let { out.write(it) } }
            }
            start()
        }
        // Points the app's file server at the flaky proxy; the finally block removes the key
        // again.
        KeyValueStore.open("SP_TEST").putString("fileServer", "http://127.0.0.1:${flaky.address.port}/")
        try {
            val page = openFirstAnswer()
            // Keeps the first answer's resource, whose pen paths are checked after drawing.
            val res = page.mAdapter.data[0].res
            val touchView = firstPage(page).findViewById<TouchView>(R.id.mTouchView)
            // the pen draws once the answer picture has come from the file server
            idleUntil {
                // Strokes sent before the picture arrives are not drawn, so each poll sends a full
                // stroke down at 40, move to 80 and up at 120 until a pen path is recorded.
                listOf(MotionEvent.ACTION_DOWN to 40f, MotionEvent.ACTION_MOVE to 80f, MotionEvent.ACTION_UP to 120f).forEach { (action, at) ->
                    touchView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0))
                }
                res.pageModel.wbPath.isNotEmpty()
            }
            // Scoring triggers the upload of the marked picture together with the score.
            page.onScore("6")
            idleUntil { mark().mAdapter.data.firstOrNull()?.student?.stuId == "s2" }

            // the marked picture is in object storage under the answer's check key, and the correction points at it
            assertEquals(true, oss.objects["datedu/homework/check/s1/q2-1.jpg"]?.isNotEmpty())
            // The correction stores the storage key without its first path segment.
            assertEquals("homework/check/s1/q2-1.jpg", correctedAnswerOfWangFang().student.resList.single().source)
        } finally {
            // Runs even when an assertion fails, so later tests do not see the proxy or the extra
            // servers.
            KeyValueStore.open("SP_TEST").remove("fileServer")
            flaky.stop(0)
            files.stop()
            oss.stop()
        }
    }
}

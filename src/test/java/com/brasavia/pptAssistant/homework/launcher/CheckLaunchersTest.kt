/*
 * Starts each desktop entry activity through its own launch method and rebuilds it from the intent
 * the application received. It then follows each into its lists: the check entry's sent homework
 * list opens a homework's correction, and the cloud exam entry lists the exams left to mark. Views
 * are reached through fragments found at run time, and lookups are lambdas so they can be
 * evaluated again while loads finish.
 */
package com.brasavia.pptAssistant.homework.launcher

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.allFragments
import com.brasavia.pptAssistant.homework.check.correction.HomeWorkCorrectionMainFragment
import com.brasavia.pptAssistant.homework.check.correction.adapter.HwCorrectItemAdapter
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.list.HomeWorkListFragment
import com.brasavia.pptAssistant.homework.rows
import com.brasavia.pptAssistant.homework.shown
import com.brasavia.pptAssistant.homework.texts
import com.brasavia.pptAssistant.homework.check.idleUntil
import com.brasavia.pptAssistant.homework.check.startCheckServer
import com.brasavia.pptAssistant.homework.exam.CloudExamListFragment
import com.brasavia.pptAssistant.homework.exam.adapter.CloudExamListAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.brasavia.pptAssistant.stopAndSettle

/** The desktop's entries: homework checking opens the sent list and a homework's correction, cloud exams the teacher's exams to mark. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckLaunchersTest {
    private val server = startCheckServer()
    /**
     * The test application, whose shadow records the intents the launch methods start.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stopAndSettle()

    @Test
    fun checkEntryListsTheSentHomeworkAndOpensItsCorrection() {
        // launch only records the intent. buildActivity with nextStartedActivity makes the
        // activity from exactly that intent, extras included.
        CheckHomeWorkActivity.launch(app)
        val activity = Robolectric.buildActivity(CheckHomeWorkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Only the list fragment whose getType() is 1 is used for the sent homework. Other list
        // fragments are skipped.
        val sent = { activity.allFragments().filterIsInstance<HomeWorkListFragment>().firstOrNull { it.getType() == 1 }?.view?.findViewById<RecyclerView>(R.id.rl_type_list) }
        // Rows are matched by the homework title, not by position.
        idleUntil { sent()?.rows()?.any { it.texts().contains("Fractions, week 3") } == true }
        // The correction control inside the row is clicked, not the row itself.
        sent()!!.rows().first { it.texts().contains("Fractions, week 3") }.findViewById<View>(R.id.view_work_correction).performClick()

        idleUntil { activity.shown<HomeWorkCorrectionMainFragment>() != null }
        // The click must have cached the sent homework, and hw1 is its id.
        assertEquals("hw1", HomeWorkCache.getSentEntity()!!.id)
        // the correction lists the answers to correct (and nothing is still on its way when the test ends)
        val toCorrect = { activity.shown<HomeWorkCorrectionMainFragment>()?.view?.findViewById<RecyclerView>(R.id.rl_type_list)?.adapter as HwCorrectItemAdapter? }
        // Waits for at least one answer item in the adapter's data, because other item types can
        // be there too.
        idleUntil { toCorrect()?.data?.any { it is HwCorrectWorkItemEntity } == true }
        assertEquals(true, toCorrect()?.data?.any { it is HwCorrectWorkItemEntity })
    }

    @Test
    fun cloudExamEntryListsTheExamsToMark() {
        CloudExamHomeWorkActivity.launch(app)
        val activity = Robolectric.buildActivity(CloudExamHomeWorkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Looks one level down, among the child fragments of the activity's fragments, for the
        // exam list fragment and its adapter.
        val exams = {
            activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<CloudExamListFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter as CloudExamListAdapter?
        }
        idleUntil { exams()?.data?.isNotEmpty() == true }
        // 4 is the remainStuQuesCount the server reports for the exam.
        assertEquals(listOf("Mid-term mathematics" to 4), exams()!!.data.map { it.title to it.remainStuQuesCount })
    }
}

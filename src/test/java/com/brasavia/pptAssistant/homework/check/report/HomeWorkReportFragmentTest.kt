/*
 * Builds HomeWorkActivity around a report fragment for a sent homework and reads its views and
 * adapters. These are the grade analysis list with its header charts, the answer analysis pages
 * reached through the pager, the full review of a fill-blank question, and the student state lists
 * opened from header links. Several tests first write marks or send-backs through the same HTTP
 * API the app uses and then open the report, so what the report shows has to come from the
 * server's state. Each helper returns a lambda, so views are looked up again after fragments
 * change.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.ApiResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.rowAt
import com.brasavia.pptAssistant.homework.rows
import com.brasavia.pptAssistant.homework.shown
import com.brasavia.pptAssistant.homework.tapRow
import com.brasavia.pptAssistant.homework.texts
import com.brasavia.pptAssistant.homework.allFragments
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkResBrowseAdapter
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkReviewFullAdapter
import com.brasavia.pptAssistant.login.awaitOnMain
import com.github.mikephil.charting.charts.PieChart
import com.brasavia.pptAssistant.homework.HomeWorkActivity
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.check.idleUntil
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkGradeAnalysisAdapter
import com.brasavia.pptAssistant.homework.check.report.state.HomeWorkStudentStateListFragment
import com.brasavia.pptAssistant.homework.check.report.state.HomeWorkStudentStatePageFragment
import com.brasavia.pptAssistant.homework.check.sentHomeWork
import com.brasavia.pptAssistant.homework.check.startCheckServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.brasavia.pptAssistant.stopAndSettle

/** The report of a sent homework opens on its grade analysis: charts above the students' results. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeWorkReportFragmentTest {
    /**
     * A new server for every test, because JUnit makes a fresh instance per test method.
     */
    private val server = startCheckServer()

    @After
    fun stop() = server.stopAndSettle()

    /**
     * Adds the adapter cast to the list lookup. The safe cast gives null while there is no list or
     * adapter yet.
     */
    private fun gradeAnalysisOf(workId: String): () -> HomeWorkGradeAnalysisAdapter? =
        gradeAnalysisListOf(workId).let { list -> { list()?.adapter as HomeWorkGradeAnalysisAdapter? } }

    /**
     * Opens the report for workId and returns a lookup that searches only one level of child
     * fragments under the activity's fragments for the grade analysis fragment. If that fragment
     * sat deeper, the lookup would return null.
     */
    private fun gradeAnalysisListOf(workId: String): () -> RecyclerView? {
        val activity = Robolectric.buildActivity(HomeWorkActivity::class.java, Intent().putExtra("HOME_WORK_FRAGMENT_TYPE", -1))
            .setup().get()
        activity.loadRootFragment(R.id.fl_container, HomeWorkReportFragment.newInstance(sentHomeWork(workId)))
        return {
            activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<HomeWorkGradeAnalysisFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.mRecyclerView)
        }
    }

    @Test
    fun gradeAnalysisListsTheStudentsWhoHandedIn() {
        val analysis = gradeAnalysisOf("hw1")
        // The wait asks for data, not just an adapter, because the adapter can exist before the
        // results arrive.
        idleUntil { analysis()?.data?.isNotEmpty() == true }
        // highest score first; overview, submissions, score distribution and the column titles above
        assertEquals(listOf("Wang Fang", "Zhang Wei"), analysis()!!.data.map { it.displayName })
        assertEquals(4, analysis()!!.headerLayout.childCount)
    }

    @Test
    fun nineOfTenShowsAsExcellentInTheRankingAndTheScoreDistribution() {
        // question 1 is marked by its answer (Wang Fang right: 2, Zhang Wei wrong: 0); question 2 by the teacher
        for ((student, score) in listOf("s1" to "7", "s2" to "6")) {
            // Two saves, for the answer ids hw1-s1 and hw1-s2, with isRepulse 0 so nothing is sent
            // back. Each puts a score on question 2, which with the first question's marks gives
            // totals of 9 and 6 out of 10.
            HttpOkGoHelper.post(ApiUrls.saveCorrectResult()).addParam("shwId", "hw1-$student").addParam("isRepulse", "0")
                .addParam("correctJson", """{"queId":"q2","score":"$score","againReviseState":0,"resList":[]}""")
                .toObservable(ApiResponse::class.java).awaitOnMain().getOrThrow()
        }
        val list = gradeAnalysisListOf("hw1")
        val analysis = { list()?.adapter as HomeWorkGradeAnalysisAdapter? }
        // The wait asks for size 2 so both students are listed. The score column is then read at
        // positions headerLayoutCount and headerLayoutCount + 1 (for it = 1 and it = 2), the two
        // rows right after the header.
        idleUntil { analysis()?.data?.size == 2 }
        // the school shows levels (setting 010): 9 of 10 is excellent, 6 of 10 passes
        assertEquals(listOf("优秀", "合格"), (1..2).map { list()!!.rowAt(analysis()!!.headerLayoutCount - 1 + it)!!.findViewById<TextView>(R.id.tv_score).text.toString() })
        // The header's third view (index 2) holds the pie chart of levels. Each entry is read as
        // its label and its count: one student each for 优秀 and 合格, and none for the other two.
        val levels = analysis()!!.headerLayout.getChildAt(2).findViewById<PieChart>(R.id.pieChartView).data.dataSet
        assertEquals(listOf("优秀" to 1f, "良好" to 0f, "合格" to 1f, "待合格" to 0f), levels.entries.map { it.label to it.value })
    }

    /** The report of [workId] (by default hw1, four rows) on its 答题分析 tab, once its [rows] rows are listed. */
    private fun answerAnalysis(workId: String = "hw1", rows: Int = 4): Pair<HomeWorkActivity, () -> RecyclerView?> {
        val activity = Robolectric.buildActivity(HomeWorkActivity::class.java, Intent().putExtra("HOME_WORK_FRAGMENT_TYPE", -1)).setup().get()
        activity.loadRootFragment(R.id.fl_container, HomeWorkReportFragment.newInstance(sentHomeWork(workId)))
        // The pager only appears once the report's view exists, so the test waits for it before
        // setting the page.
        idleUntil { activity.findViewById<ViewPager>(R.id.view_pager) != null }
        activity.findViewById<ViewPager>(R.id.view_pager).currentItem = 1 // 答题分析
        val questions = { activity.shown<HomeWorkAnswerStatisticsFragment>()?.view?.findViewById<RecyclerView>(R.id.mRecyclerView) }
        // The count is of adapter items, which include rows other than questions. In hw1, question
        // 1 sits at position 1 and question 2 at position 3.
        idleUntil { questions()?.adapter?.itemCount == rows }
        return activity to questions
    }

    @Test
    fun aStudentsNameInTheAnswerDetailsShowsTheirAnswerPictures() {
        val (activity, questions) = answerAnalysis()
        questions()!!.rowAt(3)!!.performClick() // question 2, answered with pictures
        // A separate lookup, since the details list belongs to another fragment that only shows
        // after the tap.
        val details = { activity.shown<HomeWorkStatisticsDetailsListFragment>()?.view?.findViewById<RecyclerView>(R.id.mRecyclerView) }
        idleUntil { details() != null }
        details()!!.tapRow("未批改分") // the answers not yet marked
        // The click goes to the student's name view inside the row, not to the row itself.
        details()!!.rows().first { it.texts().contains("Wang Fang") }.findViewById<View>(R.id.tv_student_name).performClick()
        val answer = { activity.shown<HomeWorkResBrowseListFragment>()?.view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter as HomeWorkResBrowseAdapter? }
        idleUntil { answer()?.data?.isNotEmpty() == true }
        // The expected path goes through the same ApiUrls helper the app applies to the stored
        // relative path, so the test follows whatever prefix that helper adds.
        assertEquals(listOf(ApiUrls.addAliYunUrlIfNeed("homework/s1/q2-1.jpg")), answer()!!.data.map { it.path })
    }

    @Test
    fun theRightOptionStandsOutInAChoiceQuestionsAnswers() {
        val (activity, questions) = answerAnalysis()
        questions()!!.rowAt(1)!!.performClick() // question 1, a choice question (answer B)
        val details = { activity.shown<HomeWorkStatisticsDetailsListFragment>()?.view?.findViewById<RecyclerView>(R.id.mRecyclerView) }
        idleUntil { details() != null }
        // Wang Fang chose B, Zhang Wei C: only B is drawn as the right answer (white on the filled option)
        val options = details()!!.rows().map { it.findViewById<TextView>(R.id.tv_option) }
        // Each option is read as its text and whether its text colour is plain white, the colour
        // that marks the right option.
        assertEquals(listOf("B" to true, "C" to false), options.map { it.text.toString() to (it.currentTextColor == android.graphics.Color.WHITE) })
    }

    @Test
    fun aStudentsAnswerPictureOpensLargeFromTheirAnswers() {
        val list = gradeAnalysisListOf("hw1")
        val analysis = { list()?.adapter as HomeWorkGradeAnalysisAdapter? }
        idleUntil { analysis()?.data?.isNotEmpty() == true }
        // Position headerLayoutCount is the first row after the header, the highest score.
        list()!!.rowAt(analysis()!!.headerLayoutCount)!!.performClick() // Wang Fang
        // The helper returns no activity, so the activity is taken from the list's context.
        val activity = list()!!.context as HomeWorkActivity
        val answers = { activity.shown<HomeWorkStuAnswerDetailsFragment>()?.view?.findViewById<RecyclerView>(R.id.rl_type_list) }
        idleUntil { answers()?.adapter?.itemCount == 2 }
        // her picture for question 2, tapped: the picture viewer opens on it
        answers()!!.rowAt(1)!!.findViewById<View>(R.id.img_card).performClick()
        // The tap starts an activity rather than showing a fragment. The test therefore reads the
        // next started intent from the activity's shadow and checks its target class and its
        // images extra.
        val opened = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(com.jelly.mango.ImageBrowseActivity::class.java.name, opened.component!!.className)
        val images = opened.getParcelableArrayListExtra<com.jelly.mango.MultiplexImage>("images")!!
        // Here the expected path goes through the ApiUrls file URL helper, so the viewer gets a
        // full file URL.
        assertEquals(listOf(ApiUrls.toIclassFileUrl("homework/s1/q2-1.jpg")), images.map { it.tPath })
    }

    @Test
    fun homeworkNobodyAnsweredShowsNoAnalysis() {
        val analysis = gradeAnalysisOf("hw2")
        // The test waits for the empty view rather than for data, since with no answers the data
        // stays empty.
        idleUntil { analysis()?.emptyView != null }
        assertEquals(0, analysis()!!.data.size)
        assertEquals("暂无成绩分析", analysis()!!.emptyView.findViewById<TextView>(R.id.tv_empty_title).text.toString())
    }

    @Test
    fun aBlankMarkedRightInTheFullReviewStaysRight() {
        // hw4's answer analysis has two rows. statistics adds !!, so a list that has gone missing
        // fails at the tap rather than later.
        val (activity, listed) = answerAnalysis("hw4", 2)
        val statistics = { listed()!! }
        val review = { activity.shown<HomeWorkReviewFullFragment>()?.view?.findViewById<RecyclerView>(R.id.mRecyclerView) }
        // Each review item becomes either its header or its answer and isRight value joined by a
        // space. So six items are two student headers with two blanks under each.
        val blanks = { (review()?.adapter as HomeWorkReviewFullAdapter?)?.data.orEmpty().map { it.header ?: "${it.bean.stuAnswer} ${it.bean.isRight}" } }
        // the fill-blank question's 查看全部作答 lists each student's blanks, marked by the right answers
        statistics().tapRow("查看全部作答")
        idleUntil { blanks().size == 6 }
        assertEquals(listOf("Wang Fang", "0.5 1", "0.75 1", "Zhang Wei", "0.5 1", ".75 0"), blanks())
        // Zhang Wei's ".75" marked right, then the review opened again from the statistics
        review()!!.rowAt(5)!!.findViewById<View>(R.id.imv_answer_mark).performClick()
        idleUntil { blanks().last() == ".75 1" }
        // Closing the review with its own back view and opening it again checks that the changed
        // mark comes back from the new load, not only from the adapter that was open.
        activity.shown<HomeWorkReviewFullFragment>()!!.requireView().findViewById<View>(R.id.iv_back).performClick()
        idleUntil { activity.shown<HomeWorkReviewFullFragment>() == null }
        statistics().tapRow("查看全部作答")
        idleUntil { blanks().size == 6 }
        assertEquals(".75 1", blanks().last())
    }

    @Test
    fun theFullReviewStillFindsItsHomeworkAfterTheAppIsRestarted() {
        val (activity, statistics) = answerAnalysis("hw4", 2)
        // the process ends and starts again: the homework and its class are read back from the store
        listOf("sentEntity", "classEntity").forEach { HomeWorkCache::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        statistics()!!.tapRow("查看全部作答")
        val review = { activity.shown<HomeWorkReviewFullFragment>()?.view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter as HomeWorkReviewFullAdapter? }
        idleUntil { review()?.data?.size == 6 }
        // mapNotNull on header keeps only the two student headings, in their order.
        assertEquals(listOf("Wang Fang", "Zhang Wei"), review()!!.data.mapNotNull { it.header })
    }

    /** The students listed under [state], the [page]th tab of the student lists the report's [link] opens. */
    private fun studentsUnder(workId: String, link: Int, page: Int, state: Int): () -> RecyclerView? {
        val list = gradeAnalysisListOf(workId)
        val header = { (list()?.adapter as HomeWorkGradeAnalysisAdapter?)?.headerLayout }
        // isShown needs the view and every one of its ancestors to be visible, so the link is
        // clicked only once the header actually shows it.
        idleUntil { header()?.findViewById<TextView>(link)?.isShown == true }
        header()!!.findViewById<View>(link).performClick()
        val activity = list()!!.context as HomeWorkActivity
        idleUntil { activity.shown<HomeWorkStudentStatePageFragment>()?.view != null }
        // Setting the page makes the pager bring up that tab's list fragment. The lookup below
        // then finds it.
        activity.shown<HomeWorkStudentStatePageFragment>()!!.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = page
        // requireArguments throws for any state list fragment built without arguments. The first
        // fragment whose state argument matches is used.
        return { activity.allFragments().filterIsInstance<HomeWorkStudentStateListFragment>()
            .firstOrNull { it.requireArguments().getInt("HOME_WORK_STUDENT_STATE") == state }?.view?.findViewById(R.id.mRecyclerView) }
    }

    @Test
    fun aHandedInRevisionShowsInTheRevisionStatistics() {
        // Liu Yang (class 2) handed in his revision of hw3's question 1: 订正进展 → 已订正 lists him
        val revised = studentsUnder("hw3", R.id.tv_revised_count, 1, 303)
        // The wait is for two items, and the student's row, read below, is at position 1.
        idleUntil { revised()?.adapter?.itemCount == 2 }
        val row = revised()!!.rowAt(1)!!
        // The name and the text of the submit time view, joined by a space.
        assertEquals("Liu Yang 1", "${row.findViewById<TextView>(R.id.tv_stu_name).text} ${row.findViewById<TextView>(R.id.tv_submit_time).text}")
    }

    @Test
    fun anAnswerSentBackIsMarkedSoInTheHandInList() {
        // isRepulse 1 with an empty score sends the answer hw1-s1 to question 2 back to the
        // student.
        HttpOkGoHelper.post(ApiUrls.saveCorrectResult()).addParam("shwId", "hw1-s1").addParam("isRepulse", "1")
            .addParam("correctJson", """{"queId":"q2","score":"","againReviseState":0,"resList":[]}""")
            .toObservable(ApiResponse::class.java).awaitOnMain().getOrThrow()
        // 提交情况 → 按时提交: Wang Fang's answer went back to her (已打回)
        val onTime = studentsUnder("hw1", R.id.tv_submit_count, 2, 201)
        // One row on this tab, and its stv_redo view being visible marks the answer as sent back.
        idleUntil { onTime()?.adapter?.itemCount == 1 }
        assertEquals(View.VISIBLE, onTime()!!.rowAt(0)!!.findViewById<View>(R.id.stv_redo).visibility)
    }
}

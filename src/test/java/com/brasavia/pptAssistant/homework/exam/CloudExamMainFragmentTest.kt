/*
 * Marks every answer of the exam ex1 through the API, then opens HomeWorkActivity through the
 * intent its own start method sends, on the exam entry. It checks that the analysis page lists the
 * exam with its classes. It also checks that tapping the exam opens the report for ex1, with the
 * cached sent homework flagged as an exam.
 */
package com.brasavia.pptAssistant.homework.exam

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.http.ApiResponse
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.HomeWorkActivity
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.check.report.HomeWorkReportFragment
import com.brasavia.pptAssistant.homework.exam.adapter.CloudExamAnalyzeAdapter
import com.brasavia.pptAssistant.homework.idleUntil
import com.brasavia.pptAssistant.homework.shown
import com.brasavia.pptAssistant.homework.startAsTeacher
import com.brasavia.pptAssistant.login.awaitOnMain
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

/** The teach tab's exam entry: an exam whose answers are all marked shows in the analysis and opens its report. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudExamMainFragmentTest {
    private val server = startAsTeacher()

    @After
    fun stop() = server.stopAndSettle()

    @Test
    fun markedExamIsAnalysedAndOpensItsReport() {
        // Two students by two questions makes four saves, each scoring 5. getOrThrow turns any
        // failed save into a test failure before the screen opens.
        for (student in listOf("s1", "s4")) for (question in listOf("e1", "e2")) {
            HttpOkGoHelper.post(ApiUrls.saveCorrectData()).addParam("workId", "ex1").addParam("stuId", student)
                .addParam("quesId", question).addParam("score", "5").toObservable(ApiResponse::class.java).awaitOnMain().getOrThrow()
        }
        val app = RuntimeEnvironment.getApplication()
        // start only sends an intent, which the shadow application keeps. Building the activity
        // from that intent tests the extras start puts in.
        HomeWorkActivity.start(app, 2)
        val activity = Robolectric.buildActivity(HomeWorkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { activity.shown<CloudExamMainFragment>()?.view != null }
        // Page 1 of vp_fragment holds the analysis fragment looked up below.
        activity.findViewById<ViewPager>(R.id.vp_fragment).currentItem = 1
        val analysis = { activity.shown<CloudExamAnalyzeFragment>()?.view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter as CloudExamAnalyzeAdapter? }
        idleUntil { analysis()?.data?.isNotEmpty() == true }
        // classnames is compared as a single string: the two class names joined by a comma with no
        // space.
        assertEquals(listOf("Mid-term mathematics" to "Class 1, Grade 7,Class 2, Grade 7"), analysis()!!.data.map { it.title to it.classnames })

        // The item click goes straight to the adapter's listener at position 0, without a view.
        analysis()!!.let { it.onItemClickListener.onItemClick(it, null, 0) }
        idleUntil { activity.shown<HomeWorkReportFragment>() != null }
        val workId = activity.shown<HomeWorkReportFragment>()!!.requireArguments().getString("HOME_WORK_HW_ID")
        // Both the report's id argument and the cached sent homework are checked, so the tap must
        // also have filled the cache.
        assertEquals("ex1" to true, workId to HomeWorkCache.getSentEntity()!!.isExam)
    }
}

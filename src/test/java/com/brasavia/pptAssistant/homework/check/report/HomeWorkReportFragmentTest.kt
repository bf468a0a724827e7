package com.brasavia.pptAssistant.homework.check.report

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.HomeWorkActivity
import com.brasavia.pptAssistant.homework.check.idleUntil
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkGradeAnalysisAdapter
import com.brasavia.pptAssistant.homework.check.sentHomeWork
import com.brasavia.pptAssistant.homework.check.startCheckServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The report of a sent homework opens on its grade analysis: charts above the students' results. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeWorkReportFragmentTest {
    private val server = startCheckServer()

    @After
    fun stop() = server.stop()

    private fun gradeAnalysisOf(workId: String): () -> HomeWorkGradeAnalysisAdapter? {
        val activity = Robolectric.buildActivity(HomeWorkActivity::class.java, Intent().putExtra("HOME_WORK_FRAGMENT_TYPE", -1))
            .setup().get()
        activity.loadRootFragment(R.id.fl_container, HomeWorkReportFragment.newInstance(sentHomeWork(workId)))
        return {
            activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<HomeWorkGradeAnalysisFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter as HomeWorkGradeAnalysisAdapter?
        }
    }

    @Test
    fun gradeAnalysisListsTheStudentsWhoHandedIn() {
        val analysis = gradeAnalysisOf("hw1")
        idleUntil { analysis()?.data?.isNotEmpty() == true }
        // highest score first; overview, submissions, score distribution and the column titles above
        assertEquals(listOf("Wang Fang", "Zhang Wei"), analysis()!!.data.map { it.displayName })
        assertEquals(4, analysis()!!.headerLayout.childCount)
    }

    @Test
    fun homeworkNobodyAnsweredShowsNoAnalysis() {
        val analysis = gradeAnalysisOf("hw2")
        idleUntil { analysis()?.emptyView != null }
        assertEquals(0, analysis()!!.data.size)
        assertEquals("暂无成绩分析", analysis()!!.emptyView.findViewById<TextView>(R.id.tv_empty_title).text.toString())
    }
}

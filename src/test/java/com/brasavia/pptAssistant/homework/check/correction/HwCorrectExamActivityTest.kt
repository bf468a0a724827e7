package com.brasavia.pptAssistant.homework.check.correction

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectKeyBoardExamView
import com.brasavia.pptAssistant.homework.check.correction.viewmodel.HwCorrectExamViewModel
import com.brasavia.pptAssistant.homework.check.idleUntil
import com.brasavia.pptAssistant.homework.check.settle
import com.brasavia.pptAssistant.homework.check.startCheckServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.brasavia.pptAssistant.homework.latestToast

/** Marking an exam question by question: a score typed on the keyboard is saved and the next student follows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HwCorrectExamActivityTest {
    private val server = startCheckServer()

    @After
    fun stop() = server.stop()

    private fun openExam(): HwCorrectExamActivity {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), HwCorrectExamActivity::class.java)
            .putExtra("HOME_WORK_CORRECTION_TYPE", 1).putExtra("HOME_WORK_HW_ID", "ex1")
            .putExtra("HOME_WORK_EXAM_ID", "exam1").putExtra("HOME_WORK_EXAM_TITLE", "Mid-term mathematics")
        val activity = Robolectric.buildActivity(HwCorrectExamActivity::class.java, intent).setup().get()
        idleUntil { activity.findViewById<TextView>(R.id.tv_student_name_count).text.toString() == "学生1" }
        settle()
        return activity
    }

    @Test
    fun nextWithoutAScoreIsRefused() {
        val activity = openExam()
        activity.findViewById<android.view.View>(R.id.img_next).performClick()
        settle()
        assertEquals("请先打分", latestToast())
        assertEquals("学生1", activity.findViewById<TextView>(R.id.tv_student_name_count).text.toString())
    }

    @Test
    fun scoreIsSavedAndTheNextStudentFollows() {
        val activity = openExam()
        val student = { activity.findViewById<TextView>(R.id.tv_student_name_count).text.toString() }
        assertEquals("第13题", activity.findViewById<TextView>(R.id.tv_question_name).text.toString())

        // keys "7" then "next": saved, and the second answer of question 13 is shown
        val keys = activity.findViewById<CorrectKeyBoardExamView>(R.id.keyBoardView).findViewById<RecyclerView>(R.id.mRecyclerView)
        keys.adapter!!.let { (it as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).onItemClickListener.onItemClick(it, null, 6) }
        activity.findViewById<android.view.View>(R.id.img_next).performClick()
        idleUntil { student() == "学生2" }
        // question 13 now has one marked answer on the server: student 1 with 7
        val viewModel = HwCorrectExamViewModel().apply { init("ex1", "exam1") }
        var marked: List<Pair<String, String>>? = null
        viewModel.getTeaCorrectQuesList().flatMap { viewModel.httpGetCorrectList(it[0], 2, true) }
            .subscribe { list -> marked = list.map { it.stuId to it.stuScores } }
        idleUntil { marked != null }
        assertEquals(listOf("s1" to "7"), marked)
    }
}

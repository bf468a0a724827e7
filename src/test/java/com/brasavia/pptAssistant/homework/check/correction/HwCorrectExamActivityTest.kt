/*
 * Tests the exam correction activity, where a teacher scores one student's answer to a question
 * and moves to the next. Each test opens the activity on exam1 and waits for student 1 of question
 * 13. Scores are entered through the activity's own keyboard, and results are checked by asking
 * the server through a separate view model. Storage and API servers are started per test instance
 * and stopped after each test, and the voice test also records audio through the comment dialog
 * and uploads it.
 */
package com.brasavia.pptAssistant.homework.check.correction

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.os.Looper
import cn.qssq666.voiceutil.record.RecordManagerI
import com.brasavia.common.oss.OssHelper
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.correction.dialog.CommentDialog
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
import org.robolectric.Shadows.shadowOf
import stubserver.OssServer
import java.time.Duration
import com.brasavia.pptAssistant.homework.latestToast
import com.brasavia.pptAssistant.homework.rows
import com.brasavia.pptAssistant.homework.texts
import com.brasavia.pptAssistant.stopAndSettle

/** Marking an exam question by question: a score typed on the keyboard is saved and the next student follows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HwCorrectExamActivityTest {
    private val server = startCheckServer()
    /**
     * Object storage for uploads; the storage client is pointed at it before the activity opens.
     */
    private val oss = OssServer.start(0).also { OssHelper.setEndpoint(it.baseUrl()) }

    @After
    fun stop() {
        // Both servers are stopped, so the next test starts from fresh seed data.
        server.stopAndSettle()
        oss.stop()
    }

    private fun openExam(): HwCorrectExamActivity {
        // Type 1 with homework ex1 and exam exam1; the title only fills the header.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), HwCorrectExamActivity::class.java)
            .putExtra("HOME_WORK_CORRECTION_TYPE", 1).putExtra("HOME_WORK_HW_ID", "ex1")
            .putExtra("HOME_WORK_EXAM_ID", "exam1").putExtra("HOME_WORK_EXAM_TITLE", "Mid-term mathematics")
        val activity = Robolectric.buildActivity(HwCorrectExamActivity::class.java, intent).setup().get()
        // The header shows "学生1" once the first answer of the first question has loaded.
        idleUntil { activity.findViewById<TextView>(R.id.tv_student_name_count).text.toString() == "学生1" }
        // Lets the remaining requests finish before the test presses anything.
        settle()
        return activity
    }

    @Test
    fun nextWithoutAScoreIsRefused() {
        val activity = openExam()
        // With no score entered, next is refused.
        activity.findViewById<View>(R.id.img_next).performClick()
        settle()
        // The toast asks for a score first, and the student shown does not change.
        assertEquals("请先打分", latestToast())
        assertEquals("学生1", activity.findViewById<TextView>(R.id.tv_student_name_count).text.toString())
    }

    @Test
    fun scoreIsSavedAndTheNextStudentFollows() {
        val activity = openExam()
        val student = { activity.findViewById<TextView>(R.id.tv_student_name_count).text.toString() }
        // The first question shown is question 13.
        assertEquals("第13题", activity.findViewById<TextView>(R.id.tv_question_name).text.toString())

        // keys "7" then "next": saved, and the second answer of question 13 is shown
        val keys = activity.findViewById<CorrectKeyBoardExamView>(R.id.keyBoardView).findViewById<RecyclerView>(R.id.mRecyclerView)
        // Clicking through the adapter's listener needs no bound key view; the score this enters
        // is checked as "7" below.
        keys.adapter!!.let { (it as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).onItemClickListener.onItemClick(it, null, 6) }
        activity.findViewById<View>(R.id.img_next).performClick()
        idleUntil { student() == "学生2" }
        // question 13 now has one marked answer on the server: student 1 with 7
        val viewModel = HwCorrectExamViewModel().apply { init("ex1", "exam1") }
        var marked: List<Pair<String, String>>? = null
        // Takes the first question of the teacher's list and fetches its marked answers with the
        // arguments 2 and true.
        viewModel.getTeaCorrectQuesList().flatMap { viewModel.httpGetCorrectList(it[0], 2, true) }
            .subscribe { list -> marked = list.map { it.stuId to it.stuScores } }
        idleUntil { marked != null }
        // Only student s1 is marked, with the score entered on the keyboard.
        assertEquals(listOf("s1" to "7"), marked)
    }

    @Test
    fun theQuestionListCountsTheAnswersMarkedSoFar() {
        val activity = openExam()
        val keys = activity.findViewById<CorrectKeyBoardExamView>(R.id.keyBoardView).findViewById<RecyclerView>(R.id.mRecyclerView)
        keys.adapter!!.let { (it as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).onItemClickListener.onItemClick(it, null, 6) }
        activity.findViewById<View>(R.id.img_next).performClick()
        idleUntil { activity.findViewById<TextView>(R.id.tv_student_name_count).text.toString() == "学生2" }
        // the question chooser: one of question 13's two answers is marked now
        activity.findViewById<View>(R.id.tv_question_name).performClick()
        // The question chooser opens as a popup window, which the shadow application keeps.
        val rows = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.popup_lv)
        // Each row shows how many of the question's answers have been marked, for example 1/2
        // after scoring one of two.
        assertEquals(listOf("第13题   (已阅  1/2)", "第14题   (已阅  0/2)"), rows.rows().map { it.texts().first() })
    }

    @Test
    fun voiceCommentIsUploadedAndSavedWithTheScore() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Granted up front, so the dialog's permission check passes and recording starts.
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE")
        val activity = openExam()
        activity.findViewById<View>(R.id.stv_cur_comment).performClick()
        settle()
        // The comment dialog is a fragment added under its TAG.
        val fragment = activity.supportFragmentManager.findFragmentByTag(CommentDialog.TAG)!!
        val dialog = fragment.requireView()
        dialog.findViewById<View>(R.id.iv_audio_start).performClick()
        // the permission check runs off the main thread, then recording starts
        idleUntil { dialog.findViewById<View>(R.id.layout_audio_record).visibility == View.VISIBLE }
        // two seconds of sound from the microphone into the recorder's file
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The recorder is a private field, reached by reflection to get its output file.
        val recorder = CommentDialog::class.java.getDeclaredField("recordManager").apply { isAccessible = true }.get(fragment) as RecordManagerI
        // Writes 64 bytes (0 to 63) into the recording file, so a non-empty file is uploaded.
        recorder.file.writeBytes(ByteArray(64) { it.toByte() })
        dialog.findViewById<View>(R.id.iv_audio_finish_record).performClick()
        dialog.findViewById<View>(R.id.tv_audio_confirm).performClick()
        // Waits until the recording has reached object storage.
        idleUntil { oss.objects.isNotEmpty() }
        settle()

        // score 7, next: the mark on the server carries the uploaded recording
        val keys = activity.findViewById<CorrectKeyBoardExamView>(R.id.keyBoardView).findViewById<RecyclerView>(R.id.mRecyclerView)
        // The same key as in the scoring test, followed by next, which saves the score together
        // with the comment.
        keys.adapter!!.let { (it as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).onItemClickListener.onItemClick(it, null, 6) }
        activity.findViewById<View>(R.id.img_next).performClick()
        idleUntil { activity.findViewById<TextView>(R.id.tv_student_name_count).text.toString() == "学生2" }
        val viewModel = HwCorrectExamViewModel().apply { init("ex1", "exam1") }
        var comment: String? = null
        viewModel.getTeaCorrectQuesList().flatMap { viewModel.httpGetCorrectList(it[0], 2, true) }.subscribe { comment = it.single().comment }
        idleUntil { comment != null }
        // The storage key without its first path segment; the saved comment must hold it along
        // with a duration of 2.
        val key = oss.objects.keys.single().substringAfter('/')
        assertEquals(true, comment!!.contains(key) && comment!!.contains("\"duration\":2"))
    }
}

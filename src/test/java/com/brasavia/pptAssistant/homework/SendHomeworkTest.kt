/*
 * Covers sending a picked question: to a class, to a chosen student, from school and lesson
 * papers, by a grade leader, and refusing a send with no receiver. openSendWithOneQuestion loads
 * school settings, opens the list and runs a pick step (a 同步练习 chapter by default). It then adds
 * the first question to the basket and opens the send screen, returning the activity and that
 * screen's view. sendToTheFirstClass names the homework, picks the first class, sends, and returns
 * the sent list's top row. The @After method resets HomeWorkPermission flags and clears
 * HomeWorkCache, so state written in one test does not reach the next.
 */
package com.brasavia.pptAssistant.homework

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.create.choose.tiku.ChooseQuestionFragment
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment
import com.brasavia.pptAssistant.homework.create.select.school.common.SchoolPaperChildFragment
import com.brasavia.pptAssistant.homework.create.select.sync.HomeWorkSyncFragment
import com.brasavia.pptAssistant.homework.create.select.sync.SyncSuitChooseFragment
import androidx.core.view.allViews
import androidx.core.view.isVisible
import com.brasavia.common.user.UserSession
import com.brasavia.common.view.CommonLoadView
import com.brasavia.pptAssistant.login.helper.LoginApi
import com.brasavia.pptAssistant.homework.create.send.HomeWorkSendFragment
import com.brasavia.pptAssistant.homework.cache.HomeWorkCache
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.list.HomeWorkListFragment
import com.brasavia.pptAssistant.homework.list.HomeWorkMainFragment
import com.brasavia.pptAssistant.login.awaitOnMain
import com.brasavia.pptAssistant.main.teach.SchoolSettingHelper
import com.brasavia.pptAssistant.selectstudent.SendSelectStudentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.brasavia.pptAssistant.stopAndSettle

/** Job 5: a picked question sent to a class shows in the sent list and opens again for editing; sending to nobody is refused; a grade leader sends to the grade's classes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendHomeworkTest {
    private val server = startAsTeacher()

    @After
    fun stop() {
        server.stopAndSettle()
        // Both flags are reset to false after every test, whatever a test left in them.
        HomeWorkPermission.isTeacherRole = false
        HomeWorkPermission.hasSentHomework = false
        // a basket left unsent would hold its question into the next test of the same teacher
        HomeWorkCache.clear()
    }

    /** The homework list, a question picked into the basket (by default of a 同步练习 chapter), and the send screen opened from it. */
    private fun openSendWithOneQuestion(
        pick: (HomeWorkActivity) -> Unit = { activity ->
            activity.findViewById<View>(R.id.tv_create).performClick()
            idleUntil { activity.findViewById<RecyclerView>(R.id.mRecyclerView2) != null }
            activity.findViewById<RecyclerView>(R.id.mRecyclerView2).tapRow("同步练习")
            idleUntil { activity.shown<HomeWorkSyncFragment>()?.view?.findViewById<RecyclerView>(R.id.mRecyclerView) != null }
            activity.shown<HomeWorkSyncFragment>()!!.requireView().findViewById<RecyclerView>(R.id.mRecyclerView).tapRow("第一章 有理数")
        },
    ): Pair<HomeWorkActivity, View> {
        // School settings are fetched and awaited before the activity exists, as in the pick
        // tests.
        SchoolSettingHelper.requestSchoolSettings().awaitOnMain().getOrThrow()
        val app = RuntimeEnvironment.getApplication()
        HomeWorkActivity.start(app, 0)
        val activity = Robolectric.buildActivity(HomeWorkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { activity.shown<HomeWorkMainFragment>()?.view != null }
        // pick has to end on a ChooseQuestionFragment, since the next wait looks for one.
        pick(activity)
        // Two rows are awaited, so row 0 is bound before its add control is clicked.
        idleUntil { activity.shown<ChooseQuestionFragment>()?.view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.rowAt(1) != null }
        val choose = activity.shown<ChooseQuestionFragment>()!!.requireView()
        choose.findViewById<RecyclerView>(R.id.mRecyclerView).rowAt(0)!!.findViewById<View>(R.id.rl_bottom).performClick()
        choose.findViewById<View>(R.id.tv_chosen).performClick()
        idleUntil { activity.shown<ChosenQuestionFragment>()?.view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.rowAt(1) != null }
        // tv_send_to_student opens the send screen from the basket.
        activity.shown<ChosenQuestionFragment>()!!.requireView().findViewById<View>(R.id.tv_send_to_student).performClick()
        // The send screen counts as ready once a class row shows, or once tv_empty_tip is visible
        // for an account with no class of its own.
        idleUntil { activity.shown<HomeWorkSendFragment>()?.view?.let { it.findViewById<RecyclerView>(R.id.rv_receive_class).rowAt(1) != null || it.findViewById<View>(R.id.tv_empty_tip).isVisible } == true }
        return activity to activity.shown<HomeWorkSendFragment>()!!.requireView()
    }

    /** Sends to the first class; the sent list's first row once it shows [title]. */
    private fun sendToTheFirstClass(activity: HomeWorkActivity, send: View, title: String): View {
        send.findViewById<EditText>(R.id.edt_homework_name).setText(title)
        // row 0 is the class group, row 1 its first class (c1)
        send.findViewById<RecyclerView>(R.id.rv_receive_class).rowAt(1)!!.performClick()
        pastDoubleTapGuard()
        // Sending closes the send fragment, which is what the next wait watches.
        send.findViewById<View>(R.id.tv_send).performClick()

        idleUntil { activity.shown<HomeWorkSendFragment>() == null }
        val sent = activity.allFragments().filterIsInstance<HomeWorkListFragment>().first { it.getType() == 1 }
            .requireView().findViewById<RecyclerView>(R.id.rl_type_list)
        // The list is awaited until its top row carries this title, so the new homework is the
        // first row.
        idleUntil { sent.rowAt(0)?.findViewById<TextView>(R.id.tv_work_title)?.text?.toString() == title }
        return sent.rowAt(0)!!
    }

    @Test
    fun sentToAClassItShowsInTheSentList() {
        val (activity, send) = openSendWithOneQuestion()
        val row = sendToTheFirstClass(activity, send, "有理数练习")
        assertEquals("有理数练习", row.findViewById<TextView>(R.id.tv_work_title).text.toString())
        // The row names the receiving class, with the 接收班级： prefix.
        assertEquals("接收班级：Class 1, Grade 7", row.findViewById<TextView>(R.id.tv_work_class_names).text.toString())
    }

    @Test
    fun sentToAChosenStudentItNamesTheStudentsClass() {
        val (activity, send) = openSendWithOneQuestion()
        send.findViewById<EditText>(R.id.edt_homework_name).setText("个别辅导")
        pastDoubleTapGuard()
        // ll_appoint_student opens the student picker in place of choosing a class.
        send.findViewById<View>(R.id.ll_appoint_student).performClick()
        idleUntil { activity.shown<SendSelectStudentFragment>()?.view?.findViewById<RecyclerView>(R.id.rl_student_list)?.rowAt(1) != null }
        activity.shown<SendSelectStudentFragment>()!!.requireView().findViewById<RecyclerView>(R.id.rl_student_list).tapRow("Wang Fang")
        // tv_right confirms the picked student and closes the picker.
        activity.shown<SendSelectStudentFragment>()!!.requireView().findViewById<View>(R.id.tv_right).performClick()
        idleUntil { activity.shown<SendSelectStudentFragment>() == null }
        pastDoubleTapGuard()
        send.findViewById<View>(R.id.tv_send).performClick()
        idleUntil { activity.shown<HomeWorkSendFragment>() == null }
        val sent = activity.allFragments().filterIsInstance<HomeWorkListFragment>().first { it.getType() == 1 }.requireView().findViewById<RecyclerView>(R.id.rl_type_list)
        idleUntil { sent.rowAt(0)?.findViewById<TextView>(R.id.tv_work_title)?.text?.toString() == "个别辅导" }
        // The sent row names the class of the chosen student.
        assertEquals("接收班级：Class 1, Grade 7", sent.rowAt(0)!!.findViewById<TextView>(R.id.tv_work_class_names).text.toString())
    }

    @Test
    fun aSchoolPaperQuestionIsSent() {
        // This pick step goes through 校本题库 and a school paper, and ends on the same question list
        // as the default step.
        val (activity, send) = openSendWithOneQuestion { activity ->
            activity.findViewById<View>(R.id.tv_create).performClick()
            idleUntil { activity.findViewById<RecyclerView>(R.id.mRecyclerView1) != null }
            activity.findViewById<RecyclerView>(R.id.mRecyclerView1).tapRow("校本题库")
            idleUntil { activity.shown<SchoolPaperChildFragment>()?.view?.findViewById<RecyclerView>(R.id.mRecyclerView) != null }
            activity.shown<SchoolPaperChildFragment>()!!.requireView().findViewById<RecyclerView>(R.id.mRecyclerView).tapRow("七年级数学期中卷")
        }
        val row = sendToTheFirstClass(activity, send, "期中卷练习")
        assertEquals("期中卷练习", row.findViewById<TextView>(R.id.tv_work_title).text.toString())
    }

    @Test
    fun aLessonPaperQuestionIsSent() {
        val (activity, send) = openSendWithOneQuestion { activity ->
            activity.findViewById<View>(R.id.tv_create).performClick()
            idleUntil { activity.findViewById<RecyclerView>(R.id.mRecyclerView2) != null }
            activity.findViewById<RecyclerView>(R.id.mRecyclerView2).tapRow("同步练习")
            idleUntil { activity.shown<HomeWorkSyncFragment>()?.view != null }
            // The 课时套题 tab is clicked by its text; that tab's fragment then lists lesson papers.
            activity.shown<HomeWorkSyncFragment>()!!.requireView().findViewById<View>(R.id.mMagicIndicator).allViews.first { (it as? TextView)?.text?.toString() == "课时套题" }.performClick()
            activity.shown<SyncSuitChooseFragment>()!!.requireView().findViewById<RecyclerView>(R.id.mRecyclerView).tapRow("第一章 单元测试")
        }
        val row = sendToTheFirstClass(activity, send, "单元测试练习")
        assertEquals("单元测试练习", row.findViewById<TextView>(R.id.tv_work_title).text.toString())
    }

    @Test
    fun aGradeLeaderSendsToTheClassesOfTheGrade() {
        // The second teacher account becomes the current user, so every request from here on is
        // made as it.
        UserSession.saveCurrentUser(LoginApi.loginWithPassword("teacher02", "pass5678", false).awaitOnMain().getOrThrow())
        // teacher02 has no class of its own; as grade 7's maths leader 发送给全校 lists the grade's classes
        val (activity, send) = openSendWithOneQuestion()
        // The switch is set in code, not clicked, so no tap guard is needed.
        send.findViewById<CompoundButton>(R.id.sw_send_all_subject).isChecked = true
        // Row 2 existing means the group row and two classes are listed.
        idleUntil { send.findViewById<RecyclerView>(R.id.rv_receive_class).rowAt(2) != null }
        // drop(1) skips the group row, and first() takes each class row's name.
        assertEquals(listOf("Class 1, Grade 7", "Class 2, Grade 7"), send.findViewById<RecyclerView>(R.id.rv_receive_class).rows().drop(1).map { it.texts().first() })
        send.findViewById<EditText>(R.id.edt_homework_name).setText("年级练习")
        send.findViewById<RecyclerView>(R.id.rv_receive_class).rowAt(1)!!.performClick()
        pastDoubleTapGuard()
        send.findViewById<View>(R.id.tv_send).performClick()
        idleUntil { activity.shown<HomeWorkSendFragment>() == null }
        // 作业 opened again has a 全校 tab listing it
        HomeWorkActivity.start(activity, 0)
        val again = Robolectric.buildActivity(HomeWorkActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Three list fragments now exist, one more than for a teacher who has not sent grade
        // homework.
        idleUntil { again.allFragments().filterIsInstance<HomeWorkListFragment>().size == 3 }
        again.shown<HomeWorkMainFragment>()!!.requireView().findViewById<View>(R.id.mMagicIndicator).allViews.first { (it as? TextView)?.text?.toString() == "全校" }.performClick()
        // The 全校 list is the type-5 fragment.
        val school = again.allFragments().filterIsInstance<HomeWorkListFragment>().first { it.getType() == 5 }.requireView().findViewById<RecyclerView>(R.id.rl_type_list)
        idleUntil { school.rowAt(0)?.findViewById<TextView>(R.id.tv_work_title) != null }
        assertEquals("年级练习", school.rowAt(0)!!.findViewById<TextView>(R.id.tv_work_title).text.toString())
    }

    @Test
    fun theSchoolSwitchTurnedBackOffWhileTheGradeLoadsListsTheTeachersOwnClasses() {
        UserSession.saveCurrentUser(LoginApi.loginWithPassword("teacher02", "pass5678", false).awaitOnMain().getOrThrow())
        val (activity, send) = openSendWithOneQuestion()
        val switch = send.findViewById<CompoundButton>(R.id.sw_send_all_subject)
        // Turned on and straight back off, before the grade's classes can arrive.
        switch.isChecked = true
        switch.isChecked = false
        // The send screen is settled once no CommonLoadView is left under the content view.
        idleUntil { activity.findViewById<ViewGroup>(android.R.id.content).allViews.none { it is CommonLoadView } }
        // teacher02 has no class of its own: the grade's classes, asked for first, are not listed
        assertEquals(0, send.findViewById<RecyclerView>(R.id.rv_receive_class).adapter!!.itemCount)
    }

    @Test
    fun aSentHomeworkOpensForEditingWithItsQuestionAndClass() {
        val (activity, send) = openSendWithOneQuestion()
        val row = sendToTheFirstClass(activity, send, "有理数练习")
        // The row's overflow sheet is opened by hand here, since this test has a row view rather
        // than a list and a title.
        row.findViewById<View>(R.id.img_more).performClick()
        val sheet = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.ll_content)
        (0 until sheet.childCount).map { sheet.getChildAt(it) }.first { it.texts().contains("编辑") }.performClick()
        // the question read back from the sent homework, then its send settings
        idleUntil { activity.shown<ChosenQuestionFragment>()?.view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.rowAt(1) != null }
        // tv_next moves from the reread basket on to the send settings.
        activity.shown<ChosenQuestionFragment>()!!.requireView().findViewById<View>(R.id.tv_next).performClick()
        idleUntil { activity.shown<HomeWorkSendFragment>()?.view?.findViewById<RecyclerView>(R.id.rv_receive_class)?.rowAt(1) != null }

        val edit = activity.shown<HomeWorkSendFragment>()!!.requireView()
        // In edit mode the send button reads 保存更改.
        assertEquals("保存更改", edit.findViewById<TextView>(R.id.tv_send).text.toString())
        // The class the homework went to comes back selected.
        assertTrue(edit.findViewById<RecyclerView>(R.id.rv_receive_class).rowAt(1)!!.findViewById<View>(R.id.iv_body).isSelected)
    }

    @Test
    fun sendingWithNoClassChosenIsRefused() {
        val (activity, send) = openSendWithOneQuestion()
        send.findViewById<EditText>(R.id.edt_homework_name).setText("有理数练习")
        pastDoubleTapGuard()
        // Only a name is set and no class or student is chosen.
        send.findViewById<View>(R.id.tv_send).performClick()
        idleUntil { latestToast() != null }

        assertEquals("请先选择班级或学生", latestToast())
        // The send screen stays open after the refusal.
        assertTrue(activity.shown<HomeWorkSendFragment>() != null)
    }

    @Test
    fun aWholeSchoolHomeworkOpenedByATeacherWithNoRoleListsTheTeachersClasses() {
        // teacher01 is no grade leader: a 全校 homework (creatType 2, no leader work) lists teacher01's own classes
        val (activity, _) = openSendWithOneQuestion()
        val first = activity.shown<HomeWorkSendFragment>()!!
        // The first send screen's HomeWorkBean argument is reused, with creatType changed to 2.
        val wholeSchool = first.requireArguments().getParcelable<HomeWorkBean>("HOME_WORK_JSON")!!.apply { creatType = 2 }
        // A second send fragment is started on top of the first, with that bean.
        first.start(HomeWorkSendFragment.newInstance(2, "", true, false, wholeSchool, ""))
        // The lambda finds the newest HomeWorkSendFragment other than the first, or null when
        // there is none.
        val send = { activity.allFragments().filterIsInstance<HomeWorkSendFragment>().lastOrNull()?.takeIf { it !== first }?.view }
        // Ready when a class row shows, or when tv_retry is visible after a failed load.
        idleUntil { send()?.let { it.findViewById<RecyclerView>(R.id.rv_receive_class).rowAt(1) != null || it.findViewById<View>(R.id.tv_retry).isVisible } == true }

        val classes = send()!!.findViewById<RecyclerView>(R.id.rv_receive_class)
        assertEquals(listOf("Class 1, Grade 7", "Class 2, Grade 7"), classes.rows().drop(1).map { it.texts().first() })
        // and it goes to the first of them, which also empties the basket
        send()!!.findViewById<EditText>(R.id.edt_homework_name).setText("全校练习")
        classes.rowAt(1)!!.performClick()
        pastDoubleTapGuard()
        send()!!.findViewById<View>(R.id.tv_send).performClick()
        // The second send fragment closing is taken as the send having gone through.
        idleUntil { send() == null }
        assertEquals(null, send())
    }
}

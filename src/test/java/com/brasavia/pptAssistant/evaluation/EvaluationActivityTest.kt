/*
 * Drives EvaluationActivity through StandInEnv, whose ApiServer keeps what is posted for the
 * length of a test. The first test picks class 0, opens the praise window on the first student and
 * gives the first praise type. It checks that the score shows +2 and that a reload from the server
 * has praise 2 with no pending local value. The second test filters by the initials keyboard, then
 * taps back and search in quick succession to check that the keyboard stays visible. The third
 * test posts praises straight to the API, opens a group of three and sorts it by highest praise.
 */
package com.brasavia.pptAssistant.evaluation

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.BaseResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.evaluation.child.GroupSelectStuFragment
import com.brasavia.pptAssistant.evaluation.child.StudentSingleFragment
import com.brasavia.pptAssistant.evaluation.child.adapter.StudentSingleAdapter
import com.brasavia.pptAssistant.evaluation.edit.response.EvaluationTypeResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Evaluate students: choose a class, tap a student, give a praise; the score shows and is kept; a group sorts by the highest praise. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EvaluationActivityTest {
    private val env = StandInEnv()

    @After
    fun stop() = env.stop()

    @Test
    fun praiseGivenToAStudentOfTheChosenClass() {
        // Index 0 is the first of the teacher's two classes.
        val (activity, home) = env.openClass(0)
        val page = home.childFragmentManager.fragments.filterIsInstance<StudentSingleFragment>().single()
        val students = page.requireView().findViewById<RecyclerView>(R.id.rv_student_list)
        val adapter = students.adapter as StudentSingleAdapter
        // The chosen class has three students, with Chen Jing expected first.
        env.await("the class's students") { adapter.itemCount == 3 }
        assertEquals("Chen Jing", adapter.getItem(0)!!.realname)
        env.clickRow(students, 0)

        // The praise window is a PopupWindow, so it is found through the application's shadow and
        // not among the activity's views.
        val dialog = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val types = dialog.findViewById<RecyclerView>(R.id.rl_evaluation_list)
        // the teacher's two praise types, then the tile that edits them
        env.await("the praise types") { types.adapter!!.itemCount == 3 }
        // Row 0 is the first praise type; the next wait expects it to be worth 2.
        env.clickRow(types, 0)
        env.await("the praise given") { adapter.getItem(0)!!.praise == 2 }
        env.clickRow(students, 0)
        // The score text is a plus sign followed by the total: one praise worth 2 gives +2.
        assertEquals("+2", students.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_score).text.toString())

        // the server keeps it: the reloaded list has it
        page.onRefresh()
        // A null tempEvaluation means the row came from the reload, so praise 2 was read back from
        // the server.
        env.await("the list reloaded") { adapter.getItem(0)!!.praise == 2 && adapter.getItem(0)!!.tempEvaluation == null }
    }

    @Test
    fun studentFoundByTheInitialsKeyboard() {
        val (activity, home) = env.openClass(0)
        val page = home.childFragmentManager.fragments.filterIsInstance<StudentSingleFragment>().single()
        val adapter = page.requireView().findViewById<RecyclerView>(R.id.rv_student_list).adapter as StudentSingleAdapter
        env.await("the class's students") { adapter.itemCount == 3 }

        home.requireView().findViewById<View>(R.id.ll_search).performClick() // 搜索
        // the keys fill columns of four (A H O U, B I P V, C ...): C heads the third column
        env.clickRow(page.requireView().findViewById(R.id.rv_keyboard), 8)
        // Of the three names only Chen Jing starts with C, so only one row remains.
        assertEquals(listOf("Chen Jing"), adapter.data.map { it.realname })

        // 返回, then 搜索 again before the keyboard has slid away: it ends up shown
        val keyboard = page.requireView().findViewById<View>(R.id.mQuickSearchKeyBoard)
        keyboard.findViewById<View>(R.id.tv_back).performClick()
        home.requireView().findViewById<View>(R.id.ll_search).performClick()
        // 500 ms of looper time lets any slide animation started by back and search run out before
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The second search must win over the back tap, even though the back tap came first.
        assertEquals(View.VISIBLE, keyboard.visibility)
    }

    @Test
    fun groupStudentsSortedByTheHighestPraise() {
        var typeIds: Map<String, String>? = null
        // The praise type ids are looked up by name first, so praises can be posted without going
        // through the screens.
        HttpOkGoHelper.get(ApiUrls.getEvaTypeList()).addParam("userid", "t1").toObservable(EvaluationTypeResponse::class.java)
            .subscribe { response -> typeIds = response.data.associate { it.name to it.id } }
        env.await("the praise types") { typeIds != null }
        // Each call posts one praise and waits for its answer, so every praise is stored before
        // the next one is sent.
        fun praise(studentId: String, type: String) {
            var given = false
            HttpOkGoHelper.post(ApiUrls.insertEvaluate()).addParam("classId", "c1").addParam("stuIds", studentId)
                .addParam("evaTypeId", typeIds!![type]).toObservable(BaseResponse::class.java).subscribe { given = true }
            env.await("the praise") { given }
        }
        // Zhang Wei 10, Wang Fang 9, Chen Jing 2
        repeat(5) { praise("s2", "回答正确") }
        repeat(4) { praise("s1", "回答正确") }
        // With 回答正确 worth 2 (five give Zhang Wei 10), s1 has 8 so far; this makes 9, so 积极发言
        // counts 1.
        praise("s1", "积极发言")
        praise("s3", "回答正确")
        // The group holds all three students, so its list must show three rows before sorting.
        val (activity, members) = env.openGroup("s1,s2,s3", 3)

        (activity.topFragment as GroupSelectStuFragment).requireView().findViewById<View>(R.id.tv_sort).performClick()
        env.clickRow(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.popup_lv), 1) // 按表扬分数最高
        // Highest first: 10, 9, 2.
        assertEquals(listOf("Zhang Wei", "Wang Fang", "Chen Jing"), (members()!!.adapter as StudentSingleAdapter).data.map { it.realname })
    }
}

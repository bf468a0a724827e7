/*
 * Runs the group allotment page for class c1 in EvaluationActivity. Random grouping yields two
 * groups; custom mode then opens the first group's edit page, renames it and moves the other
 * students into it, and saving closes the page. The result is read back from the server's group
 * list for c1, so the assertions check the stored groups rather than the screen.
 */
package com.brasavia.pptAssistant.evaluation.group

import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.utils.RxTransformers
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.evaluation.EvaluationActivity
import com.brasavia.pptAssistant.evaluation.StandInEnv
import com.brasavia.pptAssistant.evaluation.group.response.StudentGroupResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Manage groups: two groups filled at random, then by hand (one renamed, every student put in it), saved for the class. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupAllotMainFragmentTest {
    private val env = StandInEnv()

    @After
    fun stop() = env.stop()

    @Test
    fun groupsAllottedEditedAndSaved() {
        val activity = Robolectric.buildActivity(EvaluationActivity::class.java).setup().get()
        val allot = GroupAllotMainFragment.newInstance(2, "c1", "Class 1, Grade 7")
        // The allotment page is started only once the activity's first fragment is up.
        env.await("the select-class page") { activity.topFragment != null }
        activity.start(allot)
        env.await("the allotment page") { allot.view != null }
        val page = allot.requireView()
        val groups = page.findViewById<RecyclerView>(R.id.rl_group_allot_main)
        // two headers, the three students, an edit tile per group, once the students have arrived
        env.await("the random groups") {
            page.findViewById<View>(R.id.tv_random_group).performClick()
            groups.adapter!!.itemCount == 7
        }

        page.findViewById<View>(R.id.tv_custom_group).performClick()
        env.clickRow(groups, 1) // the first group's edit tile, right after its header
        val edit = activity.supportFragmentManager.fragments.filterIsInstance<GroupEditFragment>().single()
        edit.requireView().findViewById<EditText>(R.id.edt_group_name).setText("Alpha")
        val others = edit.requireView().findViewById<RecyclerView>(R.id.rl_group_others)
        // the second group's header, then the unassigned students' header and the students
        repeat(3) { env.clickRow(others, 2) }
        edit.requireView().findViewById<View>(R.id.tv_save_group).performClick()
        // Seven rows again and the edit page gone mean the allotment has been redrawn after the
        // save.
        env.await("the allotment shown again") { groups.adapter!!.itemCount == 7 && !edit.isAdded }

        page.findViewById<View>(R.id.tv_right).performClick()
        // The page removing itself is taken as the sign that the save finished.
        env.await("the groups saved") { !allot.isAdded }
        var saved: StudentGroupResponse? = null
        // Asks the server directly for the class's groups, sorted by "pingyin", and switches the
        // answer to the main thread so the await loop sees it.
        HttpOkGoHelper.get(ApiUrls.getGroupEvaList()).addParam("classId", "c1").addParam("sort", "pingyin")
            .toObservable(StudentGroupResponse::class.java).compose(RxTransformers.ioToMainTransformer())
            .subscribe { saved = it }
        env.await("the class's groups") { saved != null }
        // Compared as sets, so the order in which the server returns groups does not matter.
        assertEquals(setOf("Alpha", "第二组"), saved!!.data.map { it.title }.toSet())
        // The students arrive as one string joined by 、, so it is split before the set comparison.
        assertEquals(setOf("Chen Jing", "Wang Fang", "Zhang Wei"), saved!!.data.first { it.title == "Alpha" }.students.split("、").toSet())
    }
}

/*
 * Creates a share record through the HTTP helper, then opens UnifiedShareActivity and checks that
 * the teacher's share list holds it. Tapping the share must lead to a study-situation screen whose
 * not-looked list has four students. Every step waits through ResourceTestEnv.await, which idles
 * the main looper while server answers come in. The lambdas look fragments and adapters up afresh
 * on each poll, because these may not exist yet or may be replaced while data loads.
 */
package com.brasavia.pptAssistant.resourcelib.share

import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.ApiResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.resourcelib.ResourceTestEnv
import com.brasavia.pptAssistant.resourcelib.all
import com.brasavia.pptAssistant.resourcelib.study_situation.StudySituationListFragment
import com.brasavia.pptAssistant.resourcelib.study_situation.adapter.StudySituationAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A resource shared to a class is listed among the teacher's shares, and shows who has not looked at it yet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareFragmentTest {
    private val env = ResourceTestEnv()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = env.stop()

    /**
     * Builds the activity from the given intent and runs setup() on it, which takes it through
     * create, start and resume.
     */
    private fun <T : FragmentActivity> launch(type: Class<T>, intent: Intent) = Robolectric.buildActivity(type, intent).setup().get()

    @Test
    fun sharesListedWithTheStudentsWhoHaveNotLooked() {
        var shared = false
        // Shares r1 with class c1; the flag is set only when a response is emitted, so a failed
        // request ends in an await timeout.
        HttpOkGoHelper.post(ApiUrls.addShareRecord()).addParam("objectId", "r1").addParam("type", "0")
            .addParam("recordList", """[{"classId":"c1","objectId":"r1","shareType":1,"type":2}]""")
            .toObservable(ApiResponse::class.java).subscribe { shared = true }
        env.await("the share") { shared }

        val shares = launch(UnifiedShareActivity::class.java, Intent(app, UnifiedShareActivity::class.java).putExtra("activityType", "FROM_TEACH"))
        // Re-reads fragment, view and adapter on each call; first() and view!! throw if called
        // before the fragment exists.
        val list = { shares.all().filterIsInstance<ShareFragment>().first().view!!.findViewById<RecyclerView>(R.id.rv_shareList).adapter as BaseQuickAdapter<*, *> }
        // Checks that a ShareFragment exists before calling list(), which would throw otherwise.
        env.await("my shares") { shares.all().any { it is ShareFragment } && list().data.size == 1 }
        // Calls the click listener directly for row 0 with a null view, so no layout pass is
        // needed.
        list().onItemClickListener.onItemClick(list(), null, 0)

        val next = shadowOf(app).nextStartedActivity
        // The class comes from the started intent, so the test does not name the screen; the
        // unchecked cast requires a FragmentActivity.
        val study = launch(Class.forName(next.component!!.className) as Class<FragmentActivity>, next)
        // Picks the list whose arguments carry KEY_TYPE "2"; firstOrNull gives null until that
        // fragment has been added.
        val notLooked = { study.all().filterIsInstance<StudySituationListFragment>().firstOrNull { it.arguments?.getString("KEY_TYPE") == "2" } }
        val adapter = { notLooked()?.view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter as? StudySituationAdapter }
        // The safe calls keep await polling while the fragment, view or adapter is still missing.
        env.await("the students who have not looked") { adapter()?.data?.size == 4 }
        assertEquals("Class 1, Grade 7", (adapter()!!.data[0] as com.brasavia.pptAssistant.resourcelib.study_situation.bean.StudySituationBean).class_name)
    }
}

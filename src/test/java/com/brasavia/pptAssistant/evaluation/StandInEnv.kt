/*
 * Sets up what the evaluation tests share. Constructing it starts ApiServer and OssServer, points
 * the app's base URL and OSS endpoint at them, and signs in teacher t1 with a token from the
 * server's store. await is the only wait: it idles the main looper up to 400 times about 20 ms
 * apart, roughly eight seconds, then fails with the last toast text. openClass and openGroup build
 * on await to reach a screen, and clickRow lays a list out by hand before tapping it. stop must
 * run after each test.
 */
package com.brasavia.pptAssistant.evaluation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.BaseResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.config.environment.EnvironmentConfig
import com.brasavia.common.oss.OssHelper
import com.brasavia.common.user.UserBean
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.GsonUtil
import com.brasavia.common.utils.KeyValueStore
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.evaluation.child.GroupSelectStuFragment
import com.brasavia.pptAssistant.evaluation.child.StudentGroupFragment
import com.brasavia.pptAssistant.evaluation.select_class.SelectClassFragment
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.ApiServer
import stubserver.OssServer
import com.brasavia.pptAssistant.stopAndSettle

/**
 * The stand-in API and OSS servers, the app pointed at them, and teacher t1 signed in.
 */
class StandInEnv {
    /**
     * Started as a field, before init runs, so init can read its base URL and store.
     */
    val api: ApiServer = ApiServer.start()
    val oss: OssServer = OssServer.start(0)

    init {
        Utils.init(RuntimeEnvironment.getApplication())
        // Written first because initDebugModel runs next, and the tests rely on it picking up
        // customUrl as the API host.
        KeyValueStore.open("SP_TEST").putString("debugModel", """{"customUrl":"${api.baseUrl()}"}""")
        EnvironmentConfig.initDebugModel()
        OssHelper.setEndpoint(oss.baseUrl())
        // The token is minted by the server's own store for t1, so the server accepts this user's
        // requests.
        val token = api.store.newToken(api.store.teacherById("t1"))
        // The id and realname here are what the class report URL expects: teacherid=t1 and
        // teachername=Li+Hua.
        UserSession.setCurrentUser(GsonUtil.fromJson(
            """{"id":"t1","token":"$token","schoolid":"sch1","realname":"Li Hua","user_name":"teacher01"}""", UserBean::class.java))
    }

    fun stop() {
        // OSS stops first; stopAndSettle then runs the looper so answers the stop cut short arrive
        // within this test.
        oss.stop()
        api.stopAndSettle()
    }

    /** Runs the main looper until the condition holds (network answers arrive meanwhile). */
    fun await(what: String, condition: () -> Boolean) {
        // 400 rounds of about 20 ms give roughly eight seconds before the failure.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        // The last toast text is added so the failure shows what the app last reported.
        fail("timed out waiting for $what (last toast: ${lastToast()})")
    }

    /** EvaluationActivity opened on the teacher's class at [index] (of two): the activity and its evaluation home. */
    fun openClass(index: Int): Pair<EvaluationActivity, EvaluationHomeFragment> {
        val activity = Robolectric.buildActivity(EvaluationActivity::class.java).setup().get()
        val select = activity.supportFragmentManager.fragments.filterIsInstance<SelectClassFragment>().single()
        val classes = select.requireView().findViewById<RecyclerView>(R.id.rv_select_class)
        // Two classes is what the server holds for t1; any other count times out.
        await("the teacher's classes") { classes.adapter!!.itemCount == 2 }
        clickRow(classes, index)
        // Looked up after the click, because the tap is what brings up EvaluationHomeFragment.
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<EvaluationHomeFragment>().single()
    }

    /** Saves group Alpha of [studentIds] in class c1 and opens it from 小组: the activity and the group's student list, once it holds [count] rows. */
    fun openGroup(studentIds: String, count: Int): Pair<EvaluationActivity, () -> RecyclerView?> {
        var saved = false
        // The group is saved through the API before the screen opens, as one group Alpha whose
        // studentIds is the given comma list.
        HttpOkGoHelper.post(ApiUrls.saveGroupList()).addParam("classId", "c1").addParam("teaId", "t1")
            .addParam("groupList", """[{"title":"Alpha","img":"","sort":"1","studentIds":"$studentIds"}]""")
            .toObservable(BaseResponse::class.java).subscribe { saved = true }
        await("the class's group") { saved }
        val (activity, home) = openClass(0)
        // Page 1 of the home ViewPager is the group tab.
        home.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 1 // 小组
        // A function and not a value: the fragment and its view appear later, so each call looks
        // them up again.
        val groups = { home.childFragmentManager.fragments.filterIsInstance<StudentGroupFragment>().single().view?.findViewById<RecyclerView>(R.id.rv_student_list) }
        await("the class's groups") { groups()?.adapter?.itemCount == 1 }
        clickRow(groups()!!, 0)
        // Also a function, since the top fragment changes as screens open; it returns null until
        // GroupSelectStuFragment is on top with a view.
        val members = { (activity.topFragment as? GroupSelectStuFragment)?.view?.findViewById<RecyclerView>(R.id.rv_student_list) }
        await("the group's students") { members()?.adapter?.itemCount == count }
        return activity to members
    }

    /** Clicks the row at position once the list has laid it out. */
    fun clickRow(list: RecyclerView, position: Int) {
        await("row $position") {
            // Each try measures at an exact 1080 width and at most 1920 height and lays the list
            // out, so the RecyclerView binds holders for the rows that fit.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            list.findViewHolderForAdapterPosition(position) != null
        }
        // The holder exists because the await above found it.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // One idle runs what the click posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The text of the app's last toast (a custom view holding one TextView). */
    fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.let { findText(it) }

    /**
     * Searches depth first and returns the text of the first TextView found, or null if there is
     * none.
     */
    private fun findText(view: View): String? = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findText(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }
}

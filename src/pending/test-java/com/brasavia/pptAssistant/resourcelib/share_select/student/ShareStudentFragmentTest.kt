package com.brasavia.pptAssistant.resourcelib.share_select.student

import android.app.Application
import com.brasavia.pptAssistant.homework.create.send.bean.SendSelectClassBean
import com.brasavia.pptAssistant.resourcelib.ResourceTestEnv
import com.brasavia.pptAssistant.resourcelib.share.ShareFragment
import com.brasavia.pptAssistant.resourcelib.share_select.ShareSelectActivity
import com.brasavia.pptAssistant.resourcelib.study_situation.StudySituationActivity
import com.brasavia.pptAssistant.resourcelib.study_situation.StudySituationListFragment
import com.brasavia.pptAssistant.resourcelib.study_situation.adapter.StudySituationAdapter
import com.brasavia.pptAssistant.resourcelib.study_situation.bean.StudySituationBean
import com.brasavia.pptAssistant.resourcelib.teach_res.TeachResourceActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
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

/** A resource is shared to a class; it then shows among my shares, with the class's students not having looked yet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareStudentFragmentTest {
    private val env = ResourceTestEnv()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = env.stop()

    private fun FragmentActivity.all(): List<Fragment> {
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { walk(it) }
        return supportFragmentManager.fragments.flatMap { walk(it) }
    }

    private fun launch(intent: android.content.Intent) = Robolectric.buildActivity(
        Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().get()

    @Test
    fun sharedToAClassThenListedWithItsStudents() {
        ShareSelectActivity.start(app, "r1", "Linear equations.pptx", false)
        val select = launch(shadowOf(app).nextStartedActivity)
        val page = { select.all().filterIsInstance<ShareStudentFragment>().first() }
        val classes = { page().view!!.findViewById<RecyclerView>(com.brasavia.pptAssistant.R.id.rv_classList).adapter as BaseQuickAdapter<*, *> }
        env.await("the classes") { select.all().any { it is ShareStudentFragment } && classes().itemCount == 3 }

        page().share()
        assertEquals("请先选择要分享的班级", env.lastToast())
        (classes().data.first { it is SendSelectClassBean && it.id == "c1" } as SendSelectClassBean).isSelected = true
        page().share()
        env.await("the share") { select.isFinishing }

        val teach = launch(TeachResourceActivity::class.java.let { android.content.Intent(app, it).putExtra("activityType", "FROM_TEACH") })
        val shares = { teach.all().filterIsInstance<ShareFragment>().first().view!!.findViewById<RecyclerView>(com.brasavia.pptAssistant.R.id.rv_shareList).adapter as BaseQuickAdapter<*, *> }
        env.await("my shares") { teach.all().any { it is ShareFragment } && shares().data.size == 1 }
        shares().onItemClickListener.onItemClick(shares(), null, 0)
        val study = launch(shadowOf(app).nextStartedActivity)
        val notLooked = { study.all().filterIsInstance<StudySituationListFragment>().firstOrNull { it.arguments?.getString("KEY_TYPE") == "2" } }
        env.await("the students who have not looked") {
            (notLooked()?.view?.findViewById<RecyclerView>(com.brasavia.pptAssistant.R.id.mRecyclerView)?.adapter as? StudySituationAdapter)?.data?.size == 4
        }
        val group = (notLooked()!!.view!!.findViewById<RecyclerView>(com.brasavia.pptAssistant.R.id.mRecyclerView).adapter as StudySituationAdapter).data[0]
        assertTrue(group is StudySituationBean && group.class_name == "Class 1, Grade 7")
    }
}

/*
 * Opens the share-selection activity for r1 and works on its student page. share() is called first
 * with no class selected and then with class c1 marked selected. A separate test taps the first
 * row of the class list and checks the selection flags that a listener is given. Both tests wait
 * for three items to load; the second also measures and lays out the RecyclerView so that row
 * views exist to be clicked.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.student

import android.app.Application
import android.view.View
import com.brasavia.pptAssistant.homework.create.send.bean.SendSelectClassBean
import com.brasavia.pptAssistant.resourcelib.ResourceTestEnv
import com.brasavia.pptAssistant.resourcelib.all
import com.brasavia.pptAssistant.resourcelib.share_select.ShareSelectActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A resource is shared to the classes chosen; with no class chosen nothing is sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareStudentFragmentTest {
    private val env = ResourceTestEnv()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = env.stop()

    /**
     * Builds whatever activity class the started intent names; the unchecked cast requires a
     * FragmentActivity.
     */
    private fun launch(intent: android.content.Intent) = Robolectric.buildActivity(
        Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().get()

    @Test
    fun sharedToTheChosenClass() {
        ShareSelectActivity.start(app, "r1", "Linear equations.pptx", false)
        val select = launch(shadowOf(app).nextStartedActivity)
        val page = { select.all().filterIsInstance<ShareStudentFragment>().first() }
        val classes = { page().view!!.findViewById<RecyclerView>(com.brasavia.pptAssistant.R.id.rv_classList).adapter as BaseQuickAdapter<*, *> }
        env.await("the classes") { select.all().any { it is ShareStudentFragment } && classes().itemCount == 3 }

        page().share()
        // The toast is read straight after share(), so the empty-selection check has to complete
        // without a server round trip.
        assertEquals("请先选择要分享的班级", env.lastToast())
        (classes().data.first { it is SendSelectClassBean && it.id == "c1" } as SendSelectClassBean).isSelected = true
        page().share()
        // The screen finishing is what shows the share went through.
        env.await("the share") { select.isFinishing }
    }

    @Test
    fun headerTapTellsTheListenerEachClassNewState() {
        ShareSelectActivity.start(app, "r1", "Linear equations.pptx", false)
        val select = launch(shadowOf(app).nextStartedActivity)
        val page = { select.all().filterIsInstance<ShareStudentFragment>().first() }
        val list = { page().view!!.findViewById<RecyclerView>(com.brasavia.pptAssistant.R.id.rv_classList) }
        env.await("the classes") { select.all().any { it is ShareStudentFragment } && list().adapter!!.itemCount == 3 }

        val heard = mutableListOf<Boolean>()
        (list().adapter as ShareStudentAdapter).setOnSelectListener { heard.add(it.isSelected) }
        // An exact 1000-pixel spec, used for both width and height.
        val exactly = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        // Without measure and layout the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list().run { measure(exactly, exactly); layout(0, 0, 1000, 1000) }
        list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // One tap on row 0 must give exactly two listener calls, each with isSelected true.
        assertEquals(listOf(true, true), heard)
    }
}

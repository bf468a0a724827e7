package com.brasavia.pptAssistant.homework.launcher

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.idleUntil
import com.brasavia.pptAssistant.homework.check.startCheckServer
import com.brasavia.pptAssistant.homework.exam.CloudExamListFragment
import com.brasavia.pptAssistant.homework.exam.adapter.CloudExamListAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The desktop's entries: homework checking opens the homework list, cloud exams the teacher's exams to mark. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckLaunchersTest {
    private val server = startCheckServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    @Test
    fun checkEntryStartsTheHomeworkScreenOnItsQueryPage() {
        CheckHomeWorkActivity.launch(app)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(CheckHomeWorkActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("HOME_WORK_FRAGMENT_TYPE", 0))
        assertNotNull(app.packageManager.resolveActivity(started, 0))
    }

    @Test
    fun cloudExamEntryListsTheExamsToMark() {
        CloudExamHomeWorkActivity.launch(app)
        val activity = Robolectric.buildActivity(CloudExamHomeWorkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val exams = {
            activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<CloudExamListFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter as CloudExamListAdapter?
        }
        idleUntil { exams()?.data?.isNotEmpty() == true }
        assertEquals(listOf("Mid-term mathematics" to 4), exams()!!.data.map { it.title to it.remainStuQuesCount })
    }
}

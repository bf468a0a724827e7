package com.brasavia.pptAssistant.homework.check.correction

import android.app.Application
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.HomeWorkActivity
import com.brasavia.pptAssistant.homework.check.correction.adapter.HwCorrectItemAdapter
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.idleUntil
import com.brasavia.pptAssistant.homework.check.sentHomeWork
import com.brasavia.pptAssistant.homework.check.startCheckServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Correcting a homework: the student's answer is scored on the mark page, saved, and the next student follows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CorrectHomeWorkTest {
    private val server = startCheckServer()

    @After
    fun stop() = server.stop()

    @Test
    fun scoringAnAnswerSavesItAndOpensTheNextStudent() {
        val activity = Robolectric.buildActivity(HomeWorkActivity::class.java, Intent().putExtra("HOME_WORK_FRAGMENT_TYPE", -1))
            .setup().get()
        activity.loadRootFragment(R.id.fl_container, HomeWorkCorrectionMainFragment.newInstance(sentHomeWork("hw1")))
        // the "to correct" list of class 1: question 2, then the answers of Wang Fang and Zhang Wei
        val list = { activity.findViewById<RecyclerView>(R.id.rl_type_list)?.adapter as HwCorrectItemAdapter? }
        idleUntil { list()?.data?.any { it is HwCorrectWorkItemEntity } == true }
        val first = list()!!.data.indexOfFirst { it is HwCorrectWorkItemEntity }
        activity.findViewById<RecyclerView>(R.id.rl_type_list).findViewHolderForAdapterPosition(first)!!.itemView.performClick()

        val mark = { activity.supportFragmentManager.fragments.filterIsInstance<HwCorrectMarkFragment>().firstOrNull() }
        idleUntil { mark()?.view != null && mark()!!.mAdapter.data.isNotEmpty() }
        assertEquals("s1", mark()!!.mAdapter.data[0].student.stuId)
        mark()!!.onScore("6")
        idleUntil { mark()!!.mAdapter.data.firstOrNull()?.student?.stuId == "s2" }

        // back on the lists, which reload: Wang Fang is now among the corrected answers with 6
        mark()!!.pop()
        val corrected = {
            activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<HomeWorkCorrectionListFragment>().first { it.getCorrectionType() == 2 }
                .view!!.findViewById<RecyclerView>(R.id.rl_type_list).adapter as HwCorrectItemAdapter
        }
        idleUntil { corrected().data.any { it is HwCorrectWorkItemEntity && it.student.stuId == "s1" } }
        assertEquals("6", corrected().data.filterIsInstance<HwCorrectWorkItemEntity>().first { it.student.stuId == "s1" }.student.stuScores)
    }
}

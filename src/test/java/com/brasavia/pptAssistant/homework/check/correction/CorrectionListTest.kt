/*
 * Checks that a quick mark given on the "to correct" list appears, with its score, on the
 * "corrected" tab. The test opens the correction main page for the seeded homework, presses the
 * mark icon on the first answer row, then switches the pager and reads the other list. A fresh
 * server and login come with each test instance, and the server is stopped after each test.
 */
package com.brasavia.pptAssistant.homework.check.correction

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.HomeWorkActivity
import com.brasavia.pptAssistant.homework.allFragments
import com.brasavia.pptAssistant.homework.check.correction.adapter.HwCorrectItemAdapter
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.idleUntil
import com.brasavia.pptAssistant.homework.check.sentHomeWork
import com.brasavia.pptAssistant.homework.check.settle
import com.brasavia.pptAssistant.homework.check.startCheckServer
import com.brasavia.pptAssistant.homework.rowAt
import com.brasavia.pptAssistant.stopAndSettle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The correction lists of a homework: a quick mark in the "to correct" list, then the "corrected" tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CorrectionListTest {
    private val server = startCheckServer()

    @After
    fun stop() = server.stopAndSettle()

    @Test
    fun aQuickMarkShowsInTheCorrectedTab() {
        // Type -1 opens no list, so the correction page loaded below is the root fragment.
        val activity = Robolectric.buildActivity(HomeWorkActivity::class.java, Intent().putExtra("HOME_WORK_FRAGMENT_TYPE", -1)).setup().get()
        activity.loadRootFragment(R.id.fl_container, HomeWorkCorrectionMainFragment.newInstance(sentHomeWork("hw1")))
        // Looks the list up again on each call; type 1 is the "to correct" list and type 2 the
        // "corrected" one.
        val list = { type: Int ->
            activity.allFragments().filterIsInstance<HomeWorkCorrectionListFragment>().firstOrNull { it.getCorrectionType() == type }
                ?.view?.findViewById<RecyclerView>(R.id.rl_type_list)
        }
        // Yields an empty list while the fragment or its adapter is missing, so the waits can poll
        // it safely.
        val answers = { type: Int -> (list(type)?.adapter as HwCorrectItemAdapter?)?.data?.filterIsInstance<HwCorrectWorkItemEntity>().orEmpty() }
        idleUntil { answers(1).isNotEmpty() }
        // Lets the load finish completely before clicking a row.
        settle()
        // 对 on Wang Fang's answer, the first row after the question
        list(1)!!.rowAt(1)!!.findViewById<View>(R.id.img_right).performClick()
        // Waits until the clicked answer is flagged as corrected.
        idleUntil { answers(1).first().student.isCorrected }
        settle()

        // Tab 1 brings up the "corrected" list, which loads only then.
        activity.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        idleUntil { answers(2).isNotEmpty() }
        // The quick mark saves a score of 8 for the student.
        assertEquals(listOf("Wang Fang" to "8"), answers(2).map { it.student.displayName to it.student.stuScores })
    }
}

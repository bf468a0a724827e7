/*
 * Opens the correction screen for the sent homework hw3 inside a bare HomeWorkActivity and moves
 * its pager to the revise list. It then passes the one revised answer from the mark screen and
 * checks that the reloaded row shows the passed stamp and no revise tool. Lookups are lambdas
 * rather than stored views, so each call finds the list fragment and its adapter again after the
 * list reloads.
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
import com.brasavia.pptAssistant.homework.check.startCheckServer
import com.brasavia.pptAssistant.homework.rowAt
import com.brasavia.pptAssistant.homework.shown
import com.brasavia.pptAssistant.stopAndSettle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Checking a student's revision (订正): the revised answer opens from the revise tab and is passed (合格). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReviseCheckTest {
    private val server = startCheckServer()

    @After
    fun stop() = server.stopAndSettle()

    @Test
    fun aRevisionPassedShowsAsQualifiedInTheReviseTab() {
        val activity = Robolectric.buildActivity(HomeWorkActivity::class.java, Intent().putExtra("HOME_WORK_FRAGMENT_TYPE", -1)).setup().get()
        activity.loadRootFragment(R.id.fl_container, HomeWorkCorrectionMainFragment.newInstance(sentHomeWork("hw3")))
        // Picks the correction list fragment whose type is 3. It yields null until that fragment
        // and its view exist, so it is only read inside conditions that are checked again and
        // again.
        val revise = {
            activity.allFragments().filterIsInstance<HomeWorkCorrectionListFragment>().firstOrNull { it.getCorrectionType() == 3 }
                ?.view?.findViewById<RecyclerView>(R.id.rl_type_list)
        }
        // Keeps only answer items from the adapter's data. With no list yet it returns an empty
        // list rather than null, so the wait below can test it from the start.
        val answers = { (revise()?.adapter as HwCorrectItemAdapter?)?.data?.filterIsInstance<HwCorrectWorkItemEntity>().orEmpty() }
        idleUntil { activity.findViewById<ViewPager>(R.id.view_pager)?.adapter != null }
        // Moves to index 2, the third page. The pager's adapter has to be set first, which is what
        // the wait above checks.
        activity.findViewById<ViewPager>(R.id.view_pager).currentItem = 2
        // Liu Yang's answer was marked wrong (0); the revision handed in since waits for 重订 or 合格
        idleUntil { answers().isNotEmpty() }
        // Each answer is compared as the student's display name paired with the source path of the
        // revised picture.
        assertEquals(listOf("Liu Yang" to "homework/s4/q1-revised-1.jpg"), answers().map { it.student.displayName to it.res.source })
        // Row 1 holds the answer here. Tapping it opens the mark screen, where tv_eligibility is
        // the pass control.
        revise()!!.rowAt(1)!!.performClick()
        idleUntil { activity.shown<HwCorrectMarkFragment>()?.view != null }
        activity.shown<HwCorrectMarkFragment>()!!.requireView().findViewById<View>(R.id.tv_eligibility).performClick()

        // back on the revise list, which reloads: the revision stands as 合格 and asks for nothing more
        val stamp = { revise()?.rowAt(1)?.findViewById<View>(R.id.img_revise_view)?.visibility }
        // Both halves must hold: the mark screen is gone and the stamp is visible on the reloaded
        // row, so the test doesn't read a row from before the reload.
        idleUntil { activity.shown<HwCorrectMarkFragment>() == null && stamp() == View.VISIBLE }
        // 1 is the againReviseState value the passed revision is expected to carry.
        assertEquals(1, answers().single().student.againReviseState)
        assertEquals(View.GONE, revise()!!.rowAt(1)!!.findViewById<View>(R.id.tv_tool_revise).visibility)
    }
}

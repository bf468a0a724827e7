/*
 * Checks class notices on InteractiveActivity and the slide of the bottom recording popup. The
 * first test goes from the empty notice list to NoticeCreateFragment, writes a notice, picks the
 * first class and sends it. It then opens the readers page and its unread tab, awaiting each step
 * through env because the lists fill later than the taps. The second test shows AudioRecordDialog
 * on a bare Activity and samples its content view's animation at start and end with slide.
 */
package com.brasavia.pptAssistant.interactive.notice

import android.app.Activity
import android.app.Application
import android.graphics.Matrix
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.evaluation.StandInEnv
import com.brasavia.pptAssistant.interactive.InteractiveActivity
import com.brasavia.pptAssistant.interactive.InteractiveFragment
import com.brasavia.pptAssistant.interactive.notice.adapter.NoticeAdapter
import com.brasavia.pptAssistant.interactive.notice.dialog.AudioRecordDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Class notices: one written and sent to a class shows in the list; its students have not read it yet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoticeCreateFragmentTest {
    /**
     * JUnit builds a new instance per test, so each test has its own env, ended by stop().
     */
    private val env = StandInEnv()

    @After
    fun stop() = env.stop()

    @Test
    fun noticeSentToAClassAndItsReaders() {
        val activity = Robolectric.buildActivity(InteractiveActivity::class.java).setup().get()
        val interactive = activity.supportFragmentManager.fragments.filterIsInstance<InteractiveFragment>().single()
        // The notice list is found by type and by having a view, not by pager position.
        env.await("the notices page") { interactive.childFragmentManager.fragments.any { it is NoticeListFragment && it.view != null } }
        val list = interactive.childFragmentManager.fragments.filterIsInstance<NoticeListFragment>().single()
        val notices = list.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        // no notice yet: the empty view offers the first one
        env.await("the empty list") { notices.adapter!!.itemCount == 1 }
        env.clickRow(notices, 0)
        // The button inside the empty row, not the row itself, is what the test taps to reach
        // NoticeCreateFragment.
        notices.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_send_first_notice).performClick()

        env.await("the notice page") { activity.topFragment is NoticeCreateFragment }
        val create = activity.topFragment as NoticeCreateFragment
        val classes = create.requireView().findViewById<RecyclerView>(R.id.rv_receive_class)
        // Two classes are expected. Row 0, chosen below, is the class whose three students appear
        // on the unread page.
        env.await("the teacher's classes") { classes.adapter!!.itemCount == 2 }
        create.requireView().findViewById<EditText>(R.id.edt_notice_input).setText("明天春游，请带好水杯")
        env.clickRow(classes, 0)
        create.requireView().findViewById<View>(R.id.tv_send).performClick()

        val adapter = notices.adapter as NoticeAdapter
        // !create.isAdded shows the create page has closed. The adapter is the same notices list
        // held from before, now with the one notice.
        env.await("the notice listed") { !create.isAdded && adapter.data.size == 1 }
        // The 3 matches the three students awaited on the unread page at the end.
        assertEquals("明天春游，请带好水杯" to 3, adapter.data[0].contentModel.content to adapter.data[0].isReadCount)
        env.clickRow(notices, 0)
        notices.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_read_count).performClick()

        env.await("who has read it") { activity.topFragment is NoticeReadMainFragment }
        val read = activity.topFragment as NoticeReadMainFragment
        // Page 1 holds the unread list. Each child fragment carries a READ argument, and the one
        // with false is picked below.
        read.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        env.await("the unread page") { read.childFragmentManager.fragments.any { it.view != null && it.requireArguments().getBoolean("READ").not() } }
        val unread = read.childFragmentManager.fragments.first { !it.requireArguments().getBoolean("READ") }
            .requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        env.await("the class's three students") { unread.adapter!!.itemCount == 3 }
    }

    /** The bottom recording popup slides up into place when shown, and back down when dismissed. */
    @Test
    fun theRecordingPopupSlidesUpWhenShownAndDownWhenDismissed() {
        val popup = AudioRecordDialog(Robolectric.buildActivity(Activity::class.java).setup().get(), null)
        popup.showPopupWindow()
        // When shown, the view starts one view height below its place (1) and ends in place (0).
        assertEquals(listOf(1f, 0f), slide(popup.contentView.animation))
        popup.dismiss()
        // On dismiss the values reverse: the view starts in place and ends one height below.
        assertEquals(listOf(0f, 1f), slide(popup.contentView.animation))
    }

    /** How far below its place the animation has the view at its start and at its end, in view heights. */
    private fun slide(animation: Animation): List<Float> {
        // Width, height and parent size are all set to 10. A relative translation of 1 then
        // becomes 10 pixels, and dividing by 10 gives view heights.
        animation.initialize(10, 10, 10, 10)
        // With start time 0, time 0 samples the first frame and 1000 ms the last, provided the
        // animation lasts at most one second.
        animation.startTime = 0
        return listOf(0L, 1000L).map { time ->
            val t = Transformation().also { animation.getTransformation(time, it) }
            // MTRANS_Y is the vertical translation entry of the 3×3 matrix. For example, 10 pixels
            // down divided by 10 gives 1.
            FloatArray(9).also { t.matrix.getValues(it) }[Matrix.MTRANS_Y] / 10
        }
    }
}

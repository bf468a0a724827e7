/*
 * Tests the class screens against the server from startStandInServer after a password login fills
 * UserSession. openClass1Members is the shared path: it opens ClassActivity, waits for three list
 * items, taps the first class and waits until its MemberListFragment holds seven items. One test
 * then removes a student through the row's action sheet and a confirmation dialog. The other uses
 * a short landscape screen to check the index bar's letters and that touching a letter scrolls the
 * list to that student. Server answers arrive on other threads, so every wait goes through
 * idleUntil.
 */
package com.brasavia.pptAssistant.main.user.myclass

import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.rxhttp.RxHttpConfig
import com.brasavia.common.user.UserSession
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.login.awaitOnMain
import com.brasavia.pptAssistant.login.helper.LoginApi
import com.brasavia.pptAssistant.login.startStandInServer
import com.brasavia.pptAssistant.main.user.myclass.adapter.ClassListAdapter
import com.brasavia.pptAssistant.main.user.myclass.entity.CMemberEntity
import com.brasavia.pptAssistant.main.user.myclass.entity.SectionClassModel
import com.brasavia.pptAssistant.widget.SiderBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.brasavia.pptAssistant.stopAndSettle

/** My classes: the teacher's classes are listed; a class's members open; a student is removed from it; the index bar jumps to a student. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClassActivityTest {
    private val server = startStandInServer()

    @After
    fun stop() = server.stopAndSettle()

    /**
     * Polls for up to 20 seconds, draining queued main-thread work and sleeping 10 ms each round
     * so answers from network threads get posted. The final assertTrue turns a timeout into a test
     * failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    private fun RecyclerView.clickAt(position: Int, viewId: Int? = null) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row
        // is scrolled into view and the layout pass is run first.
        scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        val holder = findViewHolderForAdapterPosition(position)!!
        (if (viewId == null) holder.itemView else holder.itemView.findViewById<View>(viewId)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Me → 我的班级 (ClassActivity) lists the classes; class 1's members: teacher header, the teacher, the invite switch (head teacher of an administrative class), student header, students. */
    private fun openClass1Members(): MemberListFragment {
        RxHttpConfig.init() // as the application does at start
        UserSession.saveCurrentUser(LoginApi.loginWithPassword("teacher01", "pass1234", false).awaitOnMain().getOrThrow())
        val activity = Robolectric.buildActivity(ClassActivity::class.java).setup().get()
        val classList = activity.findViewById<RecyclerView>(R.id.rv_my_class_list)
        // Three items: one section header followed by two classes, as the next two assertions
        // show.
        idleUntil { classList.adapter!!.itemCount == 3 }
        val classes = (classList.adapter as ClassListAdapter).data
        assertEquals(listOf("行政班", null, null), classes.map(SectionClassModel::header))
        // drop(1) skips the header, and the two classes report 3 and 2 students.
        assertEquals(listOf(3, 2), classes.drop(1).map { it.t.stuCount })
        // Position 1 is the first class, right after the header.
        classList.clickAt(1)
        val members = activity.supportFragmentManager.fragments.filterIsInstance<MemberListFragment>().single()
        // Seven rows for a class of three students: teacher header, the teacher, the invite switch
        // and the student header make 4, plus 3 students.
        idleUntil { members.mAdapter.data.size == 7 }
        return members
    }

    @Test
    fun classesAreListedAndAStudentIsRemoved() {
        val members = openClass1Members()
        // The position is found by name because the header and switch rows come before the
        // students.
        val position = members.mAdapter.data.indexOfFirst { (it as? CMemberEntity)?.realname == "Zhang Wei" }
        members.requireView().findViewById<RecyclerView>(R.id.rv_class_member_list).clickAt(position, R.id.iv_more)
        // the action sheet: reset the password, delete; then the confirmation
        ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.ll_content).getChildAt(1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.brasavia.common.R.id.confirm).performClick()
        // One row fewer, 7 - 1 = 6, once the server's answer is applied to the list.
        idleUntil { members.mAdapter.data.size == 6 }

        // The server's first class keeps only the two remaining students, so the removal reached
        // the server, not just the list.
        assertEquals(listOf("Wang Fang", "Chen Jing"), server.store.classes[0].students.map { it.realname })
        assertEquals(-1, members.mAdapter.data.indexOfFirst { (it as? CMemberEntity)?.realname == "Zhang Wei" })
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp") // a phone held sideways: the members are taller than the screen
    fun theIndexBarShowsTheInitialsAndATapScrollsToThatStudent() {
        val members = openClass1Members()
        val list = members.requireView().findViewById<RecyclerView>(R.id.rv_class_member_list)
        val bar = members.requireView().findViewById<SiderBar>(R.id.letter_sider_bar)
        // Lets the index bar pick up the loaded members before its letters are read.
        shadowOf(Looper.getMainLooper()).idle()
        // the teacher's letter, then the three students' in the stand-in's order
        assertEquals(listOf("L", "C", "W", "Z"), bar.letters.toList())
        val zhang = members.mAdapter.data.indexOfFirst { (it as? CMemberEntity)?.realname == "Zhang Wei" }
        val layout = list.layoutManager as LinearLayoutManager
        // Precondition: the target student starts below the visible rows, so the tap below causes
        // a real scroll.
        assertTrue(layout.findLastVisibleItemPosition() < zhang)

        // Four letters take equal bands, so the centre of the fourth band is at 3.5/4 of the bar's
        // height. For example, a 400 px bar gives y = 350.
        val y = bar.height * 3.5f / 4 // the fourth letter, Z
        // A down followed by an up at the same point form one tap on that letter.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.width / 2f, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.width / 2f, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // After the jump, the student is the last fully visible row.
        assertEquals(zhang, layout.findLastCompletelyVisibleItemPosition())
        // The row's tv_target shows that student's initial.
        assertEquals("Z", list.findViewHolderForAdapterPosition(zhang)!!.itemView.findViewById<TextView>(R.id.tv_target).text)
    }
}

package com.brasavia.pptAssistant.main.user.myclass

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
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

/** My classes: the teacher's classes are listed; a class's members open; a student is removed from it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClassActivityTest {
    private val server = startStandInServer()

    @After
    fun stop() = server.stopAndSettle()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    private fun RecyclerView.clickAt(position: Int, viewId: Int? = null) {
        scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        val holder = findViewHolderForAdapterPosition(position)!!
        (if (viewId == null) holder.itemView else holder.itemView.findViewById<View>(viewId)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun classesAreListedAndAStudentIsRemoved() {
        RxHttpConfig.init() // as the application does at start
        UserSession.saveCurrentUser(LoginApi.loginWithPassword("teacher01", "pass1234", false).awaitOnMain().getOrThrow())
        val activity = Robolectric.buildActivity(ClassActivity::class.java).setup().get()
        val classList = activity.findViewById<RecyclerView>(R.id.rv_my_class_list)
        idleUntil { classList.adapter!!.itemCount == 3 }
        val classes = (classList.adapter as ClassListAdapter).data
        assertEquals(listOf("行政班", null, null), classes.map(SectionClassModel::header))
        assertEquals(listOf(3, 2), classes.drop(1).map { it.t.stuCount })

        classList.clickAt(1)
        val members = activity.supportFragmentManager.fragments.filterIsInstance<MemberListFragment>().single()
        idleUntil { members.mAdapter.data.size == 7 }
        // teacher header, the teacher, the invite switch (head teacher of an administrative class), student header, students
        val position = members.mAdapter.data.indexOfFirst { (it as? CMemberEntity)?.realname == "Zhang Wei" }
        members.requireView().findViewById<RecyclerView>(R.id.rv_class_member_list).clickAt(position, R.id.iv_more)
        // the action sheet: reset the password, delete; then the confirmation
        ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.ll_content).getChildAt(1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.brasavia.common.R.id.confirm).performClick()
        idleUntil { members.mAdapter.data.size == 6 }

        assertEquals(listOf("Wang Fang", "Chen Jing"), server.store.classes[0].students.map { it.realname })
        assertEquals(-1, members.mAdapter.data.indexOfFirst { (it as? CMemberEntity)?.realname == "Zhang Wei" })
    }
}

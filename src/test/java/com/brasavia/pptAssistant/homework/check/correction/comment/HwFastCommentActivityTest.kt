/*
 * Drives the quick comment screen against the check server. The first test adds a comment through
 * the adapter's add row, then picks it and checks the result handed back to the caller. The second
 * test stores a comment through the API before the screen opens and removes it with its delete
 * icon. Both tests read the adapter's data, where comments are FastComment items and the add row
 * is a FastCommentAdd item at the end.
 */
package com.brasavia.pptAssistant.homework.check.correction.comment

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.idleUntil
import com.brasavia.pptAssistant.homework.check.startCheckServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.brasavia.pptAssistant.stopAndSettle
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.ApiResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.pptAssistant.homework.rows
import com.brasavia.pptAssistant.homework.texts
import com.brasavia.pptAssistant.login.awaitOnMain

/** Quick comments: the teacher's list comes from the server, a new one is kept there, and a tap hands one back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HwFastCommentActivityTest {
    private val server = startCheckServer()

    @After
    fun stop() = server.stopAndSettle()

    @Test
    fun addedCommentIsKeptAndPickingOneReturnsIt() {
        val activity = Robolectric.buildActivity(HwFastCommentActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_fast_comment)
        val adapter = list.adapter as HwFastCommentAdapter
        // The add row being last marks the server's list as loaded. The two comments expected next
        // are the ones the server starts with.
        idleUntil { adapter.data.lastOrNull() is FastCommentAdd }
        assertEquals(listOf("Well done, keep it up", "Show your working"), adapter.data.filterIsInstance<FastComment>().map { it.comments })

        // "add" turns into an input row; confirming saves the comment and puts it first
        adapter.onItemClickListener.onItemClick(adapter, null, adapter.data.size - 1)
        // The click at size - 1 hit the add row. The list is then measured and laid out at a fixed
        // 1080 by 1920 so the RecyclerView binds its rows and the input row can be reached.
        // Without this step edtInput can't be reached and the !! below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The text goes into the field first. The confirm button is then looked up in the field's
        // parent, the row that holds both.
        adapter.edtInput!!.setText("Neat handwriting")
        (adapter.edtInput!!.parent as View).findViewById<View>(R.id.tv_confirm).performClick()
        // Waiting on the first item checks both that the comment was saved and that it was put at
        // the top.
        idleUntil { (adapter.data.firstOrNull() as? FastComment)?.comments == "Neat handwriting" }

        // Position 0 is now the new comment. Picking it finishes the screen with RESULT_OK and the
        // comment text under KEY_HW_FAST_COMMENT.
        adapter.onItemClickListener.onItemClick(adapter, null, 0)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Neat handwriting", shadowOf(activity).resultIntent.getStringExtra("KEY_HW_FAST_COMMENT"))
    }

    @Test
    fun aSavedCommentOfMineIsDeletedWithItsIcon() {
        // The comment is stored for the session's user before the screen exists, so the screen's
        // first load includes it. getOrThrow turns a failed request into a test failure at this
        // point.
        HttpOkGoHelper.post(ApiUrls.addComments()).addParam("userId", UserSession.getUserId()).addParam("comments", "Neat handwriting")
            .addParam("type", "2").toObservable(ApiResponse::class.java).awaitOnMain().getOrThrow()
        val activity = Robolectric.buildActivity(HwFastCommentActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_fast_comment)
        val comments = { (list.adapter as HwFastCommentAdapter).data.filterIsInstance<FastComment>().map { it.comments } }
        idleUntil { comments().contains("Neat handwriting") }
        // The delete icon is taken from the row whose texts include the saved comment, not from a
        // fixed position.
        list.rows().first { it.texts().contains("Neat handwriting") }.findViewById<View>(R.id.iv_delete_comment).performClick()
        // After the deletion exactly the server's two original comments remain, in their order.
        idleUntil { comments() == listOf("Well done, keep it up", "Show your working") }
    }
}

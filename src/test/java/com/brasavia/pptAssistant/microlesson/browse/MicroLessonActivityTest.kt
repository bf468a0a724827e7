/*
 * Exercises the micro-lesson list for one student and question against the API and OSS servers
 * that MediaStandIn starts for each test. editTheSavedLesson seeds the lesson twice: on the server
 * through a direct form post, and in the local Room database under the server's id. It then opens
 * the list and the edit popup through the row's more sheet. One test renames the lesson and then
 * deletes it, checking the list and the database. The other switches its scope to everyone and
 * expects a new server id to replace the old one.
 */
package com.brasavia.pptAssistant.microlesson.browse

import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.data.entities.MicroLesson
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.microlesson.MediaStandIn
import com.brasavia.pptAssistant.microlesson.browse.model.MicroSaveLesson
import com.brasavia.pptAssistant.microlesson.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import rxhttp.RxHttp

/** A student's micro-lessons for a question: one is renamed on the platform, then deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MicroLessonActivityTest {
    private val standIn = MediaStandIn()

    @After
    fun stop() = standIn.stop()

    /** Wang Fang's lesson for q2, saved on the platform and in the database, listed, and its row's more → edit opened: the saved lesson, the activity and the edit popup. */
    private fun editTheSavedLesson(): Triple<MicroSaveLesson, MicroLessonActivity, View> {
        var saved: MicroSaveLesson? = null
        // Posting straight to the save endpoint puts the lesson on the server without going
        // through any screen.
        RxHttp.postForm(ApiUrls.saveHomeWorkMicroCourse()).add("title", "第2题讲解").add("microCourseUrl", "aliba/m.mp4")
            .add("targetType", "2").asResponse(MicroSaveLesson::class.java).subscribe { saved = it }
        idleUntil { saved != null }
        // The local row reuses the server's id and createTime, so list actions on it address the
        // lesson the server holds.
        Utils.getDatabase().microLessonDao().insert(MicroLesson(saved!!.id, "aliba/m.mp4", saved!!.createTime, "第2题讲解",
            stuId = "s1", stuName = "Wang Fang", quesId = "q2", targetType = MicroLesson.TARGET_STU))

        val app = RuntimeEnvironment.getApplication()
        MicroLessonActivity.startByStuId(app, "s1", "q2")
        val activity = Robolectric.buildActivity(MicroLessonActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        // Waits for both the data and a bound first row, because the click below needs the row's
        // view.
        idleUntil { activity.adapter.data.size == 1 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_more).performClick()
        // Child 0 of the more sheet opens the edit popup, which is read from the shadow
        // application's latest popup window.
        ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.ll_content).getChildAt(0).performClick()
        return Triple(saved!!, activity, shadowOf(app).latestPopupWindow.contentView)
    }

    @Test
    fun aLessonIsRenamedThenDeleted() {
        // more → edit → a new title
        val (_, activity, popup) = editTheSavedLesson()
        val list = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        popup.findViewById<EditText>(R.id.edt_Input).setText("勾股定理的证明")
        popup.findViewById<View>(R.id.tv_Sure).performClick()
        // The title changes only after the server call returns, so the test polls for it.
        idleUntil { activity.adapter.getItem(0)!!.title == "勾股定理的证明" }

        // more → delete → confirm: gone from the platform, the database and the list
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_more).performClick()
        // Child 1 of the same sheet is delete, which is followed by a confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.ll_content).getChildAt(1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        idleUntil { activity.adapter.data.isEmpty() }
        // runBlocking waits for the DAO query, and zero rows means the local copy is gone too.
        assertEquals(0, runBlocking { Utils.getDatabase().microLessonDao().findByStuAndQues("s1", "q2") }!!.size)
    }

    @Test
    fun aLessonShownToEveryoneIsSavedWithItsNewScope() {
        // more → edit → 所有人, the title kept: the platform gives the lesson of the new scope its new id
        val (saved, activity, popup) = editTheSavedLesson()
        popup.findViewById<RadioButton>(R.id.rb_all).isChecked = true
        popup.findViewById<View>(R.id.tv_Sure).performClick()
        // The new scope brings a new id, so a changed id signals that the save has finished.
        idleUntil { activity.adapter.getItem(0)!!.id != saved.id }

        // The item now has TARGET_ALL scope, and the title is still the one seeded above.
        assertEquals(MicroLesson.TARGET_ALL to "第2题讲解", activity.adapter.getItem(0)!!.let { it.targetType to it.title })
        assertEquals(true, activity.adapter.getItem(0)!!.id != saved.id)
    }
}

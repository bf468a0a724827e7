/*
 * Stores a template for the session's teacher through the API, opens the template screen, uses
 * that template and confirms the dialog, then checks the result the screen sets. rowOf and the
 * walk over the view tree find the RecyclerView and its row by text, because the list sits
 * somewhere under the refresh layout rather than at a known id. The template must be saved before
 * the activity is built, so the screen's first load lists it.
 */
package com.brasavia.pptAssistant.homework.create.custom.template

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.ApiResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.common.user.UserSession
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.create.custom.template.bean.TemplateBean
import com.brasavia.pptAssistant.homework.idleUntil
import com.brasavia.pptAssistant.homework.startAsTeacher
import com.brasavia.pptAssistant.homework.texts
import com.brasavia.pptAssistant.login.awaitOnMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.brasavia.pptAssistant.stopAndSettle

/** Job 3, templates: the teacher's saved answer sheets are listed, and one is used over a set sheet after asking. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeworkTemplateTest {
    private val server = startAsTeacher()

    @After
    fun stop() = server.stopAndSettle()

    /**
     * Lays the list out at 1080 by 3000 so it binds as many rows as fit, then returns the first
     * bound child whose texts include the title. A row beyond that height is not bound, and the
     * result is then null.
     */
    private fun RecyclerView.rowOf(title: String): View? {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 3000)
        return (0 until childCount).map { getChildAt(it) }.firstOrNull { it.texts().contains(title) }
    }

    @Test
    fun aSavedTemplateIsUsedAfterConfirming() {
        // quesdatas is sent as JSON array text. The result later only needs to contain its section
        // title.
        HttpOkGoHelper.post(ApiUrls.saveTeaCardTemplate()).addParam("userId", UserSession.getUserId())
            .addParam("title", "单元测验卡").addParam("quesdatas", """[{"typeid":1,"title":"一、单选题"}]""")
            .toObservable(ApiResponse::class.java).awaitOnMain().getOrThrow()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(HomeworkTemplateActivity::class.java, HomeworkTemplateActivity.createIntent(app, true)).setup().get()
        // Waiting on the refresh layout's texts shows that the saved template has reached the
        // list.
        idleUntil { activity.findViewById<ViewGroup>(R.id.mRefreshLayout).texts().contains("单元测验卡") }

        // generateSequence walks the view tree level by level: each level is the children of the
        // one before, and ifEmpty turns an empty level into null, which ends the sequence. The
        // first RecyclerView in that breadth-first order is taken as the list.
        val recycler = generateSequence(listOf<View>(activity.findViewById(R.id.mRefreshLayout))) { level ->
            level.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<RecyclerView>().first()
        // The stv_use view in the matched row asks for that template to be used.
        recycler.rowOf("单元测验卡")!!.findViewById<View>(R.id.stv_use).performClick()
        // a sheet is already set, so it asks before replacing it
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()

        // The screen sets its result before finishing, and the shadow keeps the result code and
        // intent for the checks.
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The chosen template comes back as a Serializable TemplateBean under
        // EXTRA_SELECT_TEMPLATE. Any other type there makes the cast throw.
        val template = result.resultIntent.getSerializableExtra(HomeworkTemplateActivity.EXTRA_SELECT_TEMPLATE) as TemplateBean
        assertEquals("单元测验卡", template.title)
        assertEquals(true, template.quesdatas.contains("一、单选题"))
    }
}

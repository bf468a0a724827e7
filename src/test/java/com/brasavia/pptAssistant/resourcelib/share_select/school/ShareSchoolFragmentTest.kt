/*
 * Saves a textbook choice for teacher t1 through the common-cache endpoint. It then opens the
 * share-selection activity for resource r1, picks the third chapter on the school page and sends.
 * It checks that the screen finishes with the success toast. Last, it queries the school resource
 * list for catalog code C2 and looks for the shared title.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.school

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.ApiResponse
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.resourcelib.ResourceTestEnv
import com.brasavia.pptAssistant.resourcelib.all
import com.brasavia.pptAssistant.resourcelib.share_select.ShareSelectActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A resource is shared to the school under the teacher's saved textbook, in the chapter chosen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareSchoolFragmentTest {
    private val env = ResourceTestEnv()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = env.stop()

    @Test
    fun sharedToTheSchoolInTheChosenChapter() {
        var saved = false
        // catchList is JSON whose gradeInfo value is itself a JSON string, hence the escaped
        // quotes inside it.
        HttpOkGoHelper.get(ApiUrls.insertCommonCatch()).addParam("uId", "t1").addParam("appType", "113")
            .addParam("catchList", """{"gradeInfo":"{\"id\":7,\"code\":\"G7\",\"name\":\"七年级\"}","bookCode":"B7A","bookName":"七年级上册"}""")
            .toObservable(ApiResponse::class.java).subscribe { saved = true }
        env.await("the saved textbook") { saved }

        // Started from the application context, so the intent lands in the shadow app's queue and
        // is read back on the next line.
        ShareSelectActivity.start(app, "r1", "Linear equations.pptx", false)
        val intent = shadowOf(app).nextStartedActivity
        // The class is taken from the intent; the unchecked cast requires a FragmentActivity.
        val select = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().get()
        val page = { select.all().filterIsInstance<ShareSchoolFragment>().first() }
        val chapters = { page().view!!.findViewById<RecyclerView>(R.id.rv_catalogue).adapter as BaseQuickAdapter<*, *> }
        // Waits for three chapters; page() throws until the fragment exists, so the any check
        // comes first.
        env.await("the chapters") { select.all().any { it is ShareSchoolFragment } && chapters().data.size == 3 }

        // Position 2 is the third chapter; the final query uses catalogCode C2, so the test relies
        // on that row carrying this code.
        chapters().onItemClickListener.onItemClick(chapters(), null, 2)
        page().view!!.findViewById<View>(R.id.tv_send).performClick()
        env.await("the share") { select.isFinishing }
        assertEquals("分享成功", env.lastToast())
        var school: String? = null
        // The response is read as a raw String, so the check below is a plain substring match.
        HttpOkGoHelper.get(ApiUrls.getSchoolResourceList()).addParam("catalogCode", "C2").toObservable(String::class.java).subscribe { school = it }
        env.await("the school's list") { school != null }
        assertTrue(school!!.contains("Linear equations"))
    }
}

/*
 * Sends a video to ShareAddActivity as an ACTION_SEND intent with a file URI. It waits for the
 * activity to finish and checks its toast. It then opens the resource screen twice, as
 * micro-lessons and as teaching resources, and checks that the file is in the first local list
 * only. localList opens each screen through ResourceTestEnv, so every screen is closed when the
 * test stops.
 */
package com.brasavia.pptAssistant.resourcelib.share_add

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.resourcelib.ResourceTestEnv
import com.brasavia.pptAssistant.resourcelib.all
import com.brasavia.pptAssistant.resourcelib.base.BaseResourceFragment
import com.brasavia.pptAssistant.resourcelib.teach_res.TeachResourceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** A video opened in WeChat with this app is kept among the local micro-lessons, not among the local resources. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareAddActivityTest {
    private val env = ResourceTestEnv()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = env.stop()

    /** The second list (this device) of the resource screen opened as [activityType], once read. */
    private fun localList(activityType: String): BaseResourceFragment {
        val intent = Intent(app, TeachResourceActivity::class.java).putExtra("activityType", activityType)
        val activity = env.open(TeachResourceActivity::class.java, intent)
        // getOrNull(1) is the second BaseResourceFragment, and null until that one is created.
        val local = { activity.all().filterIsInstance<BaseResourceFragment>().getOrNull(1) }
        // Either rows or a visible empty view ends the wait, so an empty list is reported by the
        // assertions rather than by a timeout.
        env.await("the local list") {
            local()?.adapter?.data?.isNotEmpty() == true || local()?.view?.findViewById<View>(R.id.emptyView)?.visibility == View.VISIBLE
        }
        // Not null here: both branches of the wait condition need the fragment to exist.
        return local()!!
    }

    @Test
    fun aVideoFromWeChatIsAMicroLessonNotAResource() {
        // 300 bytes counting 0 to 255 and wrapping, written into the app's cache folder.
        val video = File(app.cacheDir, "Circles.mp4").apply { writeBytes(ByteArray(300) { it.toByte() }) }
        val intent = Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(video))
            .setClass(app, ShareAddActivity::class.java)
        val add = Robolectric.buildActivity(ShareAddActivity::class.java, intent).setup().get()
        // The activity finishes once the copy is saved, so finishing is what the test waits for.
        env.await("the copy saved") { add.isFinishing }
        // The toast text must match exactly.
        assertEquals("保存成功，请在本地微课列表查看", env.lastToast())

        // Rows are titled with the file name, extension included.
        assertTrue(localList("FROM_MICRO").adapter!!.data.any { it.title == "Circles.mp4" })
        assertFalse(localList("FROM_TEACH").adapter!!.data.any { it.title == "Circles.mp4" })
    }
}

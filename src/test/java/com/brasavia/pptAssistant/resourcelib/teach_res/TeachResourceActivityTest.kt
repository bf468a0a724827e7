/*
 * Drives TeachResourceActivity against the test API server. It checks loading, searching and
 * renaming in the cloud list, showing and hiding the search bar, and pushing the first cloud
 * resource both with and without a display connected. It also checks that a recording saved
 * through RecordSaveDialog is listed. Activities are opened through ResourceTestEnv, so each one
 * is closed at stop. pushFirstCloudResourceToTheScreen holds the steps both push tests share. The
 * connected-display test starts a DisplayServer, connects the app to it, and tears the connection
 * down in finally whether or not the test passes.
 */
package com.brasavia.pptAssistant.resourcelib.teach_res

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.connect.NsConnectHelper
import com.brasavia.pptAssistant.connect.connectApp
import com.brasavia.pptAssistant.connect.waitFor
import com.brasavia.pptAssistant.func.FuncActivity
import com.brasavia.pptAssistant.resourcelib.ResourceTestEnv
import com.brasavia.pptAssistant.resourcelib.all
import com.brasavia.pptAssistant.resourcelib.base.BaseResourceFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.brasavia.screenrecorder.dialog.RecordSaveDialog
import com.brasavia.screenrecorder.util.RecordInfo
import java.io.File
import stubserver.DisplayServer

/** The teach tab's resource screen lists the teacher's cloud disk, searches it, renames in it and pushes to the display; a saved recording shows among the local micro-lessons. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TeachResourceActivityTest {
    private val env = ResourceTestEnv()

    @After
    fun stop() = env.stop()

    @Test
    fun cloudResourcesAreListedSearchedAndRenamed() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TeachResourceActivity::class.java)
            .putExtra("activityType", "FROM_TEACH")
        val activity = env.open(TeachResourceActivity::class.java, intent)
        // Looks the first nested BaseResourceFragment up again on every call, so a recreated
        // fragment is still found.
        val cloud = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<BaseResourceFragment>().first() }
        // The server starts with two cloud resources, the first being the pptx checked below.
        env.await("the cloud list") { cloud().adapter?.data?.size == 2 }
        assertEquals("Linear equations.pptx", cloud().adapter!!.data[0].title)

        // The search result replaces the list's data, so the wait is for a single row.
        activity.onSearch("Number")
        env.await("the search result") { cloud().adapter?.data?.size == 1 }
        val model = cloud().adapter!!.data[0]
        assertEquals("Number line.png", model.title)

        // An empty name is refused with a toast before any request, so the toast can be read at
        // once.
        cloud().rename(0, model, "", "png")
        assertEquals("名称不能为空", env.lastToast())
        // The name goes without its extension and the type separately; the title becomes name, a
        // dot and type, so "Number axis" with "png" gives "Number axis.png".
        cloud().rename(0, model, "Number axis", "png")
        // The same model object is updated in place, so the wait can read it directly.
        env.await("the rename") { model.title == "Number axis.png" }
        // Searching again reloads from the server, which shows the new name was stored there and
        // not only on the row.
        activity.onSearch("axis")
        env.await("the renamed resource from the server") { cloud().adapter?.data?.map { it.title } == listOf("Number axis.png") }
    }

    @Test
    fun theSearchWordOpensTheSearchBarAndLeavesWithItsPage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TeachResourceActivity::class.java)
            .putExtra("activityType", "FROM_TEACH")
        val activity = env.open(TeachResourceActivity::class.java, intent)
        activity.findViewById<View>(R.id.tv_right).performClick() // 搜索
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.sv_search_bar).visibility)

        // Back closes the search bar first, so the page switch below starts from the normal title
        // bar.
        activity.onBackPressed()
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 1 // 我的分享
        // On page 1 the right-hand button is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_right).visibility)
    }

    @Test
    fun pushToTheScreenWithNoDisplayConnectedAsksToConnect() {
        pushFirstCloudResourceToTheScreen()
        // No display is connected in this test, so the push stops at this toast.
        assertEquals("未连接大屏，请先连接大屏", env.lastToast())
    }

    @Test
    fun aResourcePushedToTheConnectedDisplayOpensTheRemote() {
        val display = DisplayServer.start()
        try {
            display.connectApp()
            pushFirstCloudResourceToTheScreen()
            // the display opens the file and the remote comes up
            var opened = false
            // The failure message is what the display received, in case no FuncActivity starts
            // within 8000 ms.
            assertTrue(display.commands().toString(), waitFor(8000) {
                // nextStartedActivity consumes each intent, so the flag keeps a match once seen
                // while later polls read other intents.
                opened = opened || shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className == FuncActivity::class.java.name
                opened
            })
        } finally {
            // Run in finally so that a failed assertion still leaves no connection behind for
            // later tests.
            NsConnectHelper.destroyConnect(true, true)
            display.stop()
        }
    }

    @Test
    fun aSavedRecordingShowsAmongTheLocalMicroLessons() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TeachResourceActivity::class.java)
            .putExtra("activityType", "FROM_MICRO")
        val activity = env.open(TeachResourceActivity::class.java, intent)
        val local = { activity.all().filterIsInstance<BaseResourceFragment>().getOrNull(1) }
        // The local list has to show the recordings already stored before the new one is added, so
        // the later check starts from a settled list.
        val kept = Utils.getAppDatabase().classRecordDao().findAll().size
        env.await("the local micro-lessons") { local()?.adapter?.data?.size == kept }

        // the recorder's save window, as a recording started from 添加微课 ends
        val video = File.createTempFile("record", ".mp4").apply { writeBytes(ByteArray(1000)) }
        // The recording is 5000 ms long, its path pointing at the temp file.
        val save = RecordSaveDialog(activity, RecordInfo(pathText = video.path, timeMillis = 5000)).apply { show() }
        save.findViewById<EditText>(R.id.edt_Input).setText("Circle area")
        save.findViewById<View>(R.id.tv_Sure).performClick()
        // The listed title is the typed name with .mp4 added.
        env.await("the recording listed") { local()!!.adapter!!.data.any { it.title == "Circle area.mp4" } }
    }

    /** The teach tab's resource screen: the first cloud row's menu, 推送到大屏. */
    private fun pushFirstCloudResourceToTheScreen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TeachResourceActivity::class.java)
            .putExtra("activityType", "FROM_TEACH")
        val activity = env.open(TeachResourceActivity::class.java, intent)
        val cloud = activity.all().filterIsInstance<BaseResourceFragment>().first()
        val list = cloud.requireView().findViewById<RecyclerView>(R.id.rlv_resource)
        env.await("the cloud list") {
            // Measures at exactly 1080 wide and at most 1920 tall, then lays out at the measured
            // height. This repeats on each poll because rows appear only after data arrives, and
            // only a layout pass binds view holders.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            list.findViewHolderForAdapterPosition(0) != null
        }
        // iv_more opens the row's menu as a dialog, read on the next line.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_more).performClick()
        // The first child of the menu's ll_content is the entry that pushes to the screen.
        ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.ll_content).getChildAt(0).performClick() // 推送到大屏
    }
}

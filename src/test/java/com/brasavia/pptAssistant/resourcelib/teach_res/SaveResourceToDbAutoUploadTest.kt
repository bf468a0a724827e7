/*
 * Opens the resource screen as teaching resources or as micro-lessons. It calls the fragment's
 * save-and-upload methods directly on an IO coroutine with a file it wrote itself, so no picker is
 * involved. For the document it waits for the local list to show the upload complete, compares the
 * bytes stored on the OSS server and waits for the cloud list to show the file. It then matches
 * that row's qid against the Room record. Lists are looked up afresh on each poll because they sit
 * in nested fragments that may change.
 */
package com.brasavia.pptAssistant.resourcelib.teach_res

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.resourcelib.ResourceTestEnv
import com.brasavia.pptAssistant.resourcelib.base.BaseResourceFragment
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** A file added on the phone is kept in Room, uploaded to OSS, registered and then listed from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SaveResourceToDbAutoUploadTest {
    private val env = ResourceTestEnv()

    @After
    fun stop() = env.stop()

    /**
     * Opened through ResourceTestEnv, so the activity is closed in stop().
     */
    private fun open(activityType: String): TeachResourceActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TeachResourceActivity::class.java)
            .putExtra("activityType", activityType)
        return env.open(TeachResourceActivity::class.java, intent)
    }

    /** The cloud and local lists of the resource screen's first page. */
    private fun lists(activity: TeachResourceActivity) = activity.supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<BaseResourceFragment>()

    @Test
    fun addedFileIsUploadedAndListedInTheCloud() {
        val activity = open("FROM_TEACH")
        val lists = { lists(activity) }
        // Two cloud rows show that the server's first list has loaded before the file is added.
        env.await("both lists") { lists().size == 2 && lists()[0].adapter?.data?.size == 2 }
        // createTempFile makes a unique file; deleting it and making a folder with that name gives
        // a fresh folder, so the file can keep the name Fractions.pdf.
        val picked = File(File.createTempFile("pick", "").apply { delete(); mkdirs() }, "Fractions.pdf")
            .apply { writeBytes(ByteArray(30000) { it.toByte() }) }

        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<TeachResourceFragment>().first()
        // Dispatchers.IO keeps file and database work off the main looper, which await is idling
        // in the meantime.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            // Only the path points at real data; the Uri is empty.
            fragment.saveResourceToDbAutoUpload(this, arrayOf(ResourceAddManger.UriParseResult(Uri.EMPTY, picked.path, false)))
        }

        val local = lists()[1]
        // Reads the first local row's status until it reaches complete.
        env.await("the upload") { local.adapter?.data?.firstOrNull()?.status == ResourceModel.UploadStatus.complete }
        // After the add, the screen has switched to page 1.
        assertEquals(1, fragment.getCurrentItem())
        // The object is stored under a key ending in /f.pdf, not the picked name; single() fails
        // if none or several keys match.
        val stored = env.oss.objects.entries.single { it.key.endsWith("/f.pdf") }
        assertArrayEquals(picked.readBytes(), stored.value)
        env.await("the cloud list") { lists()[0].adapter?.data?.any { it.title == "Fractions.pdf" } == true }
        val record = Utils.getAppDatabase().pptResourceDao().findAll().single { it.title == "Fractions.pdf" }
        // The cloud row and the Room record must share a qid.
        assertEquals(lists()[0].adapter!!.data.single { it.title == "Fractions.pdf" }.qid, record.qid)
    }

    @Test
    fun addedMicroLessonIsListedInTheCloudUnderItsName() {
        val activity = open("FROM_MICRO")
        val lists = { lists(activity) }
        // Any loaded list passes, an empty one included.
        env.await("both lists") { lists().size == 2 && lists()[0].adapter?.data != null }
        val picked = File(File.createTempFile("pick", "").apply { delete(); mkdirs() }, "Circles.mp4")
            .apply { writeBytes(ByteArray(20000) { it.toByte() }) }

        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<TeachResourceFragment>().first()
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            fragment.saveVideoToDbAutoUpload(this, ResourceAddManger.UriParseResult(Uri.EMPTY, picked.path, false))
        }

        // Waits on a prefix only; the next line then checks the exact title, so a wrong title
        // fails with a message instead of a timeout.
        env.await("the micro-lesson in the cloud list") { lists()[0].adapter?.data?.any { it.title.startsWith("Circles") } == true }
        assertEquals("Circles.mp4", lists()[0].adapter!!.data.first { it.title.startsWith("Circles") }.title)
    }
}

/*
 * Checks how ResourceOpenHelper.openFile routes a path by its extension and by whether it is
 * local, reading each started intent back from the shadow application. Video, image and remote web
 * paths are checked at once. Local text and office files are written into the download folder
 * first, and the test waits for their hand-off to the system viewer, which comes later. A remote
 * pptx is opened in X5FileReaderActivity, which downloads it from the OSS test server into a file
 * named after the URL's hash. ResourceTestEnv supplies the servers and the signed-in teacher and
 * is stopped after each test.
 */
package com.brasavia.pptAssistant.resourcelib.open_file

import android.app.Application
import android.content.Intent
import androidx.core.content.FileProvider
import com.brasavia.common.api.StoragePaths
import com.brasavia.pptAssistant.main.browser.BrowserActivity
import com.brasavia.pptAssistant.resourcelib.ResourceTestEnv
import com.brasavia.pptAssistant.resourcelib.x5.X5FileReaderActivity
import com.jelly.mango.ImageBrowseActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** A resource opens by its type: video player, image viewer, web page, or the document reader after a download. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceOpenHelperTest {
    private val env = ResourceTestEnv()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = env.stop()

    /**
     * Returns the intent that the call started; nextStartedActivity also removes it, so successive
     * calls each see only their own intent.
     */
    private fun opened(path: String, isLocal: Boolean): Intent {
        ResourceOpenHelper.openFile(app, path, "title", isLocal)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun eachTypeOpensInItsViewer() {
        val video = opened("/sdcard/lesson.mp4", true)
        assertEquals(VideoPlayActivity::class.java.name, video.component!!.className)
        // The video activity gets the path unchanged under its extra key.
        assertEquals("/sdcard/lesson.mp4", video.getStringExtra(VideoPlayActivity.EXTRA_VIDEO_PATH))
        assertEquals(ImageBrowseActivity::class.java.name, opened("/sdcard/board.png", true).component!!.className)
        // A non-local http URL opens in the browser activity even though it ends in .pdf.
        assertEquals(BrowserActivity::class.java.name, opened("http://fs.files.example/a/notes.pdf", false).component!!.className)
    }

    @Test
    fun localTextAndDocumentAskX5ThenFallBackToTheSystemApp() {
        // FileProvider keeps its roots per authority for the process; each test has its own app folders
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        for (name in listOf("notes.txt", "lesson.pptx")) {
            // A one-character body is enough for the file to exist.
            val file = File(StoragePaths.getDownloadResDir(), name).apply { writeText("x") }
            ResourceOpenHelper.openFile(app, file.path, name, true)
            // X5 has no core here, so the file goes to the system app through the app's FileProvider
            env.await("$name handed to the system app") { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
            val view = shadowOf(app).nextStartedActivity
            // The URI joins the provider authority, the root name external_files and the file's
            // path below that root, here downloadres/ plus the name.
            assertEquals("content://com.brasavia.pptAssistant.fileProvider/external_files/downloadres/$name", view.data.toString())
        }
    }

    @Test
    fun remoteDocumentIsDownloadedForTheReader() {
        // 5000 bytes repeating 0 to 6, so a truncated or reordered download would not compare
        // equal.
        val bytes = ByteArray(5000) { (it % 7).toByte() }
        // The object key begins with a datedu segment that the URL path below lacks, so the app
        // must map the URL onto this key for the download to find it.
        env.oss.objects["datedu/aliba/resources/x/f.pptx"] = bytes
        val url = "http://fs.files.example/aliba/resources/x/f.pptx"
        val intent = Intent(app, X5FileReaderActivity::class.java).putExtra("KEY_PATH", url).putExtra("KEY_IS_LOCAL", false)
        Robolectric.buildActivity(X5FileReaderActivity::class.java, intent).setup()
        // The name is the URL's hashCode in hex plus the extension; a hash of -1, for example,
        // would give ffffffff.pptx.
        val target = File(StoragePaths.getDownloadResDir(), Integer.toHexString(url.hashCode()) + ".pptx")
        // Waits for the full 5000 bytes, so a file still being written does not pass.
        env.await("the download") { target.length() == bytes.size.toLong() }
        assertArrayEquals(bytes, target.readBytes())
    }
}

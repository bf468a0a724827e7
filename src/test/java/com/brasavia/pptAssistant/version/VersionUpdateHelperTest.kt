/*
 * Logs in as a teacher against a local server from startStandInServer, runs the version check and
 * waits for its callback, then reads the release notes in the update dialog that the check shows.
 * It then serves a package from a local object storage server, clicks the dialog's update button
 * and waits until the file at appStoreAPKDownPath holds the whole package. The login server lives
 * for one test and is stopped in stop; the storage server is stopped once the file is complete.
 */
package com.brasavia.pptAssistant.version

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.brasavia.common.oss.OssHelper
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.AppUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.idleUntil
import com.brasavia.pptAssistant.login.awaitOnMain
import com.brasavia.pptAssistant.login.helper.LoginApi
import com.brasavia.pptAssistant.login.startStandInServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.OssServer
import java.io.File
import com.brasavia.pptAssistant.stopAndSettle

/** Checking for an update finds the newer version the server publishes and offers it in the update dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VersionUpdateHelperTest {
    /**
     * JUnit creates a new test instance for each test method, so each test starts its own server
     * here.
     */
    private val server = startStandInServer()

    @After
    fun stop() = server.stopAndSettle()

    @Test
    fun newerPublishedVersionIsOffered() {
        UserSession.saveCurrentUser(LoginApi.loginWithPassword("teacher01", "pass1234", false).awaitOnMain().getOrThrow())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val helper = VersionUpdateHelper(activity)
        var serverCode: Long? = null
        // The callback receives the version code the server reported; serverCode stays null until
        // the check has finished.
        helper.testVersion(true) { serverCode = it }
        // Polls for at most 20 seconds. Each pass runs the main looper's queued work, then sleeps
        // 10 ms so work on other threads can progress. If time runs out, serverCode is still null
        // and the assertion below fails.
        val end = System.currentTimeMillis() + 20_000
        while (serverCode == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(2L, serverCode)
        assertTrue(serverCode!! > AppUtils.getAppVersionCode() && helper.isValidUpdate)
        val dialog = ShadowDialog.getLatestDialog() as VersionUpdateDialog
        assertEquals("课堂互动更流畅\n修复已知问题\n", dialog.findViewById<TextView>(R.id.tv_message).text.toString())

        // 立即更新: the package is downloaded from object storage under its file server key
        val oss = OssServer.start(0)
        OssHelper.setEndpoint(oss.baseUrl())
        val apk = "apk of 1.1.0".toByteArray()
        // The key is the bucket followed by apk/pptAssistant.apk; the download reads this object
        // from the endpoint set just above.
        oss.objects["${OssHelper.BUCKET}/apk/pptAssistant.apk"] = apk
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        dialog.findViewById<TextView>(R.id.tv_update).performClick()
        val file = File(VersionUpdateHelper.appStoreAPKDownPath(helper.version))
        // "apk of 1.1.0" is 12 bytes, so the wait ends once the file has grown to 12 bytes;
        // assertArrayEquals then checks the content as well.
        idleUntil { file.length() == apk.size.toLong() }
        oss.stop()
        assertArrayEquals(apk, file.readBytes())
    }
}

/*
 * Runs OssHelper's upload and download against a local OssServer. Each test instance starts its
 * own server, and setEndpoint points the helper at it before each test. Uploads are synchronous
 * and are checked against the objects the server stored. Downloads report through a callback,
 * which the download helper turns into a blocking call.
 */
package com.brasavia.common.oss

import android.app.Application
import com.brasavia.common.utils.Utils
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.OssServer
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** OSS transfers through the SDK reach the stand-in server its endpoint setting names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OssHelperTest {
    private val server = OssServer.start(0)

    @Before
    fun pointAtStandIn() {
        Utils.init(RuntimeEnvironment.getApplication())
        OssHelper.setEndpoint(server.baseUrl())
    }

    @After
    fun stop() = server.stop()

    /** Downloads key and returns the failure message, or null on success. */
    private fun download(key: String, target: File): String? {
        // Either callback releases the latch, so await returns on success or on failure. The
        // 20-second limit fails the test instead of hanging it.
        val done = CountDownLatch(1)
        // This is written on the callback's thread and read after await. The countDown and await
        // pairing makes the write visible here.
        var failure: String? = null
        OssHelper.download(key, target.path, callback = object : UploadProgressCallback {
            override fun onSuccess() = done.countDown()
            override fun onProgress(progress: Float) = Unit
            override fun onFailure(msg: String?) {
                failure = msg
                done.countDown()
            }
        })
        assertTrue(done.await(20, TimeUnit.SECONDS))
        return failure
    }

    @Test
    fun uploadReachesTheStandInAndDownloadReadsItBack() {
        // toByte wraps, so the 20000 bytes cycle through 0 to 255 and the content changes along
        // the file.
        val file = File.createTempFile("avatar", ".png").apply { writeBytes(ByteArray(20000) { it.toByte() }) }
        assertTrue(OssHelper.syncUpload("aliba/avatar/t1.png", file.path))
        // The server stores the object under datedu/ followed by the given key, so the helper adds
        // that prefix.
        assertArrayEquals(file.readBytes(), server.objects["datedu/aliba/avatar/t1.png"])

        val copy = File(file.parentFile, "copy.png")
        assertEquals(null, download("aliba/avatar/t1.png", copy))
        assertArrayEquals(file.readBytes(), copy.readBytes())
    }

    @Test
    fun aMissingObjectFailsTheDownload() {
        // The failure message carries the HTTP status and the OSS error code, here 404 NoSuchKey.
        assertEquals("404 NoSuchKey", download("no/such.png", File.createTempFile("none", ".png")))
    }
}

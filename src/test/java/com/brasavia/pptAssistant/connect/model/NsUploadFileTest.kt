/*
 * Checks NsUploadFile and ConnectManager text input over a connected DisplayServer. setUp connects
 * the app and waits for the start handshake, and tearDown drops the connection before it stops the
 * server. The upload test writes 150,000 bytes and collects upload's states. Once STATE_SUCCESS is
 * seen, it compares the server's stored copy byte for byte and checks that the stored name is the
 * md5 plus .pptx. It also reads the URL-encoded file name of the uploadFinish command. A missing
 * file must end in the error 文件不存在, and two input calls must send an inputstr with the text and an
 * enter.
 */
package com.brasavia.pptAssistant.connect.model

import android.app.Application
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.NsConnectHelper
import com.brasavia.pptAssistant.connect.connectApp
import com.brasavia.pptAssistant.connect.waitFor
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
import stubserver.DisplayServer
import java.io.File
import java.net.URLDecoder

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class NsUploadFileTest {
    private lateinit var display: DisplayServer

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        display = DisplayServer.start()
        display.connectApp()
    }

    @After
    fun tearDown() {
        NsConnectHelper.destroyConnect(true, true)
        display.stop()
    }

    @Test
    fun pushesAFileInChunksThenAsksTheDisplayToOpenIt() {
        // Each byte is its index mod 251, so a chunk stored at the wrong offset or stored twice
        // gives a different array.
        val bytes = ByteArray(150_000) { (it % 251).toByte() }
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "第一课.pptx").apply { writeBytes(bytes) }
        val upload = NsUploadFile(file.path, "第一课")
        val states = mutableListOf<String>()
        NsUploadFile.upload(upload).subscribe({ states.add(it.state) }, { states.add("error ${it.message}") })
        // Errors also go into states, so a failed upload makes this wait time out with the message
        // recorded.
        assertTrue(waitFor { NsUploadFile.STATE_SUCCESS in states })
        assertArrayEquals(bytes, display.storedFile(upload.name))
        // upload.name is read after success; the test expects it to be the file's md5 followed by
        // .pptx.
        assertEquals("${upload.md5}.pptx", upload.name)
        assertTrue(waitFor { display.commands("uploadFinish").isNotEmpty() })
        val finish = display.commands("uploadFinish").single()
        // fileName is sent URL-encoded, and decoding it as UTF-8 must give back 第一课.pptx.
        assertEquals("第一课.pptx", URLDecoder.decode(finish.get("fileName").asString, "utf-8"))
    }

    /** Pushing a file that is no longer there reports the failure instead of crashing. */
    @Test
    fun aMissingFileFailsTheUpload() {
        val errors = mutableListOf<String?>()
        val gone = File(RuntimeEnvironment.getApplication().cacheDir, "第二课.pptx")
        NsUploadFile.upload(NsUploadFile(gone.path, "第二课")).subscribe({}, { errors.add(it.message) })
        // No wait runs before this check, so the error is expected during subscribe itself.
        assertEquals(listOf("文件不存在"), errors)
    }

    @Test
    fun quickInputTypesOnTheDisplay() {
        ConnectManager.getInstance().sendInputText(0, "光合作用")
        // Code 2 with empty text is the call the test expects to produce the enter command.
        ConnectManager.getInstance().sendInputText(2, "")
        assertTrue(waitFor { display.commands("enter").isNotEmpty() })
        // Exactly one inputstr is expected, from the first call, carrying the text URL-encoded.
        assertEquals("光合作用", URLDecoder.decode(display.commands("inputstr").single().get("content").asString, "utf-8"))
    }
}

package com.brasavia.pptAssistant.microlesson

import android.os.Looper
import com.brasavia.common.config.environment.EnvironmentConfig
import com.brasavia.common.oss.OssHelper
import com.brasavia.common.rxhttp.RxHttpConfig
import com.brasavia.common.user.UserBean
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.KeyValueStore
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.login.helper.LoginApi
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ApiServer
import stubserver.OssServer
import java.io.File
import com.brasavia.pptAssistant.stopAndSettle

/** The stand-in API and OSS servers, the app pointed at them, the seeded teacher signed in. */
class MediaStandIn {
    val api: ApiServer
    val oss: OssServer = OssServer.start(0)

    init {
        Utils.init(RuntimeEnvironment.getApplication())
        api = ApiServer.start()
        KeyValueStore.open("SP_TEST").putString("debugModel", """{"customUrl":"${api.baseUrl()}"}""")
        EnvironmentConfig.initDebugModel()
        RxHttpConfig.init()
        OssHelper.setEndpoint(oss.baseUrl())
        var user: UserBean? = null
        LoginApi.loginWithPassword("teacher01", "pass1234", false).subscribe { user = it }
        idleUntil { user != null }
        UserSession.saveCurrentUser(user)
    }

    fun stop() {
        oss.stop()
        api.stopAndSettle()
    }
}

/** A stand-in for a recorded video (the screen and encoder are devices). */
fun recordingFile(): File = File.createTempFile("lesson", ".mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }

/** Runs the main looper until [done] holds (server answers arrive on other threads). */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    if (!done()) throw AssertionError("timed out")
}

/** Runs a database read off the main thread, as Room requires. */
fun <T> offMain(block: () -> T): T = java.util.concurrent.Executors.newSingleThreadExecutor().submit(block).get()

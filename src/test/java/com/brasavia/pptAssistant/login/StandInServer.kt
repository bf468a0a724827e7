package com.brasavia.pptAssistant.login

import android.os.Looper
import com.brasavia.common.config.environment.EnvironmentConfig
import com.brasavia.common.utils.KeyValueStore
import com.brasavia.common.utils.Utils
import io.reactivex.Observable
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ApiServer

/** Starts the stand-in API server and points the app's server (and display discovery) settings at it. */
fun startStandInServer(): ApiServer {
    Utils.init(RuntimeEnvironment.getApplication())
    val server = ApiServer.start()
    KeyValueStore.open("SP_TEST").putString("debugModel", """{"customUrl":"${server.baseUrl()}"}""")
    // the class tab listens for displays: on the loopback address, not the code's multicast group
    KeyValueStore.open("SP_TEST").put("discoveryGroup", "127.0.0.1")
    EnvironmentConfig.initDebugModel()
    return server
}

/** The result of a request whose answer arrives on the main thread (or its error). */
fun <T : Any> Observable<T>.awaitOnMain(): Result<T> {
    var result: Result<T>? = null
    subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
    val end = System.currentTimeMillis() + 20_000
    while (result == null && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return result ?: error("no answer")
}

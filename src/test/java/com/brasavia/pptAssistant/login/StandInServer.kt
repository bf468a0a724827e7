package com.brasavia.pptAssistant.login

import android.os.Looper
import com.brasavia.common.config.environment.EnvironmentConfig
import com.brasavia.common.utils.KeyValueStore
import com.brasavia.common.utils.Utils
import io.reactivex.Observable
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ApiServer

/** Starts the stand-in API server and points the app's server setting at it. */
fun startStandInServer(): ApiServer {
    Utils.init(RuntimeEnvironment.getApplication())
    val server = ApiServer.start()
    KeyValueStore.open("SP_TEST").putString("debugModel", """{"customUrl":"${server.baseUrl()}"}""")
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

package com.brasavia.pptAssistant.homework.check

import android.os.Looper
import com.brasavia.common.config.environment.EnvironmentConfig
import com.brasavia.common.rxhttp.RxHttpConfig
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.KeyValueStore
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.login.helper.LoginApi
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ApiServer

/** Starts the stand-in API server, points the app at it and logs the seeded teacher in. */
fun startCheckServer(): ApiServer {
    Utils.init(RuntimeEnvironment.getApplication())
    val server = ApiServer.start()
    KeyValueStore.open("SP_TEST").putString("debugModel", """{"customUrl":"${server.baseUrl()}"}""")
    EnvironmentConfig.initDebugModel()
    RxHttpConfig.init()
    var user: com.brasavia.common.user.UserBean? = null
    LoginApi.loginWithPassword("teacher01", "pass1234", false).subscribe { user = it }
    idleUntil { user != null }
    UserSession.saveCurrentUser(user)
    return server
}

/** Runs the main looper until [done] holds (answers of the stand-in server arrive on other threads). */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    if (!done()) throw AssertionError("timed out")
}

/** Lets a request that has already answered finish (its completion comes a little after its value). */
fun settle(millis: Long = 500) {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/*
 * Runs a push login end to end under Robolectric, with a test HTTP server and an IM server on
 * local ports. A teacher is logged in with LoginApi, and the app then gets a broadcast of an
 * opened notification. The test follows the PushLoginActivity that the broadcast starts, taps
 * confirm in its PushLoginDialog, and polls the IM server until one message for display-301
 * arrives. Each test owns both servers, and stop() logs the process-wide IM client out before
 * shutting the servers down.
 */
package com.brasavia.pptAssistant.pushlogin

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.brasavia.common.user.LoginUserBean
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.AppPrefs
import com.brasavia.common.utils.KeyValueStore
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.login.awaitOnMain
import com.brasavia.pptAssistant.login.helper.LoginApi
import com.brasavia.pptAssistant.login.startStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.ImServer
import com.brasavia.pptAssistant.stopAndSettle

/** Push login: the opened login notification asks to confirm, and the confirmed login reaches the display through the IM server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushLoginActivityTest {
    private val server = startStandInServer()
    /**
     * Started with 0 as its port; the test reads the actual port back with im.port() when pointing
     * the app at it.
     */
    private val im = ImServer.start(0)

    @After
    fun stop() {
        // the IM client is one per process: log it out so that the next test connects afresh
        com.brasavia.pptAssistant.main.haveclass.connect.PushLoginHelper.disconnect(RuntimeEnvironment.getApplication())
        server.stopAndSettle()
        im.stop()
    }

    @Test
    fun openedLoginNotificationSignsInOnTheDisplay() {
        val app = RuntimeEnvironment.getApplication()
        // Stores the IM address as host:port, the port being the one the IM server bound, so the
        // app's IM client connects to this test's server.
        KeyValueStore.open("SP_TEST").put("imServiceAddress", "127.0.0.1:${im.port()}")
        // awaitOnMain waits for the login result, and getOrThrow fails the test at once if the
        // login failed.
        UserSession.saveCurrentUser(LoginApi.loginWithPassword("teacher01", "pass1234", false).awaitOnMain().getOrThrow())
        // Keeps the same credentials as the login above, flagged as logged in.
        AppPrefs.setLoginUser(LoginUserBean("teacher01", "pass1234").apply { isLogin = true })

        // the push SDK hands the opened notification, with its custom parameters, to the app's receiver
        app.sendBroadcast(Intent("com.alibaba.push2.action.NOTIFICATION_OPENED").setPackage(app.packageName)
            .putExtra("title", "授权登录").putExtra("extraMap", """{"username":"teacher01","key":"display-301"}"""))
        // Idling the main looper delivers the broadcast, so the receiver has run and started its
        // activity before the next line reads it.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity takes the intent off the shadow app's queue; it is null if nothing
        // was started, which then fails at component!! below.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PushLoginActivity::class.java.name, started.component!!.className)
        // Built from the captured intent, so the activity sees the notification's extras; setup()
        // takes it through create, start and resume.
        val activity = Robolectric.buildActivity(PushLoginActivity::class.java, started).setup().get()

        // The cast fails the test if the newest dialog is not a PushLoginDialog.
        val dialog = ShadowDialog.getLatestDialog() as PushLoginDialog
        // The username in the dialog text can only come from the extraMap JSON sent in the
        // broadcast.
        assertTrue(dialog.findViewById<TextView>(R.id.tv_Content).text.contains("teacher01"))
        dialog.findViewById<TextView>(R.id.tv_SureToLogin).performClick()
        // Deadline is now plus 10_000 ms, that is 10 seconds of polling.
        val end = System.currentTimeMillis() + 10_000
        // Each round idles the main looper so that callbacks posted from network and IM threads
        // run, then sleeps 10 ms.
        while (im.dataTo("display-301").isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // single() fails when no message or more than one reached display-301, so a timeout with
        // nothing sent fails here.
        val sent = im.dataTo("display-301").single()
        // The userid "t1" is not in the notification extras, so it has to come from the signed-in
        // user.
        assertTrue(sent.contains("\"username\":\"teacher01\"") && sent.contains("\"userid\":\"t1\""))
        // Confirming also closes the activity.
        assertTrue(activity.isFinishing)
    }
}

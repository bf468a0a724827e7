/*
 * Checks LoginHelper's background re-login from cached credentials. loggedInBefore logs teacher01
 * in against the server and saves the login and the user as a finished login would. It also
 * registers the test with EventBus, so every ToggleOptions posted lands in events. The first test
 * expects a re-login to post an enabled toggle and bind the push device for t1, and a logout to
 * post a disabled one. The second changes the password on the server and expects one disabled
 * toggle and a logged-out state.
 */
package com.brasavia.pptAssistant.login.helper

import android.app.Application
import android.net.ConnectivityManager
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import android.os.Looper
import com.brasavia.common.user.LoginUserBean
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.AppPrefs
import com.brasavia.pptAssistant.login.awaitOnMain
import com.brasavia.pptAssistant.login.d.ToggleOptions
import com.brasavia.pptAssistant.login.startStandInServer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.brasavia.pptAssistant.stopAndSettle

/** Stay logged in: the cached account logs in again in the background at start; a refused one logs out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StayLoggedInTest {
    private val server = startStandInServer()
    private val events = mutableListOf<ToggleOptions>()

    @Subscribe
    fun onToggle(options: ToggleOptions) {
        events.add(options)
    }

    @Before
    fun loggedInBefore() {
        // the push SDK as the application starts it; no network info (the emulator's has no type name)
        PushServiceFactory.init(RuntimeEnvironment.getApplication())
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // as LoginFragment leaves it after a login
        val user = LoginApi.loginWithPassword("teacher01", "pass1234", false).awaitOnMain().getOrThrow()
        // The saved credentials are the ones just used, so a background login repeats a login that
        // worked.
        AppPrefs.setLoginUser(LoginUserBean("teacher01", "pass1234").apply { isLogin = true })
        UserSession.saveCurrentUser(user)
        EventBus.getDefault().register(this)
    }

    @After
    fun stop() {
        // The default EventBus is shared by the whole process, so the instance is unregistered
        // before the server stops.
        EventBus.getDefault().unregister(this)
        server.stopAndSettle()
    }

    /**
     * This polls for up to 20 seconds, running main-looper work between checks. On timeout it
     * returns quietly, and the asserts after it report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun cachedLoginLogsInAgainAndBindsThePushDevice() {
        assertTrue(LoginHelper.isLogin())
        LoginHelper.loginFromCacheInBackstage(true)
        // Both the toggle event and the device binding must have happened before the checks.
        idleUntil { events.isNotEmpty() && server.store.devices.containsKey("t1") }

        assertTrue(events[0].enabled)
        assertEquals("Li Hua", UserSession.getCurrentUser().realname)
        assertTrue(server.store.devices.containsKey("t1"))
        // Right after a successful re-login, no daily background login is expected to be needed.
        assertFalse(LoginHelper.needDayFirstLoginInBackstage(false))

        LoginHelper.onLogout()
        assertFalse(LoginHelper.isLogin())
        assertFalse(events.last().enabled)
    }

    @Test
    fun aPasswordChangedElsewhereLogsOutInTheBackground() {
        // teacherById gives the server's stored record, so the cached password no longer matches
        // it.
        server.store.teacherById("t1").password = "changed1"
        LoginHelper.loginFromCacheInBackstage(true)
        idleUntil { events.isNotEmpty() }

        // single() also checks that exactly one toggle was posted.
        assertFalse(events.single().enabled)
        assertFalse(LoginHelper.isLogin())
    }
}

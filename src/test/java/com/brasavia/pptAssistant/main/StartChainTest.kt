/*
 * Drives the app's start in Robolectric against an ApiServer that is started before each test and
 * stopped after it. The splash screen routes either to login or to home, login submits what is
 * typed into its InputViews, and home opens on its class tab. Screens do not launch each other
 * here: nextStarted polls the application's shadow for the next started intent, and buildActivity
 * turns that intent into the next screen. State carried between steps lives in AppPrefs,
 * UserSession and the server's store, which the third test seeds before the splash starts.
 */
package com.brasavia.pptAssistant.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.brasavia.common.user.LoginUserBean
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.AppPrefs
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.latestToast
import com.brasavia.pptAssistant.login.LoginActivity
import com.brasavia.pptAssistant.login.awaitOnMain
import com.brasavia.pptAssistant.login.helper.LoginApi
import com.brasavia.pptAssistant.login.helper.LoginHelper
import com.brasavia.pptAssistant.login.startStandInServer
import com.brasavia.pptAssistant.login.view.InputView
import com.brasavia.pptAssistant.main.haveclass.HaveClassFragment
import com.brasavia.pptAssistant.main.haveclass.connect.devicefind.MultiCastHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ApiServer
import java.time.Duration
import com.brasavia.pptAssistant.stopAndSettle

/** The app's start: splash, login against the stand-in server, home with its class tab. */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {
    /**
     * Built anew for each test; the third test edits a teacher in its store behind the app's back.
     */
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startStandInServer()
    }

    @After
    fun tearDown() {
        // getInstance() returns one shared MultiCastHelper, so its multicast is stopped before the
        // server goes, whatever screen the test reached.
        MultiCastHelper.getInstance().stopMultiCast()
        server.stopAndSettle()
    }

    /** Runs the main looper (and lets background requests answer) until an activity is started. */
    private fun nextStarted(from: Activity): Intent? {
        // Up to 200 rounds of 50 ms looper time and a 10 ms real sleep: 10 s of looper clock and
        // at least 2 s of wall time before it gives up with null.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // nextStartedActivity removes the intent it returns, so each start is reported once;
            // the return leaves nextStarted from inside repeat's lambda.
            shadowOf(from.application).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    /**
     * Only taps login; the answer comes back later, so callers poll for the next screen with
     * nextStarted.
     */
    private fun login(account: String, password: String): LoginActivity {
        // the teacher has allowed what the login screen asks for (location, device name, storage)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<InputView>(R.id.ll_NameInput).setText(account)
        login.findViewById<InputView>(R.id.ll_PsdInput).setText(password)
        login.findViewById<android.view.View>(R.id.tv_Login).performClick()
        return login
    }

    @Test
    fun withNoSavedLoginTheAppStartsOnTheLoginScreen() {
        // Nothing is seeded in AppPrefs or UserSession here, so the splash has no saved login to
        // go on.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, nextStarted(splash)?.component?.className)
    }

    @Test
    fun theSeededTeacherReachesHomeAndItsClassTab() {
        val login = login("teacher01", "pass1234")
        // Robolectric only records the home intent; the test builds HomeActivity from it by hand.
        val home = nextStarted(login)
        assertEquals(HomeActivity::class.java.name, home?.component?.className)
        // The login screen closes itself once home is started.
        assertTrue(login.isFinishing)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        // Lets pending fragment transactions commit before the class tab's visibility is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findFragment(HaveClassFragment::class.java).isVisible)
    }

    @Test
    fun aLaterDaysStartRechecksTheCachedLoginAndARefusedOneLogsOut() {
        // teacher01 logged in on an earlier day; since then the password was changed on the server
        UserSession.saveCurrentUser(LoginApi.loginWithPassword("teacher01", "pass1234", false).awaitOnMain().getOrThrow())
        // Login goes through LoginApi with the first password, so UserSession holds a user the
        // server accepted, and the saved login matches it with isLogin set.
        AppPrefs.setLoginUser(LoginUserBean("teacher01", "pass1234").apply { isLogin = true })
        // The stored day is set to one long past, so this start counts as a later day's.
        AppPrefs.setTodayDateString("2000-01-01")
        // Changed after the saved login, so the cached credentials no longer match the server.
        server.store.teacherById("t1").password = "changed1"
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash still opens home on the cached login; the refused recheck shows up only once
        // home runs.
        val home = nextStarted(splash)
        assertEquals(HomeActivity::class.java.name, home?.component?.className)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        // Home starts the login screen, and LoginHelper then reports no login.
        assertEquals(LoginActivity::class.java.name, nextStarted(activity)?.component?.className)
        assertFalse(LoginHelper.isLogin())
    }

    @Test
    fun aWrongPasswordStaysOnTheLoginScreenWithTheServersMessage() {
        val login = login("teacher01", "wrong")
        // The refused login starts no screen within nextStarted's wait, and the server's error
        // text is shown as the latest toast.
        assertNull(nextStarted(login))
        assertFalse(login.isFinishing)
        assertEquals("账号或密码错误", latestToast())
    }
}

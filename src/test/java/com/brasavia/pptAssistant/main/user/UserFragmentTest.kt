/*
 * Opens the me tab of HomeActivity as the seeded teacher and checks each row's effect: which
 * screen it starts, the update dialog, the cache toast, the correction setting and the avatar
 * request. Logout from the tab and the launcher's logout broadcast are checked against what they
 * leave behind in UserSession and AppPrefs. meTab seeds the saved login before building home, and
 * tap turns each click into the class name of the started activity.
 */
package com.brasavia.pptAssistant.main.user

import android.content.Intent
import android.os.Looper
import android.view.View
import com.brasavia.common.user.LoginUserBean
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.AppPrefs
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.HomeWorkCache
import com.brasavia.pptAssistant.homework.HomeWorkGlobalVariable
import com.brasavia.pptAssistant.homework.idleUntil
import com.brasavia.pptAssistant.homework.latestToast
import com.brasavia.pptAssistant.homework.startAsTeacher
import com.brasavia.pptAssistant.login.LoginActivity
import com.brasavia.pptAssistant.login.awaitOnMain
import com.brasavia.pptAssistant.login.helper.LoginApi
import com.brasavia.pptAssistant.main.HomeActivity
import com.brasavia.pptAssistant.main.SplashActivity
import com.brasavia.pptAssistant.main.haveclass.connect.devicefind.MultiCastHelper
import com.brasavia.pptAssistant.main.user.about.AboutActivity
import com.brasavia.pptAssistant.main.user.feedback.FeedbackActivity
import com.brasavia.pptAssistant.main.user.modifypwd.ModifyPasswordActivity
import com.brasavia.pptAssistant.main.user.myclass.ClassActivity
import com.brasavia.pptAssistant.version.VersionUpdateDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.brasavia.pptAssistant.stopAndSettle

/** The me tab: its items open their screens, logout returns to login, and so does the launcher's logout broadcast. */
@RunWith(RobolectricTestRunner::class)
class UserFragmentTest {
    /**
     * JUnit creates one instance per test, so each test gets its own server.
     */
    private val server = startAsTeacher()

    @After
    fun tearDown() {
        MultiCastHelper.getInstance().stopMultiCast()
        server.stopAndSettle()
    }

    /**
     * Seeds the saved login, builds home, switches to the me tab and waits for UserFragment to
     * show.
     */
    private fun meTab(): HomeActivity {
        AppPrefs.setLoginUser(LoginUserBean("teacher01", "pass1234").apply { isLogin = true }) // as the login screen saves it
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.ll_user).performClick()
        idleUntil { home.findFragment(UserFragment::class.java).isVisible }
        return home
    }

    /**
     * Taking the started intent also removes it, so each call sees only the start its own click
     * caused.
     */
    private fun HomeActivity.tap(id: Int): String? {
        findViewById<View>(id).performClick()
        var started: Intent? = null
        idleUntil { shadowOf(this).nextStartedActivity?.also { started = it } != null }
        return started?.component?.className
    }

    @Test
    fun itemsOpenTheirScreensAndLogoutReturnsToLogin() {
        val home = meTab()
        assertEquals(ClassActivity::class.java.name, home.tap(R.id.cl_my_class))
        assertEquals(ModifyPasswordActivity::class.java.name, home.tap(R.id.cl_modify_password))
        assertEquals(FeedbackActivity::class.java.name, home.tap(R.id.cl_feedback))
        assertEquals(AboutActivity::class.java.name, home.tap(R.id.cl_about))
        home.findViewById<View>(R.id.cl_check_update).performClick()
        // The update check shows its dialog only after work on the looper.
        idleUntil { ShadowDialog.getLatestDialog() is VersionUpdateDialog }
        assertTrue(ShadowDialog.getLatestDialog() is VersionUpdateDialog)
        home.findViewById<View>(R.id.cl_clear_cache).performClick()
        idleUntil { latestToast() == "缓存清除成功" }
        assertEquals("缓存清除成功", latestToast())

        // Logout starts the login screen and finishes home.
        assertEquals(LoginActivity::class.java.name, home.tap(R.id.rl_logout))
        assertTrue(home.isFinishing)
        // The saved user stays with isLogin false; the !! would fail if logout removed it.
        assertFalse(AppPrefs.getLoginUser()!!.isLogin)
    }

    @Test
    fun theCorrectionSettingRowSwitchesScoringAndSavesIt() {
        val home = meTab()
        home.findViewById<View>(R.id.cl_correct_setting).performClick()
        // One tap must turn correctScore to 1 in the cached setting and select the row's icon.
        idleUntil { HomeWorkCache.getCommonCacheSetting()?.correctScore == 1 }
        assertEquals(1, HomeWorkCache.getCommonCacheSetting()?.correctScore)
        assertTrue(home.findViewById<View>(R.id.iv_correct_setting).isSelected)
        // kept with the teacher's settings on the server: the correction screens read it back
        assertEquals(1, HomeWorkGlobalVariable.refreshCorrectSetting().awaitOnMain().getOrThrow().correctScore)
    }

    @Test
    fun theAvatarLoadsFromTheFileServer() {
        // Set on the server's teacher before logging in through LoginApi, so the saved user
        // carries the avatar path.
        server.store.teacherById("t1").avatar = "aliba/avatar/t1.png"
        UserSession.saveCurrentUser(LoginApi.loginWithPassword("teacher01", "pass1234", false).awaitOnMain().getOrThrow())
        val home = meTab()
        // Glide stores its request on the target view under this tag; its text shows the model,
        // which must be the file server's address followed by the avatar path.
        val request = home.findViewById<View>(R.id.iv_header).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        assertTrue("$request", "$request".contains("[model=https://fs.school.example/aliba/avatar/t1.png,"))
    }

    @Test
    fun theLaunchersLogoutBroadcastClearsTheTeacherAndRestartsTheApp() {
        val home = meTab()
        val app = RuntimeEnvironment.getApplication()
        // the app's own broadcast (sent when it logs out in PC mode) is not acted on
        app.sendBroadcast(Intent("com.brasavia.launcher.teacher.logout").putExtra("from", app.packageName))
        // Runs the registered receivers before the user is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(UserSession.getCurrentUser())
        // Without the from extra the broadcast is taken as the launcher's.
        app.sendBroadcast(Intent("com.brasavia.launcher.teacher.logout"))
        idleUntil { home.isFinishing }
        assertTrue(home.isFinishing)
        // Unlike logout from the tab, the broadcast removes the saved login altogether, and the
        // app restarts at SplashActivity.
        assertNull(UserSession.getCurrentUser())
        assertNull(AppPrefs.getLoginUser())
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}

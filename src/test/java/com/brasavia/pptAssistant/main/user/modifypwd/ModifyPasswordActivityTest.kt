/*
 * Checks the password change screen against the server from startStandInServer. The session comes
 * from a password login, and a shadowed network reports internet access. The local submit helper
 * fills the three fields, taps the confirm view and drains the main looper. The first call uses
 * new passwords that differ, so it must stop at a toast and leave the server record untouched. The
 * second must reach the server, finish the activity and update the remembered login, after which
 * the teacher is still signed in.
 */
package com.brasavia.pptAssistant.main.user.modifypwd

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.brasavia.common.user.LoginUserBean
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.AppPrefs
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.login.awaitOnMain
import com.brasavia.pptAssistant.login.helper.LoginApi
import com.brasavia.pptAssistant.login.helper.LoginHelper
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import com.brasavia.pptAssistant.stopAndSettle

/** Modify password: a mismatched repeat is refused before any request; a matching one changes it on the server and keeps the teacher signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModifyPasswordActivityTest {
    /**
     * JUnit 4 creates one instance per test method, so each test gets a fresh server and store.
     */
    private val server = startStandInServer()

    @After
    fun stop() = server.stopAndSettle()

    /**
     * Returns the latest toast's text when its view is a TextView or a group with one among its
     * direct children. Returns null when no toast was shown.
     */
    private fun toastText(): String? {
        val view = ShadowToast.getLatestToast()?.view ?: return null
        if (view is TextView) return view.text.toString()
        // Only direct children are searched, and the first TextView found wins.
        return (0 until (view as ViewGroup).childCount).mapNotNull { (view.getChildAt(it) as? TextView)?.text?.toString() }.firstOrNull()
    }

    @Test
    fun mismatchedRepeatIsRefusedAndAMatchingOneChangesThePassword() {
        // The session is filled from a login against the server, so the activity works with the
        // user the server returned.
        UserSession.saveCurrentUser(LoginApi.loginWithPassword("teacher01", "pass1234", false).awaitOnMain().getOrThrow())
        // Stores the old password as the remembered login, which the final assertions expect to be
        // replaced by the new one.
        AppPrefs.setLoginUser(LoginUserBean("teacher01", "pass1234").apply { isLogin = true })
        // a device on a network with internet access
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val activity = Robolectric.buildActivity(ModifyPasswordActivity::class.java).setup().get()
        fun submit(old: String, one: String, two: String) {
            activity.findViewById<EditText>(R.id.ll_Password_Old).setText(old)
            activity.findViewById<EditText>(R.id.ll_Password_One).setText(one)
            activity.findViewById<EditText>(R.id.ll_Password_Two).setText(two)
            activity.findViewById<View>(R.id.tv_Sure).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        submit("pass1234", "newpass1", "newpass2")
        assertEquals(activity.getString(R.string.edit_password_error_no_same_password), toastText())
        // The record under id t1 still holds the old password, showing the mismatch changed
        // nothing on the server.
        assertEquals("pass1234", server.store.teacherById("t1").password)

        submit("pass1234", "newpass1", "newpass1")
        // The change completes off the main thread, so the test polls. Each round drains the
        // looper and sleeps 10 ms, giving up after 20 seconds, after which the assertion below
        // fails.
        val end = System.currentTimeMillis() + 20_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(activity.isFinishing)
        assertEquals("newpass1", server.store.teacherById("t1").password)
        // The remembered login must carry the new password as well as the server.
        assertEquals("newpass1", AppPrefs.getLoginUser().password)
        // still signed in: the next start opens home, a display's code connects as the teacher
        assertTrue(LoginHelper.isLogin())
    }
}

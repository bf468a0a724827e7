package com.brasavia.pptAssistant.login

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.brasavia.common.api.AppChannel
import com.brasavia.common.user.UserSession
import android.widget.LinearLayout
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.idleUntil
import com.brasavia.pptAssistant.homework.shown
import com.brasavia.pptAssistant.login.fragment.AhjyglLoginFragment
import com.brasavia.pptAssistant.login.fragment.NjeduLoginFragment
import com.brasavia.pptAssistant.login.view.LoginTypeDialog
import com.brasavia.pptAssistant.main.HomeActivity
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import com.brasavia.pptAssistant.stopAndSettle

/** The login type dialog, opened by a long press on the logo or by tv_switch_login, starts the chosen sign-on screen. */
@RunWith(RobolectricTestRunner::class)
class LoginTypeSwitchTest {
    private val server = startStandInServer()

    @After
    fun stop() {
        server.stopAndSettle()
        AppChannel.helper.setLoginType(0) // a sign-on keeps its login type; the next test starts from the channel's
    }

    /** Picks the [index]th login type of the dialog just opened; it lists the active type with its tip. */
    private fun pick(index: Int) {
        val rows = ShadowDialog.getLatestDialog() as LoginTypeDialog
        val list = rows.findViewById<LinearLayout>(R.id.ll_content)
        assertEquals(5, list.childCount)
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.tv_login_tip).visibility)
        list.getChildAt(index).performClick()
    }

    /** The login screen, switched by a long press on the logo to 南京智慧教育云 (Jiangbei). */
    private fun openJiangbeiSignOn(): LoginActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.iv_logo).performLongClick()
        pick(3) // 南京智慧教育云 (Jiangbei)
        idleUntil { login.shown<NjeduLoginFragment>()?.isResumed == true }
        return login
    }

    @Test
    fun longPressAndSwitchOpenTheChosenSignOn() {
        val login = openJiangbeiSignOn()
        assertEquals(true, login.shown<NjeduLoginFragment>()?.isResumed)
        login.findViewById<View>(R.id.tv_switch_login).performClick()
        pick(1) // 安徽教育云 (telit)
        idleUntil { login.shown<AhjyglLoginFragment>()?.isResumed == true }
        assertEquals(true, login.shown<AhjyglLoginFragment>()?.isResumed)
    }

    @Test
    fun theRegionalSignOnsTokenLogsTheTeacherIn() {
        val login = openJiangbeiSignOn()
        // the sign-on page hands the token of teacher01's sign-in to the app's bridge
        val token = URL("${server.baseUrl()}/sso/signIn?region=jiangbei&account=teacher01&password=pass1234")
            .readText().let { JsonParser.parseString(it).asJsonObject["data"].asString }
        fun web(v: View): WebView? = v as? WebView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        val web = web(login.findViewById(R.id.rl_content))!!
        val bridge = shadowOf(web).getJavascriptInterface("sso")
        bridge.javaClass.getMethod("funCallback", String::class.java).apply { isAccessible = true }.invoke(bridge, token)
        var started: Intent? = null
        idleUntil { shadowOf(login).nextStartedActivity?.also { started = it } != null }
        assertEquals(HomeActivity::class.java.name, started?.component?.className)
        assertEquals("Li Hua", UserSession.getCurrentUser().realname)
    }
}

/*
 * Runs the forgot-password flow of LoginActivity against the server from startStandInServer.
 * openFindPassword grants permissions, marks the network as having internet and opens the screen.
 * It then taps forgot password and waits until AuthHelper's fixed bridge WebView has loaded
 * auth.html. passCaptcha answers that page by calling the WebView's JavaScript interface the way
 * the page's script would. One test requests an SMS code, reads it from AccountEndpoints, sets a
 * new password after one mismatch and logs in with it. The other recreates the activity while the
 * captcha dialog is open, then requests the code again.
 */
package com.brasavia.pptAssistant.login.find_password

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.EditText
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.idleUntil
import com.brasavia.pptAssistant.homework.latestToast
import com.brasavia.pptAssistant.homework.shown
import com.brasavia.pptAssistant.login.LoginActivity
import com.brasavia.pptAssistant.login.auth.AuthDialogFragment
import com.brasavia.pptAssistant.login.auth.AuthHelper
import com.brasavia.pptAssistant.login.awaitOnMain
import com.brasavia.pptAssistant.login.fragment.LoginFragment
import com.brasavia.pptAssistant.login.helper.LoginApi
import com.brasavia.pptAssistant.login.startStandInServer
import com.brasavia.pptAssistant.login.view.InputView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.AccountEndpoints
import com.brasavia.pptAssistant.stopAndSettle

/** Forgot password on the login screen: SMS code, a new password twice, back to login with the account. */
@RunWith(RobolectricTestRunner::class)
class FindPasswordTest {
    /**
     * The server starts when each test instance is built, and stop() shuts it after each test.
     */
    private val server = startStandInServer()

    @After
    fun stop() = server.stopAndSettle()

    /** The captcha page's answer, as its script posts it through the bridge. */
    private fun passCaptcha() {
        // The interface object's type is not referenced here, so postMessage is found and called
        // by reflection.
        val bridge = shadowOf(AuthHelper.fixedBridgeWebView).getJavascriptInterface("__JsBridgeNative")
        // The data field is itself a JSON string, escaped inside the outer message. The handler
        // named onCodeGet receives that inner object with ret 0, a ticket and randstr.
        val message = """{"handlerName":"onCodeGet","data":"{\"ret\":0,\"ticket\":\"captcha-app.1\",\"randstr\":\"r4nd\"}"}"""
        bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }.invoke(bridge, message)
    }

    /** The login screen, online, moved on to forgot password, whose captcha page has loaded. */
    private fun openFindPassword(): ActivityController<LoginActivity> {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The active network gets the INTERNET capability, so checks made through
        // NetworkCapabilities see the device online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.tv_forget_password).performClick()
        // runCatching turns the failure before the WebView exists, or a null last URL, into false,
        // so idleUntil keeps polling.
        idleUntil { runCatching { shadowOf(AuthHelper.fixedBridgeWebView).lastLoadedUrl!!.contains("auth.html") }.getOrDefault(false) }
        return controller
    }

    @Test
    fun theTeacherResetsThePasswordBySmsAndLogsInWithIt() {
        val mobile = "13800000001"
        val login = openFindPassword().get()
        val find = login.shown<FindPasswordFragment>()!!.requireView()
        find.findViewById<InputView>(R.id.ll_PhoneNum).setText(mobile)
        find.findViewById<View>(R.id.tv_Get_CheckCode).performClick()
        // Answering the captcha after the tap lets the SMS request go out. lastCode then reads the
        // code the server recorded for this mobile.
        passCaptcha()
        idleUntil { AccountEndpoints.lastCode(mobile) != null }
        find.findViewById<EditText>(R.id.edt_CheckCode).setText(AccountEndpoints.lastCode(mobile))
        find.findViewById<View>(R.id.tv_Next).performClick()
        // A correct code moves the flow on to EditPasswordFragment.
        idleUntil { login.shown<EditPasswordFragment>()?.isResumed == true }

        val edit = login.shown<EditPasswordFragment>()!!.requireView()
        edit.findViewById<InputView>(R.id.ll_Password_One).setText("new123")
        // The two entries differ in one character, so Finish must show the mismatch toast and stay
        // on the page.
        edit.findViewById<InputView>(R.id.ll_Password_Two).setText("new124")
        edit.findViewById<View>(R.id.tv_Finish).performClick()
        assertEquals(login.getString(R.string.edit_password_error_no_same_password), latestToast())

        edit.findViewById<InputView>(R.id.ll_Password_Two).setText("new123")
        edit.findViewById<View>(R.id.tv_Finish).performClick()
        // With matching entries the edit page leaves, and LoginFragment is expected to be resumed
        // with the mobile filled in.
        idleUntil { login.shown<EditPasswordFragment>() == null }
        assertTrue(login.shown<LoginFragment>()!!.isResumed)
        assertEquals(mobile, login.findViewById<InputView>(R.id.ll_NameInput).text)
        // Logging in with the new password through LoginApi shows the server stored it.
        assertEquals("Li Hua", LoginApi.loginWithPassword(mobile, "new123", false).awaitOnMain().getOrThrow().realname)
    }

    @Test
    fun aRotationClosesTheCaptchaAndItsButtonOpensItAgain() {
        val controller = openFindPassword()
        controller.get().shown<FindPasswordFragment>()!!.requireView().findViewById<InputView>(R.id.ll_PhoneNum).setText("13800000001")
        controller.get().findViewById<View>(R.id.tv_Get_CheckCode).performClick()
        idleUntil { controller.get().shown<AuthDialogFragment>()?.isResumed == true }

        // recreate destroys and rebuilds the activity as a rotation would. The captcha dialog is
        // expected not to come back with it.
        controller.recreate()
        idleUntil { controller.get().shown<FindPasswordFragment>()?.isResumed == true }
        assertEquals(null, controller.get().shown<AuthDialogFragment>())
        // The button on the rebuilt activity must open the captcha again. passCaptcha still works
        // because the bridge WebView is reached through AuthHelper, not through the activity.
        controller.get().findViewById<View>(R.id.tv_Get_CheckCode).performClick()
        passCaptcha()
        // The success toast appears only after the SMS request has gone through.
        idleUntil { latestToast() == "验证码已发送" }
        assertEquals("验证码已发送", latestToast())
    }
}

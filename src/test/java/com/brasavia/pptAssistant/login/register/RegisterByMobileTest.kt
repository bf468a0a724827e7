/*
 * Tests mobile registration against the server, and the city and school search pages.
 * requestSmsCode repeats the register screen's three calls in order: an app id, a guid, and then
 * the SMS request. That request carries the guid, an MD5 of the guid with a salt, and a captcha
 * ticket built from the app id. The first test checks the code, fills RegisterViewModel's
 * registerBean, registers and logs in. It then expects a second SMS request for the same mobile to
 * fail. The second test types two keywords quickly into each search page and checks that only the
 * last one's matches are listed.
 */
package com.brasavia.pptAssistant.login.register

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.http.ApiResponse
import com.brasavia.common.http.BaseStringResponse
import com.brasavia.common.http.DateduThrowable
import com.brasavia.common.http.HttpOkGoHelper
import com.brasavia.lib_websocket.q.Md5Util
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.idleUntil
import com.brasavia.pptAssistant.homework.shown
import com.brasavia.pptAssistant.login.LoginActivity
import com.brasavia.pptAssistant.login.awaitOnMain
import com.brasavia.pptAssistant.login.helper.LoginApi
import com.brasavia.pptAssistant.login.register.adapter.CitySearchAdapter
import com.brasavia.pptAssistant.login.register.adapter.SchoolSearchAdapter
import com.brasavia.pptAssistant.login.register.model.RegionalEntity
import com.brasavia.pptAssistant.login.register.model.SchoolEntity
import com.brasavia.pptAssistant.login.register.model.SelectModel
import com.brasavia.pptAssistant.login.register.viewmodel.RegisterViewModel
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
import org.robolectric.annotation.Config
import stubserver.AccountEndpoints
import java.time.Duration
import com.brasavia.pptAssistant.stopAndSettle

/** Register by mobile: SMS code, then registerByMobile with the collected steps; the account logs in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegisterByMobileTest {
    /**
     * The server starts per test instance, and stop() shuts it after each test.
     */
    private val server = startStandInServer()

    @After
    fun stop() = server.stopAndSettle()

    /** The register screen's SMS request (safe id, then the code), as RegisterMainFragment sends it. */
    private fun requestSmsCode(mobile: String): Result<String> {
        // The app id is used only to build verificationCode below, as the app id followed by ".1".
        val appId = HttpOkGoHelper.get(ApiUrls.getVerificationAppId()).toObservable(BaseStringResponse::class.java)
            .awaitOnMain().getOrThrow().data
        val guid = HttpOkGoHelper.get(ApiUrls.getSafetyId()).toObservable(BaseStringResponse::class.java)
            .awaitOnMain().getOrThrow().data
        // map replaces a successful body with the guid, which the later calls need. A failure
        // passes through unchanged as the Result's exception.
        return HttpOkGoHelper.get(ApiUrls.getNewSmsCodeByMobileNumber())
            .addParam("mobile", mobile).addParam("guid", guid).addParam("isRegister", "1").addParam("userType", "1")
            .addParam("guidEncrypted", Md5Util.md5OfString(guid + "YOUR_GUID_SALT"))
            .addParam("verificationCode", "$appId.1").addParam("randstr", "r4nd")
            .toObservable(ApiResponse::class.java).awaitOnMain().map { guid }
    }

    @Test
    fun registeredTeacherLogsInAndTheMobileCannotRegisterAgain() {
        val mobile = "13900000002"
        val guid = requestSmsCode(mobile).getOrThrow()
        // The code is checked for this guid and mobile before registering. getOrThrow fails the
        // test on an error answer.
        HttpOkGoHelper.post(ApiUrls.checkMobileCode()).addParam("guid", guid).addParam("mobile", mobile)
            .addParam("mobilecode", AccountEndpoints.lastCode(mobile))
            .toObservable(ApiResponse::class.java).awaitOnMain().getOrThrow()

        // initData runs first so registerBean has a value for the !! below.
        val viewModel = RegisterViewModel()
        viewModel.initData()
        viewModel.registerBean.value!!.apply {
            phone = mobile
            // safeId is the guid whose SMS code was just checked.
            safeId = guid
            password = "abc123"
            userName = "Zhou Min"
            school = SchoolEntity(id = "sch1", name = "Riverside Middle School", level = "2")
            subject = SelectModel().apply { id = "3"; name = "English" }
        }
        // A code of 1 is the answer the test takes as a successful registration.
        assertEquals(1, viewModel.register().awaitOnMain().getOrThrow().code)

        val user = LoginApi.loginWithPassword(mobile, "abc123", false).awaitOnMain().getOrThrow()
        assertEquals("Zhou Min", user.realname)

        // Once the mobile is registered, the SMS step fails, and the Result holds a
        // DateduThrowable carrying the server's message.
        val again = requestSmsCode(mobile).exceptionOrNull()
        assertTrue(again is DateduThrowable)
        assertEquals("该手机号已注册", again!!.message)
    }

    @Test
    fun theCityAndSchoolSearchesFollowAKeywordTypedQuickly() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Every keyword is set with no idling in between. The main looper's clock is then moved on
        // two seconds, so delayed searches get a chance to run.
        fun typeQuickly(page: android.view.View, vararg keywords: String) {
            keywords.forEach { page.findViewById<InputView>(R.id.ll_city_search).setText(it) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        login.start(RegisterSearchCityFragment.newInstance(listOf(RegionalEntity("1", "南京市"), RegionalEntity("2", "南通市"))))
        idleUntil { login.shown<RegisterSearchCityFragment>()?.view != null }
        val city = login.shown<RegisterSearchCityFragment>()!!.requireView()
        // 南 matches both cities and 南京 only the first, so a single row shows the last keyword won.
        typeQuickly(city, "南", "南京")
        val cities = city.findViewById<RecyclerView>(R.id.rl_city_list).adapter as CitySearchAdapter
        assertEquals(listOf("南京市"), cities.data.map { it.areaName })

        login.start(RegisterSearchSchoolFragment.newInstance(listOf(SchoolEntity(name = "Riverside Middle School"), SchoolEntity(name = "River Primary"))))
        idleUntil { login.shown<RegisterSearchSchoolFragment>()?.view != null }
        val school = login.shown<RegisterSearchSchoolFragment>()!!.requireView()
        // Both names contain River, but only one contains Rivers.
        typeQuickly(school, "River", "Rivers")
        val schools = school.findViewById<RecyclerView>(R.id.rl_school_list).adapter as SchoolSearchAdapter
        assertEquals(listOf("Riverside Middle School"), schools.data.map { it.name })
    }
}

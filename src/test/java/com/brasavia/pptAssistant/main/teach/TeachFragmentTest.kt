/*
 * Opens the teach tab of HomeActivity as the seeded teacher and checks where each grid item leads.
 * The server comes from startAsTeacher in a field initializer, and AppPrefs then gets the login as
 * the login screen would save it. Each tap is followed by idleUntil polling home's started
 * intents, and each intent's extras are reduced to a short label or checked for the URL they
 * carry.
 */
package com.brasavia.pptAssistant.main.teach

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.user.LoginUserBean
import com.brasavia.common.utils.AppPrefs
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.idleUntil
import com.brasavia.pptAssistant.homework.rowAt
import com.brasavia.pptAssistant.homework.startAsTeacher
import com.brasavia.pptAssistant.main.HomeActivity
import com.brasavia.pptAssistant.main.browser.BrowserParamsModel
import com.brasavia.pptAssistant.main.haveclass.connect.devicefind.MultiCastHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.brasavia.pptAssistant.stopAndSettle

/** The teach tab's grid: each item opens its screen. */
@RunWith(RobolectricTestRunner::class)
class TeachFragmentTest {
    /**
     * JUnit creates one instance per test, so each test gets its own server.
     */
    private val server = startAsTeacher()

    @After
    fun tearDown() {
        MultiCastHelper.getInstance().stopMultiCast()
        server.stopAndSettle()
    }

    @Test
    fun eachItemOfTheGridOpensItsScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        AppPrefs.setLoginUser(LoginUserBean("teacher01", "pass1234").apply { isLogin = true }) // as the login screen saves it
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // ll_teach switches home to the teach tab.
        home.findViewById<View>(R.id.ll_teach).performClick()
        idleUntil { home.findFragment(TeachFragment::class.java).isVisible }
        val grid = home.findFragment(TeachFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rv_teach)
        // the class teacher01 leads adds 班级学情
        idleUntil { grid.adapter!!.itemCount == 9 }
        // Taps every row in order; taking each started intent also removes it, so the next row's
        // intent is the next one found.
        val opened = (0 until grid.adapter!!.itemCount).map { position ->
            grid.rowAt(position)!!.performClick()
            var started: android.content.Intent? = null
            idleUntil { shadowOf(home).nextStartedActivity?.also { started = it } != null }
            val extras = started!!.extras
            // The detail comes from the first extra present: the homework fragment type, else
            // activityType, else whether the browser URL contains token=, else empty; trim then
            // turns "InteractiveActivity " into "InteractiveActivity".
            val detail = extras?.get("HOME_WORK_FRAGMENT_TYPE") ?: extras?.getString("activityType")
                ?: extras?.getParcelable<BrowserParamsModel>("KEY_PARAMS")?.url?.contains("token=") ?: ""
            "${started!!.component!!.shortClassName.substringAfterLast('.')} $detail".trim()
        }
        assertEquals(listOf("TeachResourceActivity FROM_TEACH", "HomeWorkActivity 0", "HomeWorkActivity 2",
            "InteractiveActivity", "EvaluationActivity", "TeachResourceActivity FROM_MICRO",
            "LearningWebActivity true", "LearningWebActivity true", "LearningWebActivity true"), opened)
    }

    @Test
    fun theClassLearningItemOpensTheLedClassAndTheTabCachesTheSchoolSettings() {
        AppPrefs.setLoginUser(LoginUserBean("teacher01", "pass1234").apply { isLogin = true })
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.ll_teach).performClick()
        val grid = home.findFragment(TeachFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rv_teach)
        // The wait also covers the school settings, which the tab fetches and caches apart from
        // the grid.
        idleUntil { grid.adapter!!.itemCount == 9 && SchoolSettingHelper.isFeature009Enabled() }
        // the homework create list offers the school's papers, the bank and sync exercises
        assertTrue(SchoolSettingHelper.isFeature009Enabled() && SchoolSettingHelper.isFeature007Enabled()
            && SchoolSettingHelper.isFeature002Enabled())
        // Row 8 is the ninth item, the last of the three browser rows in the list above.
        grid.rowAt(8)!!.performClick()
        var started: android.content.Intent? = null
        idleUntil { shadowOf(home).nextStartedActivity?.also { started = it } != null }
        val url = started!!.extras!!.getParcelable<BrowserParamsModel>("KEY_PARAMS")!!.url
        // The URL doubles as the assertion message; it must name class c1 and the classLearning
        // path.
        assertTrue(url, url.contains("classId=c1") && url.contains("/classtudy/classLearning"))
    }
}

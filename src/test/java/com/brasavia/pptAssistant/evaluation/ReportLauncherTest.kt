/*
 * Checks the two report links of the evaluation screens. Each test waits until BrowserFragment is
 * the top fragment, then finds the BrowserParamsModel among its arguments by type, whatever its
 * key. The class report URL must begin with the ApiServer base URL and the classEvaluate path,
 * followed by the class and teacher as form-encoded query values. The group report is opened from
 * the popup after the whole group is chosen. Its URL must start with ApiUrls.getGroupEvaluateUrl()
 * and a groupid, and carry the nickname Alpha.
 */
package com.brasavia.pptAssistant.evaluation

import android.app.Application
import android.view.View
import com.brasavia.common.api.ApiUrls
import com.brasavia.pptAssistant.evaluation.child.GroupSelectStuFragment
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.main.browser.BrowserFragment
import com.brasavia.pptAssistant.main.browser.BrowserParamsModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The class's evaluation report opens as an H5 page on the host the server setting names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportLauncherTest {
    private val env = StandInEnv()

    @After
    fun stop() = env.stop()

    @Test
    fun classReportOpensInTheBrowserPage() {
        // Index 1 is class c2, as the URL checked below shows.
        val (activity, home) = env.openClass(1)
        // The home fragment's view may not exist yet right after the class tap.
        env.await("the evaluation home") { home.view != null }

        home.requireView().findViewById<View>(R.id.ll_class_report).performClick()
        env.await("the report page") { activity.topFragment is BrowserFragment }
        val args = (activity.topFragment as BrowserFragment).requireArguments()
        // All argument values are scanned because the key is not known here; single() fails unless
        // there is exactly one model.
        val params = args.keySet().map { args.get(it) }.filterIsInstance<BrowserParamsModel>().single()
        // Form encoding turns spaces into + and the comma into %2C, so Class 2, Grade 7 becomes
        // Class+2%2C+Grade+7; the URL is the failure message.
        assertTrue(params.url, params.url.startsWith(
            "${env.api.baseUrl()}/classEvaluate?classid=c2&classname=Class+2%2C+Grade+7&teacherid=t1&teachername=Li+Hua&"))
    }

    @Test
    fun wholeGroupEvaluatedOpensTheGroupsReport() {
        // the group's students come all selected: 点评小组, then the report of the window
        val (activity, _) = env.openGroup("s1", 1)
        (activity.topFragment as GroupSelectStuFragment).requireView().findViewById<View>(R.id.ll_multi_student).performClick()
        // This popup is also found through the application's shadow, as the latest PopupWindow.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_student_report).performClick()
        env.await("the report page") { activity.topFragment is BrowserFragment }
        val args = (activity.topFragment as BrowserFragment).requireArguments()
        val params = args.keySet().map { args.get(it) }.filterIsInstance<BrowserParamsModel>().single()
        // Only the start and the nickname are fixed; the group id comes from the server when the
        // group is saved.
        assertTrue(params.url, params.url.startsWith("${ApiUrls.getGroupEvaluateUrl()}?groupid=") && params.url.contains("nickname=Alpha"))
    }
}

package com.brasavia.pptAssistant.evaluation

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.evaluation.select_class.SelectClassFragment
import com.brasavia.pptAssistant.main.browser.BrowserFragment
import com.brasavia.pptAssistant.main.browser.BrowserParamsModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
        val activity = Robolectric.buildActivity(EvaluationActivity::class.java).setup().get()
        val select = activity.supportFragmentManager.fragments.filterIsInstance<SelectClassFragment>().single()
        val classes = select.requireView().findViewById<RecyclerView>(R.id.rv_select_class)
        env.await("the teacher's classes") { classes.adapter!!.itemCount == 2 }
        env.clickRow(classes, 1)
        val home = activity.supportFragmentManager.fragments.filterIsInstance<EvaluationHomeFragment>().single()
        env.await("the evaluation home") { home.view != null }

        home.requireView().findViewById<View>(R.id.ll_class_report).performClick()
        env.await("the report page") { activity.topFragment is BrowserFragment }
        val args = (activity.topFragment as BrowserFragment).requireArguments()
        val params = args.keySet().map { args.get(it) }.filterIsInstance<BrowserParamsModel>().single()
        assertTrue(params.url, params.url.startsWith(
            "${env.api.baseUrl()}/classEvaluate?classid=c2&classname=Class 2, Grade 7&teacherid=t1&teachername=Li Hua&"))
    }
}

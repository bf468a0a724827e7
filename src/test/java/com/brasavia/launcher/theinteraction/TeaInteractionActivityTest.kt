package com.brasavia.launcher.theinteraction

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.utils.Utils
import com.brasavia.launcher.theinteraction.reportlist.ReportListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The classroom report list opens in the interaction screen, on the report page of its class. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TeaInteractionActivityTest {

    @Test
    fun reportListTargetLoadsTheClassReportPage() {
        Utils.init(RuntimeEnvironment.getApplication())
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        TeaInteractionActivity.start(caller, "c1", "一班", TeaInteractionActivity.TARGET_REPORT_LIST, frameType = "")

        val started = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(TeaInteractionActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ReportListFragment>().single()
        val url = shadowOf(fragment.getWebView()).lastLoadedUrl
        assertTrue(url, url.startsWith(ApiUrls.getClassRoomReportList() + "?schoolid="))
        assertTrue(url, url.contains("&classid=c1&"))
        assertEquals(TeaInteractionActivity.TARGET_REPORT_LIST, activity.intent.getStringExtra(TeaInteractionActivity.KEY_TARGET))
    }
}

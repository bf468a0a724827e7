/*
 * Launches LearningWebActivity from a plain host activity with the learning wall address plus a
 * userId query. It then builds the activity from the intent that launch produced. The test checks
 * that its single BrowserFragment is exactly a LearningWebFragment and that its web view last
 * loaded that same URL.
 */
package com.brasavia.pptAssistant.main.web

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.main.browser.BrowserFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The learning wall opens in the learning H5 screen at the address the server setting gives. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LearningWebActivityTest {

    @Test
    fun learningPageLoadsItsUrlInTheBridgeWebView() {
        Utils.init(RuntimeEnvironment.getApplication())
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val url = ApiUrls.getLearningWallUrl() + "?userId=t1"
        LearningWebActivity.launch(caller, url, superShow = false)

        val started = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(LearningWebActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().single()
        // Compares classes for equality, so any other BrowserFragment subclass fails.
        assertEquals(LearningWebFragment::class.java, fragment.javaClass)
        // Robolectric's shadow WebView records the URL passed to loadUrl without fetching it.
        assertEquals(url, shadowOf(fragment.getWebView()).lastLoadedUrl)
    }
}

/*
 * Runs ShareManager.share for a WeChat share under Robolectric, where the simulated device has no
 * WeChat app installed, and expects exactly one toast once the main looper has drained.
 */
package com.brasavia.pptAssistant.share

import android.app.Application
import android.os.Looper
import com.brasavia.common.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A share to WeChat needs WeChat on the phone; without it the teacher is told so. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareManagerTest {

    @Test
    fun weChatShareNeedsWeChatInstalled() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        val model = ShareModel(101, 302, "七年级数学", "邀请加入班级", "https://example.org/join")
        ShareManager.share(app, model)
        // Runs the work still queued on the main thread, so a toast that is posted there rather
        // than shown at once is also counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, ShadowToast.shownToastCount())
    }
}

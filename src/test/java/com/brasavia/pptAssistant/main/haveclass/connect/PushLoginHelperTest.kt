/*
 * Checks that PushLoginHelper.login delivers the saved teacher's login to a named display through
 * an ImServer started on a free port. The server's address goes into the SP_TEST KeyValueStore and
 * the login user into AppPrefs before the call, and the test then polls what the server routed to
 * that display id.
 */
package com.brasavia.pptAssistant.main.haveclass.connect

import android.app.Application
import com.brasavia.common.user.LoginUserBean
import com.brasavia.common.utils.AppPrefs
import com.brasavia.common.utils.KeyValueStore
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.connect.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.ImServer

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PushLoginHelperTest {

    @Test
    fun logsTheTeacherInOnTheDisplayThroughTheImServer() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        val im = ImServer.start(0)
        try {
            // Set before login so the helper connects to this ImServer.
            KeyValueStore.open("SP_TEST").put("imServiceAddress", "127.0.0.1:${im.port()}")
            AppPrefs.setLoginUser(LoginUserBean().apply {
                username = "t001"
                password = "secret"
            })
            PushLoginHelper.login(app, "display-301")
            assertTrue(waitFor(8000) { im.dataTo("display-301").isNotEmpty() })
            // single(): exactly one message reached the display, and it names the saved username.
            assertTrue(im.dataTo("display-301").single().contains("\"username\":\"t001\""))
        } finally {
            // Disconnects before the server stops, also when an assertion fails.
            PushLoginHelper.disconnect(app)
            im.stop()
        }
    }
}

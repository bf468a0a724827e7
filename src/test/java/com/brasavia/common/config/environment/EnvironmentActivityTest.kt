/*
 * Drives the environment screen under Robolectric: choosing the custom option, typing an address
 * and pressing save must change the live API base and the saved debug setting, and must close the
 * screen.
 */
package com.brasavia.common.config.environment

import android.app.Application
import android.widget.EditText
import android.widget.RadioButton
import com.brasavia.common.R
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The environment screen switches the server every API address is on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnvironmentActivityTest {

    @Test
    fun savingACustomUrlMakesItTheApiBase() {
        Utils.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(EnvironmentActivity::class.java).setup().get()
        activity.findViewById<RadioButton>(R.id.cb_custom)!!.isChecked = true
        activity.findViewById<EditText>(R.id.edt_url_input)!!.setText("http://127.0.0.1:8090/")
        activity.findViewById<android.view.View>(R.id.tv_right)!!.performClick()

        assertEquals("http://127.0.0.1:8090", ApiUrls.getBaseUrl())
        // This reads the saved setting back, so the check covers what is persisted as well as the
        // in-memory base.
        assertEquals("http://127.0.0.1:8090", EnvironmentConfig.loadDebugModel().customUrl)
        assertTrue(activity.isFinishing)
    }
}

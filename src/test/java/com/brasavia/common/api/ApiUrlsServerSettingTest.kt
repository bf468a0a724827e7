package com.brasavia.common.api

import android.app.Application
import com.brasavia.common.config.environment.EnvironmentConfig
import com.brasavia.common.utils.KeyValueStore
import com.brasavia.common.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The developer setting "debugModel" in the SP_TEST store names the server every API address is on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiUrlsServerSettingTest {

    @Test
    fun customUrlIsTheBaseOfTheApiAddresses() {
        Utils.init(RuntimeEnvironment.getApplication())
        KeyValueStore.open("SP_TEST").putString("debugModel", """{"customUrl":"http://127.0.0.1:8123"}""")
        // re-read, as another test of this run may have loaded the setting already
        EnvironmentConfig.initDebugModel()

        assertEquals("http://127.0.0.1:8123", ApiUrls.getBaseUrl())
        assertTrue(ApiUrls.login().startsWith("http://127.0.0.1:8123/"))
        assertTrue(ApiUrls.getTeacherClassList().startsWith("http://127.0.0.1:8123/"))
    }
}

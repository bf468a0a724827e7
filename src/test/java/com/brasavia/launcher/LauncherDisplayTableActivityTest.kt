/*
 * Launches LauncherDisplayTableActivity twice under Robolectric. The first launch uses an empty
 * intent; the second uses the desktop's login, user and debug extras as JSON strings. It checks
 * the session, login prefs, base URL and PC mode the second launch leaves behind, and that it
 * starts TakePhotoActivity in booth mode. Camera and storage are granted up front so the
 * permission step passes. The finally block switches PC mode off, clears the user and resets the
 * debug model, since these settings outlive the activity.
 */
package com.brasavia.launcher

import android.Manifest
import android.app.Application
import android.content.Intent
import com.brasavia.common.api.ApiUrls
import com.brasavia.common.config.environment.EnvironmentConfig
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.AppPrefs
import com.brasavia.common.utils.ScreenUtils
import com.brasavia.common.utils.Utils
import com.brasavia.pptAssistant.camera.TakePhotoActivity
import com.brasavia.pptAssistant.homework.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class LauncherDisplayTableActivityTest {

    /** The desktop's extras sign the teacher in, switch on PC mode and open the booth camera; without them the page closes. */
    @Test
    fun desktopExtrasTurnOnPcModeAndOpenTheBoothCamera() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        try {
            // With no extras, the activity finishes without switching on PC mode.
            val bare = Robolectric.buildActivity(LauncherDisplayTableActivity::class.java, Intent()).setup().get()
            assertTrue(bare.isFinishing)
            assertFalse(ScreenUtils.isPcMode())

            val intent = Intent().setClassName(app, "com.brasavia.launcher.LauncherDisplayTableActivity")
                .putExtra("LAUNCHER_LOGIN_MODEl", """{"username":"teacher01","password":"pass1234"}""")
                .putExtra("LAUNCHER_USER_MODEL", """{"id":"t1","realname":"王老师"}""")
                .putExtra("LAUNCHER_DEBUG_MODEL", """{"customUrl":"http://127.0.0.1:8123"}""")
            val activity = Robolectric.buildActivity(LauncherDisplayTableActivity::class.java, intent).setup().get()
            // the permission library checks the grant off the main thread, then opens the camera
            idleUntil { activity.isFinishing }

            assertTrue(ScreenUtils.isPcMode())
            assertEquals("王老师", UserSession.getCurrentUser().realname)
            assertTrue(AppPrefs.getLoginUser().isLogin)
            // The base URL comes from the debug extra's customUrl, so it follows whatever that
            // JSON names.
            assertEquals("http://127.0.0.1:8123", ApiUrls.getBaseUrl())
            // nextStartedActivity takes the intent off the queue; a second call would return the
            // next one or null.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(TakePhotoActivity::class.java.name, started.component?.className)
            assertEquals("MODE_BOOTH", started.getStringExtra(TakePhotoActivity.modeKey))
            assertTrue(activity.isFinishing)
        } finally {
            ScreenUtils.setPcMode(false)
            UserSession.setCurrentUser(null)
            // Resets the debug model so later tests no longer use the 8123 URL.
            EnvironmentConfig.initDebugModel()
        }
    }
}

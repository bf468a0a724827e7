package com.brasavia.launcher.broadcast

import android.content.Intent
import android.os.Looper
import com.brasavia.common.user.UserBean
import com.brasavia.common.user.UserSession
import com.brasavia.common.utils.ScreenUtils
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** PC mode: the teacher desktop's logout broadcast reaches the app as it starts (PPTAssistantApplication). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LogoutBroadcastReceiverTest {

    @After
    fun tearDown() {
        System.clearProperty("robolectric.validateReceiverExportFlags")
    }

    /** The app starts as a phone holds it to its target (35, Android 14's rule for run-time receivers); the desktop signs the teacher out. */
    @Test
    fun theDesktopsLogoutSignsTheTeacherOutOfTheApp() {
        val app = RuntimeEnvironment.getApplication()
        // tools/android-prepare.sh builds the app for SDK 35; Robolectric reads the manifest, which names none
        app.applicationInfo.targetSdkVersion = 35
        System.setProperty("robolectric.validateReceiverExportFlags", "true")
        app.onCreate()
        ScreenUtils.setPcMode(true)
        UserSession.setCurrentUser(UserBean().apply { id = "t1"; realname = "王老师" })
        app.sendBroadcast(Intent("com.brasavia.launcher.teacher.logout").putExtra("from", "com.brasavia.launcher.teacher"))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ScreenUtils.isPcMode())
        assertNull(UserSession.getCurrentUser())
    }
}
